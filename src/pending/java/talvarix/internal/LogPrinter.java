package talvarix.internal;

import dualsim.common.ILogPrint;

/**
 * Forwards to the printer set on TalvaRixManager2, and drops the message while none is set.
 */
public final class LogPrinter implements ILogPrint {
    @Override
    public final void print(String logContent) {
        if (TalvaRixManager2.getInstance().logPrinter == null) {
            return;
        }
        TalvaRixManager2.getInstance().logPrinter.print(logContent);
    }
}
