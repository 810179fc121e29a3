/*
 * Concurrent registry from integer keys to IExchange.IRV values: rr stores or replaces an entry,
 * gr looks one up, and both swallow any Throwable.
 */
package talvarix.internal;

import java.util.concurrent.ConcurrentHashMap;

import tmsdk.common.gourd.vine.IExchange;

public final class IRVRegistry implements IExchange
{
    public ConcurrentHashMap<Integer, IExchange.IRV> irvMap;

    public IRVRegistry()
    {
        this.irvMap = new ConcurrentHashMap<Integer, IExchange.IRV>();
    }

    @Override
    public final IExchange.IRV gr(final int n)
    {
        try
        {
            // An unknown key gives null.
            return this.irvMap.get(n);
        }
        catch (Throwable t)
        {
            return null;
        }
    }

    @Override
    public final void rr(final int n, final IExchange.IRV irv)
    {
        try
        {
            // ConcurrentHashMap rejects null values, so rr with a null irv throws
            // NullPointerException, which is swallowed, leaving any earlier entry in place.
            this.irvMap.put(n, irv);
        }
        catch (Throwable t) {}
    }
}
