package com.weltatix.jike.global;

import android.app.Application;

import app.util.AppContext;
import app.widget2.WidgetManager;

/**
 * The running application as the older code reaches it.
 */
public final class JApp {

    private static final Updater UPDATER = new Updater();

    private JApp() {
    }

    /** The application, or null before it has started. */
    public static Application instance() {
        try {
            return AppContext.getApp();
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static Updater updater() {
        return UPDATER;
    }

    /** Brings what the app shows outside its screens (its home-screen widgets) up to date. */
    public static final class Updater {
        public void update() {
            WidgetManager.INSTANCE.broadcastUpdate();
        }
    }
}
