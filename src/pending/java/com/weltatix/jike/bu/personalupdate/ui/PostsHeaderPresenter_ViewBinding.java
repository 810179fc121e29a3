/*
 * Binds six views of the posts header presenter and nulls all six in unbind(): the story
 * container, the banner layout, the draft row, an info text and two icons.
 */
package com.weltatix.jike.bu.personalupdate.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class PostsHeaderPresenter_ViewBinding implements Unbinder {
  private PostsHeaderPresenter target;

  public PostsHeaderPresenter_ViewBinding(PostsHeaderPresenter target, View view) {
    this.target = target;

    target.layStoryContainer = Utils.findRequiredViewAsType(view, R.id.lay_story_container, "field 'layStoryContainer'", ViewGroup.class);
    // layBanners is cast to PostBannerLayout, a class from this same package, so the layout must
    // use that view under lay_banners.
    target.layBanners = Utils.findRequiredViewAsType(view, R.id.lay_banners, "field 'layBanners'", PostBannerLayout.class);
    // layDraft stays untyped and is only checked for presence; the remaining lookups are cast to
    // TextView or ImageView.
    target.layDraft = Utils.findRequiredView(view, R.id.lay_draft, "field 'layDraft'");
    target.tvInfo = Utils.findRequiredViewAsType(view, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.ivRefreshOrEdit = Utils.findRequiredViewAsType(view, R.id.iv_refresh_or_edit, "field 'ivRefreshOrEdit'", ImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    PostsHeaderPresenter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layStoryContainer = null;
    target.layBanners = null;
    target.layDraft = null;
    target.tvInfo = null;
    target.ivRefreshOrEdit = null;
    target.ivDelete = null;
  }
}
