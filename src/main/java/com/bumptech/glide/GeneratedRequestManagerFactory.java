/*
 * Whenever Glide's retriever needs a request manager for a lifecycle, build returns a
 * GlideRequests made from the same Glide, lifecycle, tree node and context. Callers of Glide.with
 * therefore receive the app's typed request class.
 */
package com.bumptech.glide;

import android.content.Context;
import androidx.annotation.NonNull;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.weltatix.jike.glide.request.GlideRequests;

/**
 * Generated for the app's AppGlideModule: makes Glide.with hand out {@link GlideRequests}.
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
  @Override
  @NonNull
  public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
      @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
    return new GlideRequests(glide, lifecycle, treeNode, context);
  }
}
