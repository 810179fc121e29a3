/*
 * Assigns the author row views of a MessageAuthorPresenter from the source view: the whole author
 * layout, avatar, screen name, place icon, place text and distance text. unbind sets each field
 * back to null and forgets the presenter. A second call to unbind throws IllegalStateException,
 * because the stored presenter is already null by then.
 */
package com.weltatix.jike.business.feed.ui.card.message.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class MessageAuthorPresenter_ViewBinding implements Unbinder {
  private MessageAuthorPresenter target;

  public MessageAuthorPresenter_ViewBinding(MessageAuthorPresenter target, View source) {
    this.target = target;

    // The author layout is looked up without a type check and stored as a plain View.
    target.layAuthor = Utils.findRequiredView(source, R.id.lay_author, "field 'layAuthor'");
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.stvScreenName = Utils.findRequiredViewAsType(source, R.id.stv_screen_name, "field 'stvScreenName'", TextView.class);
    target.ivPoi = Utils.findRequiredViewAsType(source, R.id.iv_poi, "field 'ivPoi'", ImageView.class);
    target.tvPoi = Utils.findRequiredViewAsType(source, R.id.tv_poi, "field 'tvPoi'", TextView.class);
    // The distance text is a required view, so the source layout must contain tv_distance.
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageAuthorPresenter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layAuthor = null;
    target.ivAvatar = null;
    target.stvScreenName = null;
    target.ivPoi = null;
    target.tvPoi = null;
    target.tvDistance = null;
  }

}
