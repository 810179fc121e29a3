/*
 * JCE struct for a packet header with tags 0 to 9. readFrom fills every field from the stream, and
 * only the type at tag 0 is read as required. writeTo always emits type and timeout, but emits the
 * other fields only when they differ from their initial values. The static cacheExtra instance is
 * passed as the template for reading the nested PacketExtra at tag 6.
 */
package talvarix.internal;

public final class PacketHeader
extends JceStruct {
    static byte[] cachePayload;
    static byte[] cacheSignature;
    static PacketExtra cacheExtra;
    public int type = 0;
    public int flags = 0;
    public int mode = 0;
    public int timeout = 0;
    public int retryCount = 0;
    public byte[] payload = null;
    public PacketExtra extra = null;
    public byte[] signature = null;
    public int sequence = 0;
    public String message = "";

    static {
        PacketHeader.cachePayload = new byte[1];
        PacketHeader.cachePayload[0] = 0;
        PacketHeader.cacheExtra = new PacketExtra();
        PacketHeader.cacheSignature = new byte[1];
        PacketHeader.cacheSignature[0] = 0;
    }

    @Override
    public final JceStruct newInit() {
        return new PacketHeader();
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        this.type = jceInputStream.read(this.type, 0, true);
        this.flags = jceInputStream.read(this.flags, 1, false);
        this.mode = jceInputStream.read(this.mode, 2, false);
        this.timeout = jceInputStream.read(this.timeout, 3, false);
        this.retryCount = jceInputStream.read(this.retryCount, 4, false);
        this.payload = jceInputStream.readBytes(5, false);
        this.extra = (PacketExtra)jceInputStream.read(PacketHeader.cacheExtra, 6, false);
        this.signature = jceInputStream.readBytes(7, false);
        this.sequence = jceInputStream.read(this.sequence, 8, false);
        this.message = jceInputStream.readString(9, false);
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.type, 0);
        if (this.flags != 0) {
            jceOutputStream.write(this.flags, 1);
        }
        if (this.mode != 0) {
            jceOutputStream.write(this.mode, 2);
        }
        // Timeout is written even when zero, unlike the int fields around it, so a reader always
        // finds tag 3.
        jceOutputStream.write(this.timeout, 3);
        if (this.retryCount != 0) {
            jceOutputStream.write(this.retryCount, 4);
        }
        // Null byte arrays and a null extra are left out rather than written empty.
        if (this.payload != null) {
            jceOutputStream.write(this.payload, 5);
        }
        if (this.extra != null) {
            jceOutputStream.write(this.extra, 6);
        }
        if (this.signature != null) {
            jceOutputStream.write(this.signature, 7);
        }
        if (this.sequence != 0) {
            jceOutputStream.write(this.sequence, 8);
        }
        // The message starts as an empty string rather than null, so it is written as an empty
        // string unless a caller sets it to null.
        if (this.message != null) {
            jceOutputStream.write(this.message, 9);
        }
    }
}
