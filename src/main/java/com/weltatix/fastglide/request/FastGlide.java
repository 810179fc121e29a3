package com.weltatix.fastglide.request;

import android.content.Context;

import com.weltatix.jike.glide.request.GlideApp;
import com.weltatix.jike.glide.request.GlideRequests;

/** The older views' image loader: each request goes to the app's Glide, configured by RgAppGlideModule. */
public final class FastGlide {

    private FastGlide() {
    }

    public static GlideRequests with(Context context) {
        return GlideApp.with(context);
    }
}
