/*
 * Adds ivIcon, an ImageView, to the section footer binding, whose super call binds tvTitle from
 * the same source first.
 */
package com.weltatix.jike.bu.feed.ui.section;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class SectionSearchFooterViewHolder_ViewBinding extends SectionFooterViewHolder_ViewBinding {

  private SectionSearchFooterViewHolder target;

  public SectionSearchFooterViewHolder_ViewBinding(SectionSearchFooterViewHolder target,
      View source) {
    super(target, source);
    this.target = target;

    // Throws during construction if ivIcon is absent or not an ImageView.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'",
        ImageView.class);
  }
}
