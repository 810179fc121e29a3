/*
 * Request builder typed by the resource it produces, handed out by GlideRequests so that chains
 * started from GlideApp keep this type. The package-private constructor carries another builder's
 * options over to a new transcode class. The public one starts a fresh request for a Glide
 * instance and its RequestManager.
 */
package com.weltatix.jike.glide.request;

import android.content.Context;
import androidx.annotation.NonNull;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * The generated RequestBuilder that {@link GlideRequests} hands out.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
  GlideRequest(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
    super(transcodeClass, other);
  }

  public GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
      @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
    super(glide, requestManager, transcodeClass, context);
  }
}
