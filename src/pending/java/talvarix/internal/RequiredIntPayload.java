/*
 * JCE struct with one int at tag 0 that, unlike IntPayload, is read as required and is written
 * even when zero.
 */
package talvarix.internal;

public final class RequiredIntPayload
extends JceStruct {
    public int value = 0;

    @Override
    public final JceStruct newInit() {
        return new RequiredIntPayload();
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        this.value = jceInputStream.read(this.value, 0, true);
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.value, 0);
    }
}
