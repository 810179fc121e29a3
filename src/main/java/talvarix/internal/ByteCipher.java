package talvarix.internal;

/**
 * 字节数字编解码
 */
public interface ByteCipher {
    /**
     * 加密数据
     */
    byte[] encrypt(byte[] data);
    /**
     * 解密数据
     */
    byte[] decrypt(byte[] data);
}
