/*
 * Guice module that picks the session setup from a SessionStorageType. MEMORY keeps Ratpack's
 * SessionModule but overrides its cookie settings and serializer. CLIENT also layers the
 * client-side session module on top, supplies its config and an empty session id, and prepends
 * ExpireLegacyCookiesHandler. The overrides are nested so that bindings declared here replace
 * those of SessionModule and ClientSideSessionModule. Any other storage type throws
 * UnknownValueException while the module is being configured.
 */
package com.torronix.ratpack.session;

import com.google.inject.AbstractModule;
import com.google.inject.Provides;
import com.google.inject.multibindings.Multibinder;
import com.google.inject.util.Modules;
import com.torronix.enterprise.config.ConfigBinder;
import com.torronix.enterprise.config.ConfigModule;
import com.torronix.enterprise.util.Checks;
import com.torronix.enterprise.util.lang.UnknownValueException;
import com.torronix.ratpack.appmeta.mode.AppMetaModule;
import com.torronix.ratpack.appmeta.mode.AppMode;
import com.torronix.ratpack.appmeta.mode.RunMode;
import com.torronix.ratpack.crypto.random.RandomSecrets;
import com.torronix.ratpack.http.HttpModule;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import io.netty.util.AsciiString;

import javax.inject.Singleton;

import ratpack.handling.HandlerDecorator;
import ratpack.server.ServerConfig;
import ratpack.session.JavaSessionSerializer;
import ratpack.session.SessionCookieConfig;
import ratpack.session.SessionId;
import ratpack.session.SessionModule;
import ratpack.session.clientside.ClientSideSessionConfig;
import ratpack.session.clientside.ClientSideSessionModule;

/**
 * Installs session support for the given storage type. The config, app-meta and HTTP modules are
 * installed here because the bindings below depend on them, for example ConfigBinder,
 * ServerConfig and RunMode.
 */
public final class SessionStorageModule extends AbstractModule {

    /**
     * Appended to the client-side session cookie name, so raising it gives the session cookie a
     * new name; with version 1, a configured name of sess becomes sess1.
     */
    private static final int SCHEMA_VERSION = 1;
    private final SessionStorageType storageType;

    public SessionStorageModule(SessionStorageType storageType) {
        this.storageType = storageType;
    }

    @Override
    protected void configure() {
        install(new AppMetaModule());
        install(new ConfigModule());
        install(new HttpModule());

        switch (storageType) {
            case MEMORY:
                install(
                    Modules.override(new SessionModule()).with(new CookieConfigModule())
                );
                break;
            case CLIENT:
                install(
                    Modules.override(new SessionModule()).with(
                        new CookieConfigModule(),
                        Modules.override(new ClientSideSessionModule()).with(new ClientSessionModule())
                    )
                );
                // HandlerDecorator.prepend puts the handler ahead of the application's handlers,
                // so legacy cookies are expired before any other handler sees the request.
                Multibinder.newSetBinder(binder(), HandlerDecorator.class).addBinding().toInstance(HandlerDecorator.prepend(new ExpireLegacyCookiesHandler()));

                break;
            default:
                throw new UnknownValueException(storageType);
        }
    }

    /**
     * Used by both storage types: binds SessionCookieConfig from the /sessionCookie config path
     * and swaps the Java session serializer for the Kryo one.
     */
    private static final class CookieConfigModule extends AbstractModule {

        @Override
        protected void configure() {
            ConfigBinder.bindConfig(binder(), "/sessionCookie", SessionCookieConfig.class);
            bind(JavaSessionSerializer.class).to(SessionKryoSerializer.class);
        }

    }

    /**
     * Replaces ClientSideSessionModule's bindings for the client-side storage type.
     */
    private static final class ClientSessionModule extends AbstractModule {

        /**
         * A singleton id with an empty value and no-op termination replaces SessionModule's
         * session id binding.
         */
        @Provides
        @Singleton
        SessionId provideSessionId() {
            return new EmptySessionId();
        }

        @Provides
        @Singleton
        static ClientSideSessionConfig provideClientSideSessionConfig(ServerConfig serverConfig, RunMode runMode) {
            // Reads the /clientSideSession config. In PROD the two known default values are
            // refused and any missing secret gets a random one; in other modes missing secrets get
            // those defaults.
            ClientSideSessionConfig config = serverConfig.getAsConfigObject("/clientSideSession", ClientSideSessionConfig.class).getObject();
            if (runMode.env == AppMode.PROD) {
                Checks.check(!"secretsecretsecr".equals(config.getSecretKey()), () -> "Cannot use default passphrase for secret key in prod environment.");
                Checks.check(!"secret".equals(config.getSecretToken()), () -> "Cannot use default passphrase for secret token in prod environment.");

                // The checks run before the random fill, so they only see configured values; a
                // null passes them and is then generated.
                if (config.getSecretKey() == null) {
                    config.setSecretKey(RandomSecrets.generator().nextSecret());
                }
                if (config.getSecretToken() == null) {
                    config.setSecretToken(RandomSecrets.generator().nextSecret());
                }
            } else {
                applyDefaultSecrets(config);
            }

            // Suffix the cookie name with the session schema version.
            config.setSessionCookieName(config.getSessionCookieName() + SCHEMA_VERSION);

            return config;
        }

        /**
         * Used only outside PROD: a configured secret is kept and only a null one is filled. The
         * warning suppression covers the literal secrets.
         */
        @SuppressFBWarnings("HARD_CODE_PASSWORD")
        private static void applyDefaultSecrets(ClientSideSessionConfig config) {
            if (config.getSecretKey() == null) {
                config.setSecretKey("secretsecretsecr");
            }
            if (config.getSecretToken() == null) {
                config.setSecretToken("secret");
            }
        }
    }

    /**
     * Session id for client-side mode whose value is always empty and whose terminate does
     * nothing.
     */
    private static final class EmptySessionId implements SessionId {

        @Override
        public AsciiString getValue() {
            return AsciiString.EMPTY_STRING;
        }

        @Override
        public void terminate() {
            // do nothing
        }
    }

}
