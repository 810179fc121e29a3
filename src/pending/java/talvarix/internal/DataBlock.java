/*
 * JCE structure of four optional tagged fields, tags 0 to 3, holding a status, payload bytes, a
 * message and a retry count.
 */
package talvarix.internal;

public final class DataBlock extends JceStruct {

    static byte[] ZERO_BYTES = new byte[1];

    static {
        ZERO_BYTES[0] = 0;
    }

    public int status = 0;
    public byte[] payload = null;
    public String message = "";
    public int retryCount = 0;

    @Override
    public final JceStruct newInit() {
        return new DataBlock();
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        status = jceInputStream.read(status, 0, false);
        payload = jceInputStream.x(1, false);
        message = jceInputStream.readString(2, false);
        retryCount = jceInputStream.read(retryCount, 3, false);
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        // Default values are left out: a zero status or count and a null payload or message are
        // not written, and readFrom treats every tag as optional.
        if (status != 0)
            jceOutputStream.write(this.status, 0);
        if (this.payload != null)
            jceOutputStream.write(this.payload, 1);
        if (this.message != null)
            jceOutputStream.write(this.message, 2);
        if (retryCount != 0) {
            jceOutputStream.write(retryCount, 3);
        }
    }
}
