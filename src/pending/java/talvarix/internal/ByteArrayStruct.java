/*
 * JceStruct holding an IntQuadPayload and two byte arrays. Each field is passed to the stream
 * together with a fixed index: 0, 1 or 2. newInit supplies a fresh empty instance of the same
 * type.
 */
package talvarix.internal;

public final class ByteArrayStruct extends JceStruct {

    public IntQuadPayload item = null;
    public byte[] payload = null;
    public byte[] extra = null;
    static IntQuadPayload emptyItem = new IntQuadPayload();
    static byte[] zeroByteOne;
    static byte[] zeroByteTwo;

    static {
        zeroByteOne = new byte[1];
        zeroByteOne[0] = 0;

        zeroByteTwo = new byte[1];
        zeroByteTwo[0] = 0;
    }

    public ByteArrayStruct() {
    }

    @Override
    public final void writeTo(JceOutputStream os) {
        // A null field is skipped rather than written, so a struct whose three fields are all null
        // writes nothing.
        if (null != item) {
            os.l(item, 0);
        }

        if (null != payload) {
            os.o(payload, 1);
        }

        if (null != extra) {
            os.o(extra, 2);
        }
    }

    @Override
    public final void readFrom(JceInputStream js) {
        // readFrom uses the same indices as writeTo, so changing an index on one side only breaks
        // the round trip. emptyItem is passed in with index 0, and the result is cast back to
        // IntQuadPayload.
        item = (IntQuadPayload) js.l(emptyItem, 0, false);
        payload = js.x(1, false);
        extra = js.x(2, false);
    }

    @Override
    public final JceStruct newInit() {
        return new ByteArrayStruct();
    }
}
