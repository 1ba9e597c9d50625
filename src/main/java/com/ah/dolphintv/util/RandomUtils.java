/*
 * Produces a six-digit random code, and an uppercase MD5 hex digest of that code joined with the
 * device UUID and a fixed suffix.
 */
package com.ah.dolphintv.util;

import android.app.Activity;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class RandomUtils {

    private static final SecureRandom SECURE_RANDOM = new SecureRandom();

    public static String random() {
        // nextInt(900000) gives 0..899999, so the value is 100000..999999: always six digits,
        // never a leading zero.
        int value = 100000 + SECURE_RANDOM.nextInt(900000);
        return value + "";
    }

    public static String md5Random(Activity activity, String random) {
        String text = random + AndroidUtil.getDeviceUUID(activity)+"client";
        if (TextUtils.isEmpty(text)) {
            return "";
        }

        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the digest depends on it for
            // non-ASCII text.
            byte[] byteArray = text.getBytes();
            byte[] md5Bytes = md5.digest(byteArray);
            StringBuilder hexValue = new StringBuilder();

            for (byte md5Byte : md5Bytes) {
                // Masking with 0xff turns the signed byte into 0..255, so byte -1 becomes 255 and
                // prints "ff" instead of a negative value.
                int val = ((int) md5Byte) & 0xff;

                String subhexValue = Integer.toHexString(val);
                // Pads values below 16, e.g. 10 gives "a", then "0a", keeping every byte at two
                // characters so the result is 32 characters long.
                if (subhexValue.length() == 1) {
                    subhexValue = "0" + subhexValue;
                }
                hexValue.append(subhexValue);
            }
            return hexValue.toString().toUpperCase();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when MD5 is unavailable.
        return "";
    }

}
