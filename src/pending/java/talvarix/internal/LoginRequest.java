/*
 * Jce login request carrying an app id, account type and raw login bytes at tags 0 to 2, all
 * required on read and always written. display labels each field by name while displaySimple
 * prints the bare values, and equals compares the three fields through HexLookup.
 */
package talvarix.internal;

public final class LoginRequest extends JceStruct implements Cloneable
{
    private static final boolean assertionsOff;

    static {
        assertionsOff = true;
    }

    public LoginRequest()
    {
        this.appId = "";
        this.loginAccountType = 0;
        this.loginInfo = null;
    }

    /**
     * Returns the superclass clone; because assertionsOff is always true, a
     * CloneNotSupportedException yields null rather than an AssertionError.
     */
    public final Object clone() {
        Object o = null;
        try {
            return super.clone();
        }
        catch (CloneNotSupportedException ex) {
            if (!LoginRequest.assertionsOff) {
                throw new AssertionError();
            }
            return o;
        }
    }

    public final void display(final StringBuilder sb, final int n) {
        final JceDisplayer jceDisplayer = new JceDisplayer(sb, n);
        jceDisplayer.appendString(this.appId, "appId");
        jceDisplayer.appendInt(this.loginAccountType, "loginAccountType");
        jceDisplayer.appendBytes(this.loginInfo, "loginInfo");
    }

    public final void displaySimple(final StringBuilder sb, final int n) {
        final JceDisplayer jceDisplayer = new JceDisplayer(sb, n);
        jceDisplayer.appendString(this.appId, true);
        jceDisplayer.appendInt(this.loginAccountType, true);
        jceDisplayer.appendBytes(this.loginInfo, false);
    }

    public final boolean equals(final Object o) {
        if (!(o instanceof LoginRequest)) {
            return false;
        }
        final LoginRequest loginRequest = (LoginRequest)o;
        return HexLookup.objectEquals(this.appId, loginRequest.appId) && HexLookup.intEquals(this.loginAccountType, loginRequest.loginAccountType) && HexLookup.objectEquals(this.loginInfo, loginRequest.loginInfo);
    }

    /**
     * Every call prints a stack trace and returns 0, so all instances hash alike.
     */
    public final int hashCode() {
        try {
            throw new Exception("Need define key first!");
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    public final void readFrom(final JceInputStream jceInputStream) {
        this.appId = jceInputStream.readString(0, true);
        // The account type falls back to its current value, 0 on a fresh instance, while the
        // string and byte reads take no fallback.
        this.loginAccountType = jceInputStream.readInt(this.loginAccountType, 1, true);
        this.loginInfo = jceInputStream.readBytes(2, true);
    }

    public final void writeTo(final JceOutputStream jceOutputStream) {
        // Write order matches readFrom: tags 0, 1, 2.
        jceOutputStream.writeString(this.appId, 0);
        jceOutputStream.writeInt(this.loginAccountType, 1);
        jceOutputStream.writeBytes(this.loginInfo, 2);
    }

    // 应用ID
    public String appId;
    // 登录账号类型
    public int loginAccountType;
    // 登录账号信息
    public byte[] loginInfo;

    static int counter;
    static byte[] defaultBytes;

    static {
        LoginRequest.counter = 0;
        (LoginRequest.defaultBytes = new byte[1])[0] = 0;
    }
}
