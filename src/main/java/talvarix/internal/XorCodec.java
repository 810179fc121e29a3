/*
 * Scrambles strings by XOR-ing their UTF-8 bytes with a fixed key built in the static initializer.
 * decode and encode run the identical transform, and encodeUrl URL-encodes before scrambling; null
 * input gives null.
 */
package talvarix.internal;

import java.net.URLEncoder;
import java.nio.charset.Charset;

public final class XorCodec
{
    private static final Charset utf8;
    private static final byte[] xorKey;

    public static String decode(final String str)
    {
        if (str == null)
        {
            return null;
        }
        final byte[] bytes = str.getBytes(XorCodec.utf8);
        for (int i = 0; i < bytes.length; i++)
        {
            // Each byte is XOR-ed with every key byte in turn, so the net change per byte equals
            // one XOR with the XOR of all key bytes, and running the loop twice restores the
            // bytes.
            for (final byte b : XorCodec.xorKey)
            {
                bytes[i] ^= b;
            }
        }
        return new String(bytes);
    }

    public static String encode(final String str)
    {
        if (str == null)
        {
            return null;
        }
        final byte[] bytes = str.getBytes(XorCodec.utf8);
        for (int i = 0; i < bytes.length; i++)
        {
            for (final byte b : XorCodec.xorKey)
            {
                bytes[i] ^= b;
            }
        }
        return new String(bytes);
    }

    public static String encodeUrl(final String value)
    {
        if (value == null)
        {
            return null;
        }
        try
        {
            // URLEncoder output is ASCII, so the scrambled bytes come from single-byte characters;
            // if encoding throws, the plain value comes back unscrambled.
            final String encode = URLEncoder.encode(value, "utf-8");
            final byte[] bytes = encode.getBytes(XorCodec.utf8);
            for (int i = 0; i < bytes.length; i++)
            {
                for (final byte b : XorCodec.xorKey)
                {
                    bytes[i] ^= b;
                }
            }
            return new String(bytes);
        }
        catch (final Exception ex)
        {
            return value;
        }
    }

    static {
        utf8 = Charset.forName("UTF-8");
        // Relies on utf8 being assigned on the line above, since static initializers run in
        // textual order.
        xorKey = "T#$".getBytes(XorCodec.utf8);
    }
}
