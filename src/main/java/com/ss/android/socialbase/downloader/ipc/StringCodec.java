/*
 * Header encoding, cached hashing and SegmentType lookup share no state except the hash cache.
 * hash fills that cache on each new input; clear empties it. The cache is a ConcurrentHashMap, so
 * hash can run on several threads at once. Two threads may both compute the same hash, but both
 * store the same result.
 */
package com.ss.android.socialbase.downloader.ipc;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.ss.android.socialbase.downloader.constants.SegmentType;

/**
 * String helpers of the downloader: header-safe encoding, MD5 hashes (kept in memory until
 * clear) and the int form of a SegmentType.
 */
public final class StringCodec {

    private static final char[] HEX = "0123456789abcdef".toCharArray();
    private static final char[] HEX_UPPER = "0123456789ABCDEF".toCharArray();

    private static final Map<String, String> hashes = new ConcurrentHashMap<>();

    private StringCodec() {
    }

    /**
     * Keeps tab and printable ASCII; every other character is sent as %XX of its UTF-8 bytes, since
     * OkHttp refuses such characters in header values. Null becomes an empty value.
     */
    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        StringBuilder out = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Tab, space through '~' pass as they are; '%' is among them and is not escaped.
            if (c == '\t' || (c >= 0x20 && c < 0x7f)) {
                out.append(c);
                continue;
            }
            // A high surrogate followed by another char is taken as a pair, so a supplementary
            // character is encoded from its four UTF-8 bytes together.
            int end = Character.isHighSurrogate(c) && i + 1 < value.length() ? i + 2 : i + 1;
            for (byte b : value.substring(i, end).getBytes(StandardCharsets.UTF_8)) {
                // The & 0xf masks drop the sign extension of negative bytes: 'é' gives bytes 0xC3
                // 0xA9, where (byte) 0xC3 is -61, -61 >> 4 is -4, and -4 & 0xf is 12, so the
                // output is %C3%A9.
                out.append('%').append(HEX_UPPER[(b >> 4) & 0xf]).append(HEX_UPPER[b & 0xf]);
            }
            // Skips the low surrogate already encoded; the loop's i++ then moves past the pair.
            i = end - 1;
        }
        return out.toString();
    }

    /**
     * Lower-case hex MD5 of the UTF-8 bytes; null for null.
     */
    public static String hash(String value) {
        if (value == null) {
            return null;
        }
        // Entries stay until clear, so repeated inputs skip the digest.
        String cached = hashes.get(value);
        if (cached != null) {
            return cached;
        }
        try {
            // A new MessageDigest per call, so threads never share digest state.
            byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes(StandardCharsets.UTF_8));
            char[] hex = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                hex[i * 2] = HEX[(digest[i] >> 4) & 0xf];
                hex[i * 2 + 1] = HEX[digest[i] & 0xf];
            }
            String result = new String(hex);
            hashes.put(value, result);
            return result;
        } catch (NoSuchAlgorithmException e) {
            // On this path nothing is cached.
            return null;
        }
    }

    /**
     * Drops the hashes kept so far.
     */
    public static void clear(Context context) {
        hashes.clear();
    }

    /**
     * The SegmentType at that position; values out of range give MAIN.
     */
    public static SegmentType fromValue(int value) {
        SegmentType[] types = SegmentType.values();
        // Uses declaration order: 0 is the first constant, and both -1 and values.length map to
        // MAIN.
        return value >= 0 && value < types.length ? types[value] : SegmentType.MAIN;
    }
}
