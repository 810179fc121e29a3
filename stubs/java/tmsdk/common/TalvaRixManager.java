// Stand-in for the carrier King-card SDK entry point (tmsdk.common, vendor AAR not on Maven).
// No carrier service exists here: the card state is never known, so the app keeps its UNKNOWN status.
package tmsdk.common;

import android.content.Context;

import dualsim.common.IKingCardInterface;
import dualsim.common.KingCardManager;

public final class TalvaRixManager {
    private static final TalvaRixManager INSTANCE = new TalvaRixManager();

    private boolean logEnabled;
    private KingCardManager manager;

    public static TalvaRixManager getInstance() {
        return INSTANCE;
    }

    public void setLogEnable(boolean enabled) {
        logEnabled = enabled;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    /** What the app hands the SDK at start; the stand-in needs nothing from it. */
    public interface Config {
    }

    public synchronized void init(Context context, Config config) {
        if (manager == null) {
            manager = new KingCardManager();
        }
    }

    public synchronized IKingCardInterface getJalmeRexManager(Context context) {
        if (manager == null) {
            manager = new KingCardManager();
        }
        return manager;
    }
}
