/*
 * Static, stateless helpers for null-safe text, hex encoding and decoding of byte arrays, lenient
 * int parsing and narrowing chars to bytes.
 */
package talvarix.internal;

import android.text.TextUtils;

import java.util.Locale;

public final class StringUtils {
  public static String nullToEmpty(String str) {
    if (str == null) {
      str = "";
    }
    return str;
  }

  /**
   * Each byte becomes exactly two uppercase hex characters: -1 masks to 255 and gives "FF", while
   * 10 gives "a", which is padded and uppercased to "0A". The output is twice as long as the
   * input, so the buffer starts at half the needed capacity and grows.
   */
  public static String bytesToHex(byte[] bytes) {
    StringBuffer buffer = new StringBuffer(bytes.length);
    int i = 0;
    for (; ; ) {
      if (i >= bytes.length) {
        return buffer.toString();
      }
      String hex = Integer.toHexString(bytes[i] & 0xFF);
      if (hex.length() < 2) {
        buffer.append(0);
      }
      buffer.append(hex.toUpperCase(Locale.getDefault()));
      i += 1;
    }
  }

  /**
   * Treats null and "" alike. It returns false when both are empty or when either equals the
   * other, and true otherwise, so (null, "") gives false and ("a", null) gives true.
   */
  public static boolean isDifferent(String first, String second) {
    if (TextUtils.isEmpty(first)) {
      if (TextUtils.isEmpty(second)) {
        return false;
      }
    }
    if ((first != null) && (first.equals(second))) {
      return false;
    }
    if ((second != null) && (second.equals(first))) {
      return false;
    }
    return true;
  }

  /**
   * Reads two characters per byte and ignores a trailing odd character; "1F" gives (1 << 4) | 15 =
   * 31. indexOf finds only uppercase digits.
   */
  public static byte[] hexToBytes(String hex) {
    byte[] result = new byte[hex.length() / 2];
    char[] chars = hex.toCharArray();
    int i = 0;
    for (; ; ) {
      if (i >= result.length) {
        return result;
      }
      int j = i * 2;
      int k = (byte) "0123456789ABCDEF".indexOf(chars[j]) << 4;
      result[i] = (byte) ((byte) "0123456789ABCDEF".indexOf(chars[(j + 1)]) | k);
      i += 1;
    }
  }

  /**
   * Returns -1 for null, empty or non-numeric input, so a parsed "-1" cannot be told apart from a
   * failure.
   */
  public static int parseIntOrDefault(String str) {
    try {
      return Integer.parseInt(str);
    } catch (Exception e) {
      return -1;
    }
  }

  public static byte[] stringToBytes(String str) {
    byte[] result = new byte[str.length()];
    char[] chars = str.toCharArray();
    int i = 0;
    for (; ; ) {
      if (str.length() <= i) {
        return result;
      }
      // Keeps only the low 8 bits of each char, so characters above 255 lose data.
      result[i] = (byte) chars[i];
      i += 1;
    }
  }
}
