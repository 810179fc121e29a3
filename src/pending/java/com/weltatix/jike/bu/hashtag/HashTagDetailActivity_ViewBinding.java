/*
 * Binds the eleven views of the hashtag detail screen into the activity: refresh layout,
 * background and shadow images, action bar container and right button, app bar, three text views,
 * create-post button and status container. unbind nulls each of them, so it must follow the
 * constructor and run once.
 */
package com.weltatix.jike.bu.hashtag;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.nestedscroll.NestedRefreshLayout;

public final class HashTagDetailActivity_ViewBinding implements Unbinder {

  private HashTagDetailActivity target;

  public HashTagDetailActivity_ViewBinding(HashTagDetailActivity target, View source) {
    this.target = target;

    target.layNestedRefresh = Utils.findRequiredViewAsType(source, R.id.layNestedRefresh,
        "field 'layNestedRefresh'", NestedRefreshLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
    // actionBarParent comes from the id action_bar, so renaming that layout id breaks this lookup
    // rather than the field name.
    target.actionBarParent = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBarParent'",
        ViewGroup.class);
    // btnRight and fabCreateOriginalPost are taken as plain View with no type check; the rest must
    // match their declared class or construction throws.
    target.btnRight = Utils.findRequiredView(source, R.id.btnRight, "field 'btnRight'");
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'",
        AppBarLayout.class);
    target.ivShadow = Utils.findRequiredViewAsType(source, R.id.ivShadow, "field 'ivShadow'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription,
        "field 'tvDescription'", TextView.class);
    target.tvSubscribersDescription = Utils.findRequiredViewAsType(source, R.id.tvSubscribersDescription, "field 'tvSubscribersDescription'", TextView.class);
    // The field name here differs from its id fab_create_original_post; the quoted name only
    // labels the error.
    target.fabCreateOriginalPost = Utils.findRequiredView(source, R.id.fab_create_original_post, "field 'fabCreateOriginalPost'");
    target.layStatusContainer = Utils.findRequiredViewAsType(source, R.id.layStatusContainer, "field 'layStatusContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    HashTagDetailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the fields means a repeated unbind throws at the check above.
    this.target = null;

    target.layNestedRefresh = null;
    target.ivBg = null;
    target.actionBarParent = null;
    target.btnRight = null;
    target.appBar = null;
    target.ivShadow = null;
    target.tvContent = null;
    target.tvDescription = null;
    target.tvSubscribersDescription = null;
    target.fabCreateOriginalPost = null;
    target.layStatusContainer = null;
  }
}
