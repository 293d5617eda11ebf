/*
 * Hashes a string with MD5 over its default-charset bytes and returns the digest as lowercase hex,
 * or null when anything throws, including for a null argument.
 */
package ru.pelraro.android.mytracker.utils;

import java.security.MessageDigest;

public final class Md5Utils {
    public static String md5(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance("md5");
            digest.update(str.getBytes());
            byte[] digests = digest.digest();
            StringBuilder sb = new StringBuilder();
            for (byte ding : digests) {
                sb.append(String.format("%02X", ding));
            }
            return sb.toString().toLowerCase();
        } catch (Exception e) {
            return null;
        }
    }
}
