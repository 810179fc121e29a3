/*
 * Jce struct with an optional count at tag 0 and an optional ListItem list at tag 1; writeTo omits
 * count when 0 and the list when null, so a default instance writes nothing.
 */
package talvarix.internal;

import java.util.ArrayList;

public final class ListRequest extends JceStruct
{
    public ListRequest()
    {
        this.count = 0;
        this.items = null;
    }

    public final JceStruct newInit()
    {
        return new ListRequest();
    }

    public final void readFrom(final JceInputStream jceInputStream)
    {
        this.count = jceInputStream.readInt(this.count, 0, false);
        // defaultItems, a one-element list built at class load, is passed to readList as its first
        // argument for tag 1; count falls back to its current value.
        this.items = (ArrayList<ListItem>)jceInputStream.readList(ListRequest.defaultItems, 1, false);
    }

    public final void writeTo(final JceOutputStream jceOutputStream)
    {
        final int count = this.count;
        if (count != 0)
        {
            jceOutputStream.writeInt(count, 0);
        }
        // An empty non-null list is still written.
        if (this.items != null)
        {
            jceOutputStream.writeList(this.items, 1);
        }
    }

    public int count;
    public ArrayList<ListItem> items;

    static ArrayList<ListItem> defaultItems;

    static {
        ListItem defaultItem = new ListItem();
        (ListRequest.defaultItems = new ArrayList<ListItem>()).add(defaultItem);
    }
}
