/*
 * JCE struct holding one optional int at tag 0.
 */
package talvarix.internal;

public final class IntPayload
extends JceStruct {
    public int status = 0;

    @Override
    public final JceStruct newInit() {
        return new IntPayload();
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        this.status = jceInputStream.read(this.status, 0, false);
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        // Zero is left out on write because it matches the field's initial value, which readFrom
        // passes in for tag 0.
        if (this.status != 0) {
            jceOutputStream.write(this.status, 0);
        }
    }
}
