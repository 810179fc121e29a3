/*
 * Binds the media area and title of a LinkInfoLayout widget from a source view, and unbind nulls
 * both again.
 */
package com.weltatix.jike.bu.feed.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.SingleMultiMediaLayout;

public final class LinkInfoLayout_ViewBinding implements Unbinder {

  private LinkInfoLayout target;

  public LinkInfoLayout_ViewBinding(LinkInfoLayout target, View source) {
    this.target = target;

    // layMedia must be a SingleMultiMediaLayout from the app's widget package, or construction
    // throws.
    target.layMedia = Utils.findRequiredViewAsType(source, R.id.layMedia, "field 'layMedia'",
        SingleMultiMediaLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'",
        TextView.class);
  }

  @Override
  public void unbind() {
    LinkInfoLayout target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the fields makes a repeated unbind throw.
    this.target = null;

    target.layMedia = null;
    target.tvTitle = null;
  }
}
