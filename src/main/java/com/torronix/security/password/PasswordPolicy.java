package com.torronix.security.password;

import java.util.regex.Pattern;

/**
 * The one password strength rule: at least 8 characters, at least one digit and at least one special character
 * (neither letter nor digit nor whitespace).
 */
public final class PasswordPolicy {

    public static final int MIN_LENGTH = 8;
    private static final Pattern DIGIT = Pattern.compile("\\p{Nd}");
    private static final Pattern SPECIAL = Pattern.compile("[^\\p{L}\\p{Nd}\\s]");

    private PasswordPolicy() {
    }

    public static boolean isStrong(String password) {
        return password.length() >= MIN_LENGTH
            && DIGIT.matcher(password).find()
            && SPECIAL.matcher(password).find();
    }

    public static boolean isSatisfied(String password) {
        return isStrong(password);
    }

    public static boolean isSatisfiedBy(String password) {
        return isStrong(password);
    }
}
