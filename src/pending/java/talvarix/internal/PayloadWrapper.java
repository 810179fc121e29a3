/*
 * Jce struct wrapping a required int code at tag 0 and an optional LongRangePayload body at tag 1.
 */
package talvarix.internal;

public final class PayloadWrapper extends JceStruct {
    static LongRangePayload prototype = new LongRangePayload();
    public int code = 0;
    public LongRangePayload body = null;

    @Override
    public final JceStruct newInit() {
        return new PayloadWrapper();
    }

    @Override
    public final void readFrom(JceInputStream inputStream) {
        // Tag 0 is read as required and is always written, even when zero; the static prototype
        // only tells the stream which struct to decode for tag 1.
        this.code = inputStream.read(this.code, 0, true);
        this.body = (LongRangePayload) inputStream.read(prototype, 1, false);
    }

    @Override
    public final void writeTo(JceOutputStream outputStream) {
        outputStream.write(this.code, 0);
        LongRangePayload body2 = this.body;
        if (body2 != null) {
            outputStream.write(body2, 1);
        }
    }
}
