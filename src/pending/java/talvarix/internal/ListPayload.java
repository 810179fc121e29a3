/*
 * Jce struct with two int fields and an optional list of PacketHeader at tag 2. The static
 * one-element list serves only as a template that tells the stream which element type to decode.
 */
package talvarix.internal;

import java.util.ArrayList;

public final class ListPayload extends JceStruct {
    static ArrayList<talvarix.internal.PacketHeader> itemPrototypes;
    public int type = 0;
    public int flag = 0;
    public ArrayList<talvarix.internal.PacketHeader> items = null;

    static {
        // Built once at class load; the single PacketHeader inside is a type sample, not data.
        ArrayList<talvarix.internal.PacketHeader> arrayList = new ArrayList<>();
        itemPrototypes = arrayList;
        arrayList.add(new talvarix.internal.PacketHeader());
    }

    @Override
    public final JceStruct newInit() {
        return new ListPayload();
    }

    @Override
    public final void readFrom(JceInputStream inputStream) {
        this.type = inputStream.read(this.type, 0, false);
        this.flag = inputStream.read(this.flag, 1, false);
        this.items = (ArrayList) inputStream.read(itemPrototypes, 2, false);
    }

    @Override
    public final void writeTo(JceOutputStream outputStream) {
        int i = this.type;
        if (i != 0) {
            outputStream.write(i, 0);
        }
        int i2 = this.flag;
        if (i2 != 0) {
            outputStream.write(i2, 1);
        }
        ArrayList<talvarix.internal.PacketHeader> arrayList = this.items;
        // A null list is left out of the output entirely, while an empty list is still written.
        if (arrayList != null) {
            outputStream.write(arrayList, 2);
        }
    }
}
