/*
 * Jce struct whose sessionId and sequenceNo (tags 0 and 1) are required on read and always
 * written, while packetType, two lists and two counters at tags 2 to 6 are optional. writeTo omits
 * each optional field still at its constructor default (packetType 1, lists null, ints 0), and
 * readFrom passes current values as numeric fallbacks.
 */
package talvarix.internal;

import java.util.ArrayList;

public final class TransferRequest extends JceStruct
{
    /**
     * One-element static lists, holding 0 and "" respectively, passed to readList as the first
     * argument for tags 3 and 4.
     */
    static ArrayList<Integer> intListDefault;
    static ArrayList<String> stringListDefault;

    public TransferRequest()
    {
        this.intValues = null;
        this.stringValues = null;
        this.extraFlags = 0;
        this.retryCount = 0;
        this.sequenceNo = 0;
        this.sessionId = 0;
        // Defaults to 1, not 0, matching the value writeTo skips: packetType 1 writes no tag 2,
        // while 2 writes it.
        this.packetType = 1;
    }

    public final JceStruct newInit()
    {
        return new TransferRequest();
    }

    public final void readFrom(JceInputStream input)
    {
        // The two required ints are read first, in tag order, matching writeTo.
        this.sessionId = input.readInt(this.sessionId, 0, true);
        this.sequenceNo = input.readInt(this.sequenceNo, 1, true);
        this.packetType = input.readInt(this.packetType, 2, false);
        this.intValues = (ArrayList<Integer>)input.readList(TransferRequest.intListDefault, 3, false);
        this.stringValues = (ArrayList<String>)input.readList(TransferRequest.stringListDefault, 4, false);
        this.extraFlags = input.readInt(this.extraFlags, 5, false);
        this.retryCount = input.readInt(this.retryCount, 6, false);
    }

    public final void writeTo(JceOutputStream output)
    {
        output.writeInt(this.sessionId, 0);
        output.writeInt(this.sequenceNo, 1);
        final int packetType = this.packetType;
        if (packetType != 1)
        {
            output.writeInt(packetType, 2);
        }
        final ArrayList<Integer> intValues = this.intValues;
        // An empty non-null list is still written; only null is skipped.
        if (intValues != null)
        {
            output.writeList(intValues, 3);
        }
        final ArrayList<String> stringValues = this.stringValues;
        if (stringValues != null)
        {
            output.writeList(stringValues, 4);
        }
        final int extraFlags = this.extraFlags;
        if (extraFlags != 0)
        {
            output.writeInt(extraFlags, 5);
        }
        final int retryCount = this.retryCount;
        if (retryCount != 0)
        {
            output.writeInt(retryCount, 6);
        }
    }

    public ArrayList<Integer> intValues;
    public ArrayList<String> stringValues;
    public int extraFlags;
    public int retryCount;
    public int sequenceNo;
    public int sessionId;
    public int packetType;

    static {
        (TransferRequest.intListDefault = new ArrayList<Integer>()).add(0);
        (TransferRequest.stringListDefault = new ArrayList<String>()).add("");
    }
}
