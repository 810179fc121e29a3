/*
 * A one-string struct whose text field is read and written as entry 0; newInit supplies a fresh
 * empty instance.
 */
package talvarix.internal;

public final class StringRequest extends JceStruct {
    public String text = "";

    public StringRequest() {
    }

    @Override
    public final JceStruct newInit() {
        return new StringRequest();
    }

    @Override
    public final void readFrom(JceInputStream in) {
        this.text = in.t(0, true);
    }

    @Override
    public final void writeTo(JceOutputStream out) {
        out.i(this.text, 0);
    }
}
