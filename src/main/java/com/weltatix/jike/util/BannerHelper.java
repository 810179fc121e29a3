package com.weltatix.jike.util;

import android.app.Activity;
import android.content.Intent;

import com.weltatix.jike.model.bean.BannerObject;

/**
 * Written for this project from its callers (the older banner's topic list): the banner that an
 * intent hands the screen (the "banner" extra), and sharing it as text through the system's share
 * sheet.
 */
public final class BannerHelper {

    private BannerHelper() {
    }

    public static BannerObject parseBanner(Intent intent) {
        return (BannerObject) intent.getSerializableExtra("banner");
    }

    /** Its name, then its link (its url), as the share texts give them. */
    public static void shareBanner(Activity activity, BannerObject banner) {
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, banner.getName() + " " + banner.url);
        activity.startActivity(Intent.createChooser(send, "分享到"));
    }
}
