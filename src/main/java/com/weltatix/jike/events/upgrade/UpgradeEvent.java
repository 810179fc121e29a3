package com.weltatix.jike.events.upgrade;

/**
 * Written for this project from its callers (the older about screen): a downloaded upgrade is ready to install;
 * flag: the user asked for it.
 */
public class UpgradeEvent {
    public final boolean flag;

    public UpgradeEvent(boolean flag) {
        this.flag = flag;
    }
}
