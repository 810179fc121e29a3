/*
 * Binds a RecommendTestViewHolder's title and content text, selection icon and selection container
 * from its item view, and nulls all four on unbind, which is allowed only once.
 */
package com.weltatix.jike.business.debug.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class RecommendTestViewHolder_ViewBinding implements Unbinder {
  private RecommendTestViewHolder target;

  public RecommendTestViewHolder_ViewBinding(RecommendTestViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'ivSelected'", ImageView.class);
    // lay_select may be any ViewGroup subclass; a plain View or a missing id there throws
    // IllegalStateException.
    target.laySelect = Utils.findRequiredViewAsType(source, R.id.lay_select, "field 'laySelect'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    RecommendTestViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this reference makes a later unbind throw rather than null the fields a second
    // time.
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.ivSelected = null;
    target.laySelect = null;
  }
}
