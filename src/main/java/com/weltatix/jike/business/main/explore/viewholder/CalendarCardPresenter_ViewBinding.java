/*
 * Looks up the calendar card's views in the source view and stores them in the presenter's fields.
 * unbind later clears those fields. The constructor does every lookup at once, and unbind must run
 * only once per binder.
 */
package com.weltatix.jike.business.main.explore.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

/**
 * Binds the calendar card's views (the card in layouts that hold lay_calendar); written for this
 * project in the style of the checked-in binders, as none was checked in.
 */
public final class CalendarCardPresenter_ViewBinding implements Unbinder {
  /**
   * Holds the presenter until unbind. A null value marks the bindings as already cleared.
   */
  private CalendarCardPresenter target;

  public CalendarCardPresenter_ViewBinding(CalendarCardPresenter target, View source) {
    this.target = target;

    // ButterKnife's findRequiredView throws if the source has no view with this id, and the
    // message names the field. A layout missing any of these ids therefore fails while the binder
    // is being built, not at first use.
    target.layCalendarTop = Utils.findRequiredView(source, R.id.lay_calendar_top, "field 'layCalendarTop'");
    target.layCalendarBottom = Utils.findRequiredView(source, R.id.lay_calendar_bottom, "field 'layCalendarBottom'");
    // The AsType lookup also checks the view's class. A view that is not a TextView fails here
    // too.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvFortune = Utils.findRequiredViewAsType(source, R.id.tv_fortune, "field 'tvFortune'", TextView.class);
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
    target.tvVia = Utils.findRequiredViewAsType(source, R.id.tv_via, "field 'tvVia'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvGreeting = Utils.findRequiredViewAsType(source, R.id.tv_greeting, "field 'tvGreeting'", TextView.class);
  }

  @Override
  public void unbind() {
    CalendarCardPresenter target = this.target;
    // A second unbind call finds the target already null and throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the presenter's references to the card's views, so the views can be
    // freed while the presenter lives on.
    target.layCalendarTop = null;
    target.layCalendarBottom = null;
    target.tvDate = null;
    target.tvDay = null;
    target.tvFortune = null;
    target.tvWord = null;
    target.tvVia = null;
    target.ivAvatar = null;
    target.tvGreeting = null;
  }
}
