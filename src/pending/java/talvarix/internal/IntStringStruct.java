/*
 * JceStruct pairing an integer code at index 0 with a message string at index 1.
 */
package talvarix.internal;

public final class IntStringStruct extends JceStruct {

    public int code = 0;
    public String message = "";

    public IntStringStruct() {
    }

    @Override
    public final void writeTo(JceOutputStream os) {
        os.f(code, 0);
        // code is always written, but message only when it is non-null. A null message therefore
        // yields output carrying index 0 alone.
        if (null != message) {
            os.i(message, 1);
        }
    }

    @Override
    public final void readFrom(JceInputStream js) {
        final int rId = 0;
        final int mId = 1;
        code = js.d(code, rId, false);
        message = js.t(mId, false);
    }

    @Override
    public final JceStruct newInit() {
        return new IntStringStruct();
    }
}
