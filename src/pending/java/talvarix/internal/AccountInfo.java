/*
 * Jce-serialized account record holding a result code, account id, login key, bound-account list
 * and renewal time under tags 0 to 4. readFrom and writeTo walk the tags in the same order;
 * display and displaySimple print the same five fields through JceDisplayer, and equals compares
 * them one by one through HexLookup.
 */
package talvarix.internal;

import java.util.ArrayList;

public final class AccountInfo extends JceStruct implements Cloneable
{
    private static final boolean assertionsOff;

    static {
        // Always true, so clone returns null on CloneNotSupportedException instead of throwing
        // AssertionError.
        assertionsOff = true;
    }

    /**
     * A new record has no bound-account list, an empty login key and zero numbers.
     */
    public AccountInfo()
    {
        this.retCode = 0;
        this.accountId = 0L;
        this.loginKey = "";
        this.bindAccountList = null;
        this.renewalTime = 0;
    }

    public final Object clone()
    {
        Object clone = null;
        try
        {
            clone = super.clone();
        }
        catch (CloneNotSupportedException ex)
        {
            if (!AccountInfo.assertionsOff)
            {
                throw new AssertionError();
            }
        }
        return clone;
    }

    public final void display(final StringBuilder sb, final int n)
    {
        final JceDisplayer jceDisplayer = new JceDisplayer(sb, n);
        jceDisplayer.appendInt(this.retCode, "retCode");
        jceDisplayer.appendLong(this.accountId, "accountId");
        jceDisplayer.appendString(this.loginKey, "loginkey");
        jceDisplayer.appendList(this.bindAccountList, "bindAccountList");
        jceDisplayer.appendInt(this.renewalTime, "renewalTime");
    }

    public final void displaySimple(final StringBuilder sb, final int n)
    {
        final JceDisplayer jceDisplayer = new JceDisplayer(sb, n);
        jceDisplayer.appendInt(this.retCode, true);
        jceDisplayer.appendLong(this.accountId, true);
        jceDisplayer.appendString(this.loginKey, true);
        jceDisplayer.appendList(this.bindAccountList, true);
        jceDisplayer.appendInt(this.renewalTime, false);
    }

    public final boolean equals(final Object o)
    {
        if (!(o instanceof AccountInfo))
        {
            return false;
        }
        final AccountInfo accountInfo = (AccountInfo)o;
        return HexLookup.intEquals(this.retCode, accountInfo.retCode) && HexLookup.longEquals(this.accountId, accountInfo.accountId) && HexLookup.objectEquals(this.loginKey, accountInfo.loginKey) && HexLookup.objectEquals(this.bindAccountList, accountInfo.bindAccountList) && HexLookup.intEquals(this.renewalTime, accountInfo.renewalTime);
    }

    /**
     * Every call prints a stack trace and returns 0, so all instances share one hash code while
     * equals still compares fields.
     */
    public final int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch (final Exception ex)
        {
            ex.printStackTrace();
            return 0;
        }
    }

    public final void readFrom(final JceInputStream jceInputStream)
    {
        // Tags 0 through 3 are read as required and tag 4 as optional; the numeric reads pass the
        // current field value as the fallback, which is 0 on a fresh instance.
        this.retCode = jceInputStream.readInt(this.retCode, 0, true);
        this.accountId = jceInputStream.readLong(this.accountId, 1, true);
        this.loginKey = jceInputStream.readString(2, true);
        // defaultAccounts, built once at class load with a single BindAccount, is handed to
        // readList as its first argument and shared by every read.
        this.bindAccountList = (ArrayList<BindAccount>)jceInputStream.readList(AccountInfo.defaultAccounts, 3, true);
        this.renewalTime = jceInputStream.readInt(this.renewalTime, 4, false);
    }

    public final void writeTo(final JceOutputStream jceOutputStream)
    {
        // Every field is written, including the renewal time that readFrom treats as optional.
        jceOutputStream.writeInt(this.retCode, 0);
        jceOutputStream.writeLong(this.accountId, 1);
        jceOutputStream.writeString(this.loginKey, 2);
        jceOutputStream.writeList(this.bindAccountList, 3);
        jceOutputStream.writeInt(this.renewalTime, 4);
    }

    // 返回码
    public int retCode;
    // 账号ID
    public long accountId;
    // 登录密钥
    public String loginKey;
    // 绑定账号列表
    public ArrayList<BindAccount> bindAccountList;
    // 续期时间
    public int renewalTime;

    static int counter;
    static ArrayList<BindAccount> defaultAccounts;

    static {
        AccountInfo.counter = 0;
        // One static list serves all readFrom calls rather than being rebuilt per read.
        AccountInfo.defaultAccounts = new ArrayList<BindAccount>();
        BindAccount account = new BindAccount();
        AccountInfo.defaultAccounts.add(account);
    }
}
