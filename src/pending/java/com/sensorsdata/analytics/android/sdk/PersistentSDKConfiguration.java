/*
 * Stores the SDK configuration as a plain string in the preferences loaded by the future, under
 * the key "sensorsdata_sdk_configuration".
 */
package com.sensorsdata.analytics.android.sdk;

import android.content.SharedPreferences;

import java.util.concurrent.Future;

class PersistentSDKConfiguration extends PersistentIdentity<String>{
    PersistentSDKConfiguration(Future<SharedPreferences> loadStoredPreferences) {
        // load and save pass the string through unchanged, and create supplies null as the default
        // value.
        super(loadStoredPreferences, "sensorsdata_sdk_configuration", new PersistentSerializer<String>() {
            @Override
            public String load(String value) {
                return value;
            }

            @Override
            public String save(String item) {
                return item;
            }

            @Override
            public String create() {
                return null;
            }
        });
    }
}
