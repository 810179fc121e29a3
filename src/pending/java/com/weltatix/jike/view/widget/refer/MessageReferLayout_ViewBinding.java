package com.weltatix.jike.view.widget.refer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.b_2;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.GradualLinearLayout;
import com.weltatix.jike.view.widget.SingleMultiMediaLayout;

/**
 * Assigns each bound view of MessageReferLayout from the inflated source view.
 */
public final class MessageReferLayout_ViewBinding implements Unbinder {
  private MessageReferLayout target;

  public MessageReferLayout_ViewBinding(MessageReferLayout target, View source) {
    this.target = target;

    target.layGradual = b_2.e(source, R.id.lay_gradual, "field 'layGradual'", GradualLinearLayout.class);
    target.layDeleted = b_2.d(source, R.id.lay_deleted, "field 'layDeleted'");
    target.tvContent = b_2.e(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.layPic = b_2.d(source, R.id.lay_pic, "field 'layPic'");
    target.ivPic = b_2.e(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.layMedia = b_2.e(source, R.id.lay_media, "field 'layMedia'", SingleMultiMediaLayout.class);
    target.layTopicContent = b_2.d(source, R.id.lay_topic_content, "field 'layTopicContent'");
    target.tvTopicContent = b_2.e(source, R.id.tv_topic_content, "field 'tvTopicContent'", TextView.class);
    target.divider = b_2.d(source, R.id.divider, "field 'divider'");
    target.tvDeleted = b_2.e(source, R.id.tv_deleted, "field 'tvDeleted'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageReferLayout target = this.target;
    // Only one unbind is allowed; a repeat throws IllegalStateException because target is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the layout keeps no references to its views.
    target.layGradual = null;
    target.layDeleted = null;
    target.tvContent = null;
    target.layPic = null;
    target.ivPic = null;
    target.layMedia = null;
    target.layTopicContent = null;
    target.tvTopicContent = null;
    target.divider = null;
    target.tvDeleted = null;
  }
}
