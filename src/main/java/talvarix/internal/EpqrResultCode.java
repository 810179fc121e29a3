/*
 * Three fixed result codes, each pairing a numeric code with a description string that toString
 * returns.
 */
package talvarix.internal;

import java.io.Serializable;

public final class EpqrResultCode implements Serializable
{
	/**
	 * Declared before the constants so the array exists when each constructor stores itself at its
	 * index.
	 */
	private static EpqrResultCode[] values = new EpqrResultCode[3];
	
	public static final EpqrResultCode SUCCESS = new EpqrResultCode(0, 0, "EPQR_Succ");
	public static final EpqrResultCode SYS_ERROR = new EpqrResultCode(1, -1, "EPQR_SysError");
	public static final EpqrResultCode SERVER_LIMIT_ERROR = new EpqrResultCode(2, -2, "EPQR_ServerLimiError");
	
	private String description = new String();
	public int code;
	
	private EpqrResultCode(int index, int code, String description)
	{
		this.description = description;
		this.code = code;
		values[index] = this;
	}
	
	@Override
	public final String toString()
	{
		return this.description;
	}
}
