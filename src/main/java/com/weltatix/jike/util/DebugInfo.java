package com.weltatix.jike.util;

/**
 * The build's details that the older about screen shows to debug builds and internal users, written from its caller
 * (no version holds it): the market the app was installed from, as the built about screen shows them.
 */
public final class DebugInfo {

    private DebugInfo() {
    }

    public static String summary() {
        return InstallMarketHelper.getInstallMarket();
    }
}
