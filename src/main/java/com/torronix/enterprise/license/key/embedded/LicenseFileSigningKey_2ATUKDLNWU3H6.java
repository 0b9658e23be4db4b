/*
 * Holds one embedded signing key's public values as URL-safe Base64 fragments, plus a fixed key id
 * and revocation data. getRsaModulus and getRsaPublicExponent each decode their own private chunk
 * methods in descending chunk order and join the decoded text. No state is shared, so calls may
 * come in any order.
 */
package com.torronix.enterprise.license.key.embedded;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LicenseFileSigningKey_2ATUKDLNWU3H6 {

    public static String getKeyId() {
        return "2ATUKDLNWU3H6";
    }

    /**
     * Each call returns a new, empty, mutable list, so a caller that adds to it does not affect
     * later calls.
     */
    public static List<String> getRevokedLicenses() {
        List<String> result = new ArrayList<>();
        return result;
    }

    /**
     * Like getRevokedLicenses, each call builds a fresh empty map and nothing is cached.
     */
    public static Map<String, String> getSignedLicenseHashes() {
        Map<String, String> result = new HashMap<>();
        return result;
    }

    private static String getRsaModulusChunk0() {
        return "TFE=";
    }

    private static String getRsaModulusChunk1() {
        return "MU9TalRGdVAwVTNONV90ZkcxZi1QREpocFZaaDNLcC1xZHM2M0toR0praXMzMGE0eTFLdE9NM2ZRMDRROUQ2eDFtbzM=";
    }

    private static String getRsaModulusChunk2() {
        return "d2FRZ0RoOFVLSnU0ekpDLXVKd1o5OVZ3N1FnNUdTUGFoeGNQczg5RGJLcUhoSm40QjZtcHBkSnFMNl9RZ1dNbHBKSlM=";
    }

    private static String getRsaModulusChunk3() {
        return "TG05MkFlNXZZRXFWby1NZ21uMk9wMG4zdVZJT2dUXzY5NjBodnFnZGpXUGs4SnNTTVVVUk9PSXpZUHN4M3JSTmpNTVQ=";
    }

    private static String getRsaModulusChunk4() {
        return "ckJjZzNJY1lZOW1aT0h6UURJUmZRVHpuLXN1WDJDMmFsZDlGamFwZWdya005MFJrNVhrRlZVNkRwazEtYjVPV2hDMlg=";
    }

    private static String getRsaModulusChunk5() {
        return "Z3NacW5pM1hGOVIyaHc1SFkwSGpfdnFDTHR0SVk5eGdwMjE0WkNITmxEa0phcTI1eFhqcEFha3c2Z3ZuYTFCd0lFNVU=";
    }

    /**
     * Chunks are appended from 5 down to 0, so chunk 5's text comes first and chunk 0's last.
     * Reordering these lines changes the value. The URL-safe decoder expects '-' and '_' and
     * throws IllegalArgumentException on a malformed chunk. ISO-8859-1 maps each decoded byte to
     * exactly one char.
     */
    public static String getRsaModulus() {
        StringBuilder returnString = new StringBuilder();
        returnString.append(new String(Base64.getUrlDecoder().decode(getRsaModulusChunk5()), StandardCharsets.ISO_8859_1));
        returnString.append(new String(Base64.getUrlDecoder().decode(getRsaModulusChunk4()), StandardCharsets.ISO_8859_1));
        returnString.append(new String(Base64.getUrlDecoder().decode(getRsaModulusChunk3()), StandardCharsets.ISO_8859_1));
        returnString.append(new String(Base64.getUrlDecoder().decode(getRsaModulusChunk2()), StandardCharsets.ISO_8859_1));
        returnString.append(new String(Base64.getUrlDecoder().decode(getRsaModulusChunk1()), StandardCharsets.ISO_8859_1));
        returnString.append(new String(Base64.getUrlDecoder().decode(getRsaModulusChunk0()), StandardCharsets.ISO_8859_1));
        return returnString.toString();
    }

    private static String getRsaPublicExponentChunk0() {
        return "QUI=";
    }

    private static String getRsaPublicExponentChunk1() {
        return "QVE=";
    }

    /**
     * Uses the same scheme as the modulus, with chunk 1 first and then chunk 0.
     */
    public static String getRsaPublicExponent() {
        StringBuilder returnString = new StringBuilder();
        returnString.append(new String(Base64.getUrlDecoder().decode(getRsaPublicExponentChunk1()), StandardCharsets.ISO_8859_1));
        returnString.append(new String(Base64.getUrlDecoder().decode(getRsaPublicExponentChunk0()), StandardCharsets.ISO_8859_1));
        return returnString.toString();
    }

}
