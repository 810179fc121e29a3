/*
 * Jce struct carrying four ints at tags 0 to 3. All are optional when read, and each uses the
 * field's current value as its default.
 */
package talvarix.internal;

public final class IntQuadPayload extends JceStruct {
    public int typeCode = 0;
    public int subCode = 0;
    public int statusA = 0;
    public int statusB = 0;

    @Override
    public final JceStruct newInit() {
        return new IntQuadPayload();
    }

    @Override
    public final void readFrom(JceInputStream inputStream) {
        this.typeCode = inputStream.read(this.typeCode, 0, false);
        this.subCode = inputStream.read(this.subCode, 1, false);
        this.statusA = inputStream.read(this.statusA, 2, false);
        this.statusB = inputStream.read(this.statusB, 3, false);
    }

    @Override
    public final void writeTo(JceOutputStream outputStream) {
        int i = this.typeCode;
        if (i != 0) {
            outputStream.write(i, 0);
        }
        // Unlike the other three fields, subCode is written even when it is zero; the others are
        // skipped at zero.
        outputStream.write(this.subCode, 1);
        int i2 = this.statusA;
        if (i2 != 0) {
            outputStream.write(i2, 2);
        }
        int i3 = this.statusB;
        if (i3 != 0) {
            outputStream.write(i3, 3);
        }
    }
}
