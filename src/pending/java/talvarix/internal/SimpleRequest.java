/*
 * Jce struct with one optional int, requestCode, at tag 0; writeTo skips it when 0, so a default
 * instance writes nothing, and readFrom passes the current value as the fallback.
 */
package talvarix.internal;

public final class SimpleRequest extends JceStruct
{
    public final JceStruct newInit()
    {
        return new SimpleRequest();
    }

    public final void readFrom(JceInputStream input)
    {
        this.requestCode = input.readInt(this.requestCode, 0, false);
    }

    public final void writeTo(JceOutputStream output)
    {
        final int requestCode = this.requestCode;
        if (requestCode != 0)
        {
            output.writeInt(requestCode, 0);
        }
    }

    public SimpleRequest()
    {
        this.requestCode = 0;
    }

    public int requestCode;
}
