/*
 * Builds, once at class load, two 256-entry tables that give the high and low hex digit byte for
 * every unsigned byte value. It also offers four equality helpers for ints, longs, booleans and
 * objects.
 */
package talvarix.internal;

public final class HexLookup {
  private static final byte[] HEX_HIGH;
  private static final byte[] HEX_LOW;

  public static boolean intEquals(int first, int second) {
    return first == second;
  }

  public static boolean longEquals(long first, long second) {
    return first == second;
  }

  /**
   * Throws NullPointerException when first is null; a null second gives false under the standard
   * equals contract.
   */
  public static boolean objectEquals(Object first, Object second) {
    return first.equals(second);
  }

  public static boolean booleanEquals(boolean first, boolean second) {
    return first == second;
  }

  static {
    // ASCII digits "0123456789ABCDEF"
    byte[] digits = new byte[16];
    digits[0] = 48;
    digits[1] = 49;
    digits[2] = 50;
    digits[3] = 51;
    digits[4] = 52;
    digits[5] = 53;
    digits[6] = 54;
    digits[7] = 55;
    digits[8] = 56;
    digits[9] = 57;
    digits[10] = 65;
    digits[11] = 66;
    digits[12] = 67;
    digits[13] = 68;
    digits[14] = 69;
    digits[15] = 70;
    // high and low hex digit for every byte value
    HEX_HIGH = new byte[256];
    HEX_LOW = new byte[256];
    int i = 0;
    for (;;) {
      if (i >= 256) {
        break;
      }
      // i runs from 0 to 255, so i >>> 4 and i & 0xF both stay within 0..15; for i = 0xAB (171),
      // the high entry is digits[10] and the low entry is digits[11].
      HEX_HIGH[i] = digits[(i >>> 4)];
      HEX_LOW[i] = digits[(i & 0xF)];
      i += 1;
    }
  }
}
