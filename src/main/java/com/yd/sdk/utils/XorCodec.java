/*
 * Reversible byte-wise XOR encoding of strings. Encoding takes the UTF-8 bytes, XORs each byte
 * with every key byte in turn and turns the result into text with HashUtils.toText. Decoding turns
 * the text back into bytes with HashUtils.toBytes and applies the same XOR, which undoes the
 * encoding because XOR is its own inverse. The no-key variants use defaultKey, and the String-key
 * variants convert the key with UTF-8.
 */
package com.yd.sdk.utils;

import java.nio.charset.Charset;

/**
 * 类似异或性质的加密
 */
public class XorCodec{

    public static XorCodec instance = null;

    /**
     *  获取单例
     *
     * @return {@code XorCodec}
     */
    public static XorCodec getInstance() {
        if (instance == null) {
            synchronized (XorCodec.class) {
                if (instance == null) {
                    instance = new XorCodec();
                }
            }
        }
        return instance;
    }
    public static final Charset utf8Charset = Charset.forName("UTF-8");

    /**
     * 默认的异或key
     */
    public static byte[] defaultKey = "".getBytes(utf8Charset);

    /**
     *  解密
     *
     * @param codeText {@code codeText}
     */
    public static String decode(String codeText) {
        return xorDecode(codeText,defaultKey);
    }

    /**
     *  解密此码指定key
     *
     * @param key {@code key}
     */
    public static String decodeWithKey(String codeText,String key) {
        return xorDecode(codeText,key.getBytes(utf8Charset));
    }

    /**
     *  解密API
     * @param key {@code 编码指定key}
     */
    public static String xorDecode(String codeText,byte[] key){
        String txt = null;
        try {
            byte[] array = HashUtils.toBytes(codeText);
            // Applying every key byte to each data byte has the net effect of a single XOR with
            // all key bytes combined. For example, the key "ab" gives 0x61 ^ 0x62 = 0x03, so an
            // encoded 0x42 decodes back to 0x41.
            for (int i = 0; i < array.length; i++) {
                for (int j = 0; j < key.length; j++) {
                    array[i] = (byte) (key[j] ^ array[i]);
                }
            }
            // The bytes become a String using the platform default charset, not utf8Charset; any
            // failure along the way returns null.
            txt = new String(array);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return txt;
    }

    /**
     *  编码
     *
     * @param plainText {@code plainText}
     */
    public static String encode(String plainText) {
        return xorEncode(plainText,defaultKey);
    }

    /**
     *  编码指定key
     *
     * @param key {@code key}
     */
    public static String encodeWithKey(String plainText,String key) {
        return xorEncode(plainText,key.getBytes(utf8Charset));
    }

    /**
     *  编码
     *
     * @param key {@code 编码指定key}
     */
    public static String xorEncode(String plainText,byte[] key){
        // Encoding failures return the empty string, whereas decoding failures return null.
        String codeText = "";
        try {
            byte[] array = plainText.getBytes(utf8Charset);
            for (int i = 0; i < array.length; i++) {
                for (int j = 0; j < key.length; j++) {
                    array[i] = (byte) (key[j] ^ array[i]);
                }
            }
            codeText = HashUtils.toText(array);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return codeText;
    }

}
