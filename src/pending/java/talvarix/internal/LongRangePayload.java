/*
 * Jce struct holding two long ids, fromId at tag 0 and toId at tag 1, both optional on read.
 */
package talvarix.internal;

public final class LongRangePayload extends JceStruct {
    public long fromId = 0;
    public long toId = 0;

    @Override
    public final JceStruct newInit() {
        return new LongRangePayload();
    }

    @Override
    public final void readFrom(JceInputStream inputStream) {
        this.fromId = inputStream.read(this.fromId, 0, false);
        this.toId = inputStream.read(this.toId, 1, false);
    }

    @Override
    public final void writeTo(JceOutputStream outputStream) {
        long j = this.fromId;
        // Zero ids are omitted when writing, so a zero comes back through the read default.
        if (j != 0) {
            outputStream.write(j, 0);
        }
        long j2 = this.toId;
        if (j2 != 0) {
            outputStream.write(j2, 1);
        }
    }
}
