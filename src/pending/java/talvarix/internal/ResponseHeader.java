/*
 * A three-field header struct (retCode, timeStamp, sign) that serializes its fields as entries 0,
 * 1 and 2, compares all three in equals and prints them through JceDisplayer. Fields start at 0, 0
 * and the empty string, and readFrom overwrites each in turn.
 */
package talvarix.internal;

public final class ResponseHeader extends JceStruct implements Cloneable {
    public int retCode = 0;
    public long timeStamp = 0L;
    public String sign = "";
    private static final boolean assertionsOff = true;

    @Override
    public final Object clone() {
        Object copy = null;

        try {
            copy = super.clone();
        } catch (CloneNotSupportedException e) {
            // assertionsOff is true, so a failed super.clone returns null rather than throwing.
            if (!assertionsOff) {
                throw new AssertionError();
            }
        }

        return copy;
    }

    @Override
    public final void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.h(this.retCode, "retCode");
        displayer.j(this.timeStamp, "timeStamp");
        displayer.n(this.sign, "sign");
    }

    @Override
    public final void displaySimple(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.i(this.retCode, true);
        displayer.k(this.timeStamp, true);
        displayer.o(this.sign, false);
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof ResponseHeader)) {
            return false;
        } else {
            ResponseHeader header = (ResponseHeader) other;
            // Equal only when all three fields match through the HexLookup helpers; null or
            // another type gives false.
            return HexLookup.intEquals(this.retCode, header.retCode) && HexLookup.longEquals(this.timeStamp, header.timeStamp) && HexLookup.objectEquals(this.sign, header.sign);
        }
    }

    @Override
    public final int hashCode() {
        // Every instance prints a stack trace and hashes to 0.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public final void readFrom(JceInputStream in) {
        // Read numbers 0, 1 and 2 must match the numbers writeTo uses for the same fields;
        // changing one side breaks the round trip.
        this.retCode = in.d(this.retCode, 0, true);
        this.timeStamp = in.g(this.timeStamp, 1, true);
        this.sign = in.t(2, true);
    }

    @Override
    public final void writeTo(JceOutputStream out) {
        out.f(this.retCode, 0);
        out.g(this.timeStamp, 1);
        out.i(this.sign, 2);
    }
}
