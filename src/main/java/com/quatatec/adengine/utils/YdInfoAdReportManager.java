/*
 * Supplies random nonces from one shared instance and one SecureRandom. Each character is drawn
 * uniformly from 62 letters and digits.
 */
package com.quatatec.adengine.utils;

import java.security.SecureRandom;

public class YdInfoAdReportManager {

    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final YdInfoAdReportManager INSTANCE = new YdInfoAdReportManager();

    private final SecureRandom random = new SecureRandom();

    public static YdInfoAdReportManager getInstance() {
        return INSTANCE;
    }

    /** A random letters-and-digits nonce of that length. */
    public String getRandomNonce(int length) {
        StringBuilder nonce = new StringBuilder(length);
        // Length 0 gives an empty string, and a negative length already threw in the StringBuilder
        // constructor. Example: length 8 gives one of 62^8 strings.
        for (int i = 0; i < length; i++) {
            nonce.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return nonce.toString();
    }
}
