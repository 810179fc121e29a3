/*
 * Wraps Android Base64 with DEFAULT flags. Null input comes back as null for the byte-array forms
 * and as an empty string for the String forms.
 */
package app.util;

import android.util.Base64;

public class Base64Utils {
    public static byte[] decodeBase64(String base64) {
        if (base64 == null) {
            return null;
        }
        // Android's decoder throws IllegalArgumentException on malformed input.
        return Base64.decode(base64, Base64.DEFAULT);
    }

    public static byte[] encodeBase64(byte[] binaryData) {
        if (binaryData == null) {
            return null;
        }
        // DEFAULT output is padded and broken into lines.
        return Base64.encode(binaryData, Base64.DEFAULT);
    }

    public static String decodeBase64String(String base64) {
        if (base64 == null) return "";
        return new String(decodeBase64(base64), kotlin.text.Charsets.UTF_8);
    }

    public static String encodeBase64String(byte[] binaryData) {
        if (binaryData == null) return "";
        return new String(encodeBase64(binaryData), kotlin.text.Charsets.UTF_8);
    }
}
