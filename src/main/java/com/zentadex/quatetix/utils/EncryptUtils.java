/*
 * Turns the cipher part of a chapter into text: it Base64-decodes the cipher, then XORs each byte
 * with the key's UTF-8 bytes, repeated as often as needed.
 */
package com.zentadex.quatetix.utils;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * 章节内容解码
 * <p>
 * Format of an encoded chapter text (this is what the server sends in the chapter content):
 * <pre>
 *     content = key + "a2o@" + cipher
 *     cipher  = Base64( utf8(plain) XOR utf8(key) )
 * </pre>
 * The XOR runs byte by byte over the UTF-8 bytes of the plain text, with the UTF-8 bytes of the
 * key repeated as often as needed (byte i is XORed with key byte i % keyLength). Base64 is the
 * standard alphabet with padding (RFC 4648); line breaks in it are ignored. The key is any
 * non-empty text that does not contain "a2o@". The readers split off the key before calling
 * {@link #decode(Context, String, String)} and keep the raw text when it returns null.
 */
public class EncryptUtils {

    /**
     * @param context unused; kept for the callers' signature
     * @param cipher  the Base64 part after "a2o@"
     * @param key     the part before "a2o@"
     * @return the plain text, or null when the key is empty or the cipher is not Base64
     */
    public static String decode(Context context, String cipher, String key) {
        if (StringUtils.isEmpty(key) || cipher == null) {
            return null;
        }
        byte[] data;
        try {
            // Base64.DEFAULT skips line breaks, and throws IllegalArgumentException on malformed
            // input, which becomes null here.
            data = Base64.decode(cipher, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
        // The key cycles by UTF-8 bytes, not chars. The key "ab" gives the bytes 0x61 and 0x62, so
        // data byte 3 is XORed with key byte 3 % 2 = 1, that is 0x62.
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < data.length; i++) {
            // Works in place on the decoded array; XOR is its own inverse, so the same loop run
            // over plain bytes would give the cipher bytes.
            data[i] = (byte) (data[i] ^ keyBytes[i % keyBytes.length]);
        }
        // Bytes that are not valid UTF-8 after the XOR, as a wrong key would give, become
        // replacement characters rather than an error.
        return new String(data, StandardCharsets.UTF_8);
    }
}
