/*
 * Holds three int fields serialized with Jce tags 1, 2 and 3; readFrom and writeTo must keep the
 * same tags and order, and equals compares all three fields through HexLookup.intEquals.
 */
package talvarix.internal;

/**
 * 协议Structure
 *
 */
public final class ProtocolStruct extends JceStruct implements Cloneable
{
	public int value1 = 0;
	public int value2 = 0;
	public int value3 = 0;

	public ProtocolStruct()
	{
		value1 = 0;
		value2 = 0;
		value3 = 0;

	}

	@Override
	public final Object clone()
	{
		try
		{
			return super.clone();
		} catch (CloneNotSupportedException e)
		{
		}
		return null;
	}

	@Override
	public final boolean equals(Object o)
	{
		if (!(o instanceof ProtocolStruct))
		{
			return false;
		}
		ProtocolStruct t = (ProtocolStruct) o;
		return (HexLookup.intEquals(value1, t.value1) && HexLookup.intEquals(value2, t.value2)
				&& HexLookup.intEquals(value3, t.value3));
	}

	/*
	 * 未定义key字段，打印异常后返回0
	 */
	@Override
	public final int hashCode()
	{
		// Always prints a stack trace and returns 0, so equal instances share a hash and every
		// instance lands in the same hash bucket.
		try
		{
			throw new Exception("Need define key first!");
		} catch (Exception e)
		{
			e.printStackTrace();
			return 0;
		}
	}

	@Override
	public final void readFrom(JceInputStream _is)
	{
		// Each field is read as required, with its current value as the default.
		value1 = _is.readInt(value1, 1, true);
		value2 = _is.readInt(value2, 2, true);
		value3 = _is.readInt(value3, 3, true);
	}

	@Override
	public final void writeTo(JceOutputStream _os)
	{
		_os.writeInt(value1, 1);
		_os.writeInt(value2, 2);
		_os.writeInt(value3, 3);
	}
}
