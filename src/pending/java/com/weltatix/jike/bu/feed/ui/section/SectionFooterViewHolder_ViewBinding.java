/*
 * Binds the title text of a section footer holder and clears it on unbind; the search footer
 * binding extends this with an icon.
 */
package com.weltatix.jike.bu.feed.ui.section;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class SectionFooterViewHolder_ViewBinding implements Unbinder {

  private SectionFooterViewHolder target;

  public SectionFooterViewHolder_ViewBinding(SectionFooterViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'",
        TextView.class);
  }

  @Override
  public void unbind() {
    SectionFooterViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target first means a second unbind throws instead of silently repeating.
    this.target = null;

    target.tvTitle = null;
  }
}
