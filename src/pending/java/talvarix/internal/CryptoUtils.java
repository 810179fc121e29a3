/*
 * Stateless helpers for PEM key text, size-gated compression, cryptor calls that tolerate null and
 * failure, and header mode checks.
 */
package talvarix.internal;

public final class CryptoUtils {
    /**
     * Checks whether the public key is valid and extracts the key payload
     *
     * @param publicKey public key
     */
    public static String stripPemHeaders(String publicKey) {
        // Null or empty input throws; text that does not start with the PEM header is taken as an
        // already bare key and returned unchanged.
        if (publicKey == null || publicKey.length() == 0) {
            throw new IllegalArgumentException("public key must not be empty: " + publicKey);
        } else if (!publicKey.startsWith("-----BEGIN PUBLIC KEY-----")) {
            return publicKey;
        }

        StringBuilder builder = new StringBuilder();
        if (publicKey.endsWith("\n"))
            publicKey = publicKey.substring(0, publicKey.length() - 1);

        String[] parts = publicKey.split("\\n");
        if (parts == null || parts.length != 6) {
            throw new IllegalArgumentException("bad format public key: " + publicKey);
        }
        for (int i = 1; i <= 4; i++) {
            builder.append(parts[i]);
        }
        return builder.toString();
    }

    public static boolean hasFlag(PacketHeader header) {
        if (header == null)
            return false;

        return header.mode != 0;
    }

    public static byte[] compressIfSmaller(byte[] data,
                                           ConfigRequest request) {
        try {
            // Only inputs over 50 bytes are tried: 100 bytes that compress to 40 return those 40
            // with bit 0 cleared, while a 30-byte, null or non-shrinking input comes back
            // unchanged with bit 0 set. An exception before the mode update returns null.
            if ((data != null) && (data.length > 50)) {
                byte[] compressed = ZlibCodec.compress(data);
                if ((compressed != null)
                        && (compressed.length < data.length)) {
                    request.mode &= 0xFFFFFFFE;
                    return compressed;
                }
            }
            request.mode |= 0x1;
        } catch (Exception e) {
            data = null;
        }
        return data;
    }

    public static byte[] encryptWith(byte[] bytes, byte[] key,
                                     Cryptor cryptor) {
        // Null or empty input is passed back as is without calling the cryptor; any Throwable from
        // the cryptor yields null, and decryptWith follows the same rule.
        if ((bytes == null) || (bytes.length == 0)) {
            return bytes;
        }
        try {
            byte[] result = cryptor.encrypt(bytes, key);

            return result;
        } catch (Throwable e) {
        }
        return null;
    }

    public static boolean hasExtraData(PacketHeader header) {
        if (header == null)
            return false;

        if (hasFlag(header))
            return false;

        CheckData checkData = header.extra;
        return (checkData != null) && (checkData.value != 0);
    }

    public static byte[] decryptWith(byte[] bytes, byte[] key,
                                     Cryptor cryptor) {
        if ((bytes == null) || (bytes.length == 0)) {
            return bytes;
        }
        try {
            byte[] result = cryptor.decrypt(bytes, key);

            return result;
        } catch (Throwable e) {
        }
        return null;
    }
}
