/*
 * JCE structure pairing a name string at tag 0 with a value string at tag 1, with display helpers,
 * field equality and cloning.
 */
package talvarix.internal;

public final class NameValue extends JceStruct implements Cloneable {
    private static final boolean $assertionsOff = true;
    public String name = "";
    public String value = "";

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

    @Override public final void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        // The full display labels each field with its name; displaySimple omits the labels and
        // passes true for name and false for value.
        jceDisplayer.display(this.name, "name");
        jceDisplayer.display(this.value, "value");
    }

    @Override public final void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.name, true);
        jceDisplayer.displaySimple(this.value, false);
    }

    /**
     * Null or any other type than NameValue is never equal.
     */
    @Override public final boolean equals(Object other) {
        if (!(other instanceof NameValue)) {
            return false;
        }
        NameValue o = (NameValue) other;
        return JceUtil.equals(this.name, o.name) && JceUtil.equals(this.value, o.value);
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
        // Both tags are optional on read; writeTo skips a field set to null, so such a field is
        // absent from the stream instead of being written empty.
        this.name = jceInputStream.readString(0, false);
        this.value = jceInputStream.readString(1, false);
    }

    @Override public final void writeTo(JceOutputStream jceOutputStream) {
        if (this.name != null) {
            jceOutputStream.write(this.name, 0);
        }
        if (this.value != null) {
            jceOutputStream.write(this.value, 1);
        }
    }
}
