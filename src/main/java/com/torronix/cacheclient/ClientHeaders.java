/*
 * Holds the header names, reply content type and fixed reply messages shared by the cache client
 * handlers for descriptor checks and the challenge exchange.
 */
package com.torronix.cacheclient;

public final class ClientHeaders {

    public static final String CLIENT_DESCRIPTOR_HEADER = "X-Gradle-Client-Descriptor";
    public static final String NOT_ACCEPTED_CONTENT_TYPE = "text/vnd.gradle.client-not-accepted-reason";
    public static final String PARSE_FAILED_MESSAGE = "Could not parse client descriptor.";
    public static final String NO_DESCRIPTOR_MESSAGE = "No client descriptor provided.";
    public static final String CHALLENGE_HEADER = "X-Gradle-Client-Challenge";
    public static final String CHALLENGE_RESULT_HEADER = "X-Gradle-Client-Challenge-Result";

}
