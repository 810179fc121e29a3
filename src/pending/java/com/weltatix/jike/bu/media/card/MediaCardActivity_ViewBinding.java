/*
 * Wires the root view, background image and container group of MediaCardActivity from the layout
 * under source, and releases them in unbind. rootView uses the untyped lookup, so it stays a plain
 * View, while the other two are cast to ImageView and ViewGroup.
 */
package com.weltatix.jike.bu.media.card;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class MediaCardActivity_ViewBinding implements Unbinder {
  private MediaCardActivity target;

  public MediaCardActivity_ViewBinding(MediaCardActivity target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.ivBackground, "field 'ivBackground'", ImageView.class);
    target.layContainer = Utils.findRequiredViewAsType(source, R.id.layContainer, "field 'layContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    MediaCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.ivBackground = null;
    target.layContainer = null;
  }
}
