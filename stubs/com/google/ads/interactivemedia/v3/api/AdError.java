/* A plain stand-in for the IMA SDK, which no registry here serves. */
package com.google.ads.interactivemedia.v3.api;

public class AdError extends Exception {
    AdError(String message) {
        super(message);
    }
}
