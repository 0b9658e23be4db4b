package com.torronix.ratpack.email;

import com.torronix.nullability.Nullable;

/**
 * The Mandrill account mail is sent through, bound from "/mandrill". apiUrl is the base address
 * of the API; messages are posted to "messages/send.json" below it.
 */
public final class MandrillConfig {

    @Nullable
    private String apiKey;
    private String apiUrl = "https://mandrillapp.com/api/1.0/";
    @Nullable
    private String fromEmail;

    @Nullable
    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(@Nullable String apiKey) {
        this.apiKey = apiKey;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    @Nullable
    public String getFromEmail() {
        return fromEmail;
    }

    public void setFromEmail(@Nullable String fromEmail) {
        this.fromEmail = fromEmail;
    }
}
