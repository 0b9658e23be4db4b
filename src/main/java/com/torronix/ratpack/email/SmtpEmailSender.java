/*
 * Sends an EmailMessage as a UTF-8 plain-text MIME message through one JavaMail Session built at
 * construction from SmtpServerConfig. Host, port and the auth and STARTTLS flags are fixed in that
 * session, while the username, password and from address are read again from the config on each
 * send. The send work runs through Blocking.op, so the returned Operation does nothing until
 * executed and the SMTP exchange stays off the compute threads.
 */
package com.torronix.ratpack.email;

import com.google.common.base.Strings;

import jakarta.mail.Message;
import jakarta.mail.MessagingException;
import jakarta.mail.Session;
import jakarta.mail.Transport;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeMessage;

import java.util.Map;
import java.util.Properties;

import javax.inject.Inject;
import javax.inject.Singleton;

import ratpack.exec.Blocking;
import ratpack.exec.Operation;

/**
 * Sends through the SMTP server that SmtpServerConfig names. Sending blocks, so it runs on a
 * blocking thread.
 */
@Singleton
public final class SmtpEmailSender implements EmailSender {

    private final SmtpServerConfig config;
    private final Session session;

    @Inject
    public SmtpEmailSender(SmtpServerConfig config) {
        this.config = config;
        Properties properties = new Properties();
        properties.put("mail.smtp.host", config.getHost());
        properties.put("mail.smtp.port", String.valueOf(config.getPort()));
        // A non-empty username turns on both SMTP auth and STARTTLS; a null or empty one turns
        // both off, matching the choice of Transport.send overload in send.
        properties.put("mail.smtp.auth", String.valueOf(!Strings.isNullOrEmpty(config.getUsername())));
        properties.put("mail.smtp.starttls.enable", String.valueOf(!Strings.isNullOrEmpty(config.getUsername())));
        this.session = Session.getInstance(properties);
    }

    @Override
    public Operation send(EmailMessage descriptor) {
        return Blocking.op(() -> {
            MimeMessage message = toMimeMessage(descriptor);
            if (Strings.isNullOrEmpty(config.getUsername())) {
                Transport.send(message);
            } else {
                Transport.send(message, config.getUsername(), config.getPassword());
            }
        });
    }

    private MimeMessage toMimeMessage(EmailMessage descriptor) throws MessagingException {
        MimeMessage message = new MimeMessage(session);
        if (config.getFrom() != null) {
            message.setFrom(new InternetAddress(config.getFrom()));
        }
        for (String to : descriptor.to) {
            message.addRecipient(Message.RecipientType.TO, new InternetAddress(to));
        }
        message.setSubject(descriptor.subject, "UTF-8");
        message.setText(descriptor.body, "UTF-8");
        // Headers are set last, so setHeader replaces any header of the same name set above, such
        // as Subject.
        for (Map.Entry<String, String> header : headers().entrySet()) {
            message.setHeader(header.getKey(), header.getValue());
        }
        return message;
    }
}
