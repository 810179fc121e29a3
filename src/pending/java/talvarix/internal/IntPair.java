/*
 * JCE structure of two integers under tags 0 and 1, with field equality and cloning.
 */
package talvarix.internal;

public final class IntPair extends JceStruct implements Cloneable {
    private static final boolean $assertionsOff = true;
    public int first = 0;
    public int second = 0;

    public IntPair() {
        this.first = 0;
        this.second = 0;
    }

    @Override public final Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            // $assertionsOff is the constant true, so a CloneNotSupportedException from
            // super.clone returns null instead of raising an AssertionError.
            if (!$assertionsOff) {
                throw new AssertionError();
            }
        }
        return o;
    }

    /**
     * Null or any other type than IntPair is never equal.
     */
    @Override public final boolean equals(Object other) {
        if (!(other instanceof IntPair)) {
            return false;
        }
        IntPair o = (IntPair) other;
        return JceUtil.equals(this.first, o.first) && JceUtil.equals(this.second, o.second);
    }

    @Override public final int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override public final void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is read as required and tag 1 as optional, while writeTo always writes both, zeros
        // included.
        this.first = jceInputStream.read(this.first, 0, true);
        this.second = jceInputStream.read(this.second, 1, false);
    }

    @Override public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.first, 0);
        jceOutputStream.write(this.second, 1);
    }
}
