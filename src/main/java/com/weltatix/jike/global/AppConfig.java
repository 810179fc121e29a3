package com.weltatix.jike.global;

import com.google.gson.Gson;
import com.weltatix.jike.data.dynamicconfig.DcManifestDto;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

import app.util.AppContext;

/**
 * The older screens' dynamic config, written from its callers: the bundled manifest ("manifest.json",
 * the asset that app.limit.AppConfig starts from) read as the older config objects of
 * data/dynamicconfig, whose sections (such as the topic ranking's tab titles) the built config has
 * no place for.
 */
public final class AppConfig {
    private static DcManifestDto manifest;

    private AppConfig() {
    }

    public static synchronized DcManifestDto instance() {
        if (manifest == null) {
            try (Reader reader = new InputStreamReader(AppContext.getApp().getAssets().open("manifest.json"), "UTF-8")) {
                manifest = new Gson().fromJson(reader, DcManifestDto.class);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return manifest;
    }
}
