/*
 * A serializable struct holding one optional list of QueryItem entries, read and written as entry
 * 0 through the JceStruct stream hooks. equals compares only that list, and display and
 * displaySimple hand it to JceDisplayer.
 */
package talvarix.internal;

import java.util.ArrayList;

public final class QueryList extends JceStruct implements Cloneable {
    public ArrayList<QueryItem> vQuery = null;

    /**
     * Holds a single QueryItem, added once by the static block, and is shared by all instances as
     * the argument handed to in.h whenever vQuery is read.
     */
    static ArrayList<QueryItem> cache_vQuery = new ArrayList<>();
    private static final boolean NEED_CHECK = true;

    static {
        QueryItem item = new QueryItem();
        cache_vQuery.add(item);
    }

    @Override
    public final Object clone() {
        Object copy = null;

        try {
            copy = super.clone();
        } catch (CloneNotSupportedException e) {
            // NEED_CHECK is true, so a CloneNotSupportedException never becomes an AssertionError
            // and null is returned instead.
            if (!NEED_CHECK) {
                throw new AssertionError();
            }
        }

        return copy;
    }

    @Override
    public final void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.p(this.vQuery, "vQuery");
    }

    @Override
    public final void displaySimple(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.q(this.vQuery, false);
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof QueryList)) {
            return false;
        } else {
            QueryList list = (QueryList) other;
            return HexLookup.objectEquals(this.vQuery, list.vQuery);
        }
    }

    @Override
    public final int hashCode() {
        // Every instance prints a stack trace and hashes to 0, whatever its contents.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public final void readFrom(JceInputStream in) {
        this.vQuery = (ArrayList) in.h(cache_vQuery, 0, false);
    }

    @Override
    public final void writeTo(JceOutputStream out) {
        // A null vQuery writes nothing, so entry 0 is absent from the output.
        if (this.vQuery != null) {
            out.j(this.vQuery, 0);
        }

    }
}
