/*
 * Static helpers that turn a string into a lowercase hex MD5 digest or into Base64 text. On a
 * checked exception, each one prints the stack trace and returns an empty string.
 */
package com.mitebex.MiteBex.Network;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CryptoUtils {

    // converts string to MD5 hash
    public static final String md5(String input) {

        try {
            MessageDigest  messageDigest = MessageDigest.getInstance("MD5");
            // getBytes() with no argument uses the platform default charset, while base64Encode
            // names UTF-8.
            messageDigest.update(input.getBytes());
            byte[] array = messageDigest.digest();

        StringBuilder sb = new StringBuilder();

        for (byte anArray : array) {

            // Masking with 0xFF makes the byte unsigned, so byte -1 gives ff rather than ffffffff.
            String hex = Integer.toHexString(anArray & 0xFF);
            // Pads one-digit values, so 0x0A gives 0a and the 16-byte digest always yields 32
            // characters.
            while (hex.length() < 2)
                hex = "0" + hex;

            sb.append(hex);
        }

            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String base64Encode(String input) {

        String body = "";

        try {
            byte[] data = input.getBytes("UTF-8");

            // The DEFAULT flag wraps the output in lines and ends it with a newline.
            body = Base64.encodeToString(data, Base64.DEFAULT);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


        return body;

    }
}
