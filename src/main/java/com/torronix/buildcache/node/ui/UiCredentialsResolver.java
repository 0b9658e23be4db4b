/*
 * Turns the configured UI access mode into the credentials the UI should check, using a chain of
 * instanceof tests. Disabled access gives an empty Optional and open access gives
 * Optional.of(EMPTY), so callers can tell the two apart. The two secured modes give a
 * BuildCacheNodeUiCredentials, taken either from configuration or generated fresh and printed to
 * the console.
 */
package com.torronix.buildcache.node.ui;

import com.google.inject.Singleton;
import com.torronix.buildcache.node.config.file.model.model.UiAccess;
import com.torronix.buildcache.node.config.file.model.model.UiAccessDisabled;
import com.torronix.buildcache.node.config.file.model.model.UiAccessGenerated;
import com.torronix.buildcache.node.config.file.model.model.UiAccessOpen;
import com.torronix.buildcache.node.config.file.model.model.UiAccessSecure;
import com.torronix.enterprise.console.Console;
import com.torronix.enterprise.util.lang.UnknownValueException;
import com.torronix.security.password.PasswordGenerator;
import com.torronix.security.password.PasswordSecrets;

import java.util.Optional;

import javax.inject.Inject;

import org.apache.commons.lang3.RandomStringUtils;

@Singleton
public class UiCredentialsResolver {

    private final Console console;

    @Inject
    public UiCredentialsResolver(Console console) {
        this.console = console;
    }

    /**
     * A null uiAccess fails every instanceof test and then throws a NullPointerException from
     * getClass(); any other subtype reaches UnknownValueException, so a new UiAccess type needs
     * its own branch here.
     */
    public Optional<OptionalUiCredentials> resolve(final UiAccess uiAccess) {
        if (uiAccess instanceof UiAccessDisabled) {
            return Optional.empty();
        } else if (uiAccess instanceof UiAccessOpen) {
            return Optional.of(OptionalUiCredentials.EMPTY);
        } else if (uiAccess instanceof UiAccessSecure) {
            final UiAccessSecure uiAccessSecure = (UiAccessSecure) uiAccess;
            return Optional.of(
                OptionalUiCredentials.of(
                    new BuildCacheNodeUiCredentials(
                        uiAccessSecure.getUsername(),
                        uiAccessSecure.getPassword().secret
                    )
                )
            );
        } else if (uiAccess instanceof UiAccessGenerated) {
            // randomNumeric(3) keeps leading zeros, so names range from user000 to user999; each
            // call to resolve generates and prints a new pair, so repeated calls yield different
            // credentials.
            String username = "user" + RandomStringUtils.randomNumeric(3);
            final char[] password = PasswordGenerator.create().generate();
            // The generated credentials are shown once so that the UI can be accessed
            console.println("UI access is protected by generated username and password: " + username + " " + String.copyValueOf(password));
            return Optional.of(
                OptionalUiCredentials.of(
                    new BuildCacheNodeUiCredentials(
                        username,
                        PasswordSecrets.fromChars(password)
                    )
                )
            );
        } else {
            throw new UnknownValueException(uiAccess.getClass());
        }
    }

}
