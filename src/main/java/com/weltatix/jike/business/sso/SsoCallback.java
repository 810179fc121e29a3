package com.weltatix.jike.business.sso;

/**
 * A screen that a third-party sign-in or share runs from: the sign-in's listener hears when the
 * screen comes back from the other app.
 */
public interface SsoCallback {

    void setSsoListener(SsoListener listener);

    void clearSsoListener();

    interface SsoListener {
        void onActivityRestart();
    }
}
