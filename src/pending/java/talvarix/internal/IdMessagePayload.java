/*
 * Jce struct pairing an int code at tag 0 with a message string at tag 1; both tags are optional
 * when read.
 */
package talvarix.internal;

public final class IdMessagePayload extends JceStruct {
    public int code = 0;
    public String message = "";

    @Override
    public final JceStruct newInit() {
        return new IdMessagePayload();
    }

    @Override
    public final void readFrom(JceInputStream inputStream) {
        this.code = inputStream.read(this.code, 0, false);
        this.message = inputStream.readString(1, false);
    }

    @Override
    public final void writeTo(JceOutputStream outputStream) {
        int i = this.code;
        // A zero code is omitted, so readers fall back to their default of 0.
        if (i != 0) {
            outputStream.write(i, 0);
        }
        String str = this.message;
        if (str != null) {
            outputStream.write(str, 1);
        }
    }
}
