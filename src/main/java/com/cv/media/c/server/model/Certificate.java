/*
 * A certificate string paired with a country code, both read-only here.
 */
package com.cv.media.c.server.model;

public class Certificate {
    private String certificate;
    private String countryCode;

    public String getCertificate() {
        return certificate;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
