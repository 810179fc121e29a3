/*
 * Converts JceStruct objects to and from byte arrays through JceInputStream and JceOutputStream.
 */
package talvarix.internal;

public final class StructCodec {
  public StructCodec() {
  }

  public static <T extends JceStruct> T decode(byte[] data, T struct) {
    // Null input or any read exception returns null; otherwise the given struct is reset with
    // recyle, filled in place and returned.
    if (data != null && struct != null) {
      try {
        struct.recyle();
        JceInputStream in = new JceInputStream(data);
        in.e("UTF-8");
        struct.readFrom(in);
        return struct;
      } catch (Exception e) {
        return null;
      }
    } else {
      return null;
    }
  }

  public static byte[] encode(JceStruct struct) {
    JceOutputStream out = new JceOutputStream((byte) 0);
    out.a("UTF-8");
    struct.writeTo(out);
    return out.w();
  }
}
