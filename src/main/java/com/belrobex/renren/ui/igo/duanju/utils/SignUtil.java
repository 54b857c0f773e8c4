package com.belrobex.renren.ui.igo.duanju.utils;

import java.security.SecureRandom;

/**
 * Values for signed requests.
 */
public class SignUtil {
    private static final SecureRandom RANDOM = new SecureRandom();

    /** A random 16-byte nonce as 32 hex digits. */
    public static String createNonce() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
