package com.weltatix.jike.glide.request;

import android.content.Context;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import com.bumptech.glide.Glide;

/**
 * The entry point of the app's generated Glide API (what Glide's annotation processor writes for the
 * app's AppGlideModule): the same as {@link Glide#with} and {@link Glide#get}, but typed to
 * {@link GlideRequests}, which com.bumptech.glide.GeneratedRequestManagerFactory builds.
 */
public final class GlideApp {
  private GlideApp() {
  }

  @NonNull
  public static Glide get(@NonNull Context context) {
    return Glide.get(context);
  }

  @NonNull
  public static GlideRequests with(@NonNull Context context) {
    return (GlideRequests) Glide.with(context);
  }

  @NonNull
  public static GlideRequests with(@NonNull Fragment fragment) {
    return (GlideRequests) Glide.with(fragment);
  }

  @NonNull
  public static GlideRequests with(@NonNull View view) {
    return (GlideRequests) Glide.with(view);
  }
}
