/*
 * Jce struct of seven fields at tags 0 to 6, all optional on read, with the current value passed
 * as the numeric fallback. writeTo omits a field still at its constructor default (pollInterval at
 * 20, other ints at 0, strings only when null) except timeout, which is always written.
 */
package talvarix.internal;

public final class ConfigRequest extends JceStruct
{
    public ConfigRequest()
    {
        // This default of 20 matches the value writeTo skips, so an untouched pollInterval puts no
        // tag 0 on the wire.
        this.pollInterval = 20;
        this.stringConfig = "";
        this.mode = 0;
        this.label = "";
        this.timeout = 0;
        this.extraFlags = 0;
        this.retryCount = 0;
    }

    public final JceStruct newInit()
    {
        return new ConfigRequest();
    }

    public final void readFrom(final JceInputStream jceInputStream)
    {
        this.pollInterval = jceInputStream.readInt(this.pollInterval, 0, false);
        this.stringConfig = jceInputStream.readString(1, false);
        this.mode = jceInputStream.readInt(this.mode, 2, false);
        this.label = jceInputStream.readString(3, false);
        this.timeout = jceInputStream.readInt(this.timeout, 4, false);
        this.extraFlags = jceInputStream.readInt(this.extraFlags, 5, false);
        this.retryCount = jceInputStream.readInt(this.retryCount, 6, false);
    }

    public final void writeTo(final JceOutputStream jceOutputStream)
    {
        final int pollInterval = this.pollInterval;
        // For example, pollInterval 20 writes nothing for tag 0, while 30 writes tag 0 with 30.
        if (20 != pollInterval)
        {
            jceOutputStream.writeInt(pollInterval, 0);
        }
        // The constructor's empty string is still written; only null is skipped.
        if (this.stringConfig != null)
        {
            jceOutputStream.writeString(this.stringConfig, 1);
        }
        final int mode = this.mode;
        if (mode != 0)
        {
            jceOutputStream.writeInt(mode, 2);
        }
        if (this.label != null)
        {
            jceOutputStream.writeString(this.label, 3);
        }
        // Written even when 0, unlike every other int field.
        jceOutputStream.writeInt(this.timeout, 4);
        final int extraFlags = this.extraFlags;
        if (extraFlags != 0)
        {
            jceOutputStream.writeInt(extraFlags, 5);
        }
        final int retryCount = this.retryCount;
        if (retryCount != 0)
        {
            jceOutputStream.writeInt(retryCount, 6);
        }
    }

    public int pollInterval;
    public String stringConfig;
    public int mode;
    public String label;
    public int timeout;
    public int extraFlags;
    public int retryCount;
}
