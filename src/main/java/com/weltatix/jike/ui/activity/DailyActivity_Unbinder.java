/*
 * Binds the daily screen's header picture, title and date after the parent's optional toolbar, and
 * clears them on unbind.
 */
package com.weltatix.jike.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.base.JikeActivity_ViewBinding;

public class DailyActivity_Unbinder<T extends DailyActivity> extends JikeActivity_ViewBinding<T> {
  public DailyActivity_Unbinder(T target, Finder finder, Object source) {
    super(target, finder, source);

    // Any daily_header id that is missing, or whose view is not of the given class, fails binding.
    target.ivPicture = finder.findRequiredViewAsType(source, R.id.daily_header_pic, "field 'ivPicture'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.daily_header_title, "field 'tvTitle'", TextView.class);
    target.tvDate = finder.findRequiredViewAsType(source, R.id.daily_header_date, "field 'tvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The parent goes first: it clears the toolbar, nulls this.target and rejects a second unbind.
    super.unbind();

    target.ivPicture = null;
    target.tvTitle = null;
    target.tvDate = null;
  }
}
