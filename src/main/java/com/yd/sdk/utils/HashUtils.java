/*
 * Converts between bytes and lower-case hex text, and builds salted MD5 strings with them. hash
 * digests the UTF-8 bytes of text plus salt and passes the 16-byte result to toText, which gives
 * 32 hex characters.
 */
package com.yd.sdk.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digests and the hex text form the SDK sends bytes in.
 */
public final class HashUtils {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private HashUtils() {
    }

    /** The MD5 digest of text followed by salt, as lower-case hex. */
    public static String hash(String text, String salt) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // The salt is appended, and a null salt becomes the text null through string
            // concatenation.
            return toText(digest.digest((text + salt).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lower-case hex of the bytes. */
    public static String toText(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The mask drops the sign bits a negative byte carries into the shift: byte 0xff (-1)
            // shifts to -1 and masks to 15, so both halves give "ff".
            chars[i * 2] = HEX[(bytes[i] >> 4) & 0xf];
            chars[i * 2 + 1] = HEX[bytes[i] & 0xf];
        }
        return new String(chars);
    }

    /** The bytes of hex text; throws on text that is not hex. */
    public static byte[] toBytes(String text) {
        if (text.length() % 2 != 0) {
            throw new IllegalArgumentException("odd hex length");
        }
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // Character.digit accepts upper case too, so "1A" and "1a" both give byte 26; an empty
            // string gives an empty array.
            int high = Character.digit(text.charAt(i * 2), 16);
            int low = Character.digit(text.charAt(i * 2 + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("not hex: " + text);
            }
            bytes[i] = (byte) ((high << 4) | low);
        }
        return bytes;
    }
}
