/*
 * Implements ByteCipher by passing both directions to XorCipher's static methods with a null
 * second argument.
 */
package talvarix.internal;

public final class CryptoAdapter implements ByteCipher {
  @Override
  public final byte[] encrypt(byte[] data) {
    return XorCipher.encrypt(data, (byte[])null);
  }

  @Override
  public final byte[] decrypt(byte[] data) {
    return XorCipher.decrypt(data, (byte[])null);
  }
}
