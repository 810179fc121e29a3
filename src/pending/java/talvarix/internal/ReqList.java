/*
 * JCE structure carrying a list of ReqItem under tag 0; writeTo omits the tag while items is null.
 */
package talvarix.internal;

import java.util.ArrayList;

public final class ReqList extends JceStruct {
    /**
     * The one-element list is the sample passed to read so that it knows the list's element type.
     */
    static ArrayList<ReqItem> defaults = new ArrayList<ReqItem>();

    static {
        ReqItem item = new ReqItem();

        defaults.add(item);
    }

    public ArrayList<ReqItem> items = null;

    @Override
    public final JceStruct newInit() {
        return new ReqList();
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        items = (ArrayList<ReqItem>) jceInputStream.read(defaults, 0, false);
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        if (this.items != null) {
            jceOutputStream.write(this.items, 0);
        }

    }
}
