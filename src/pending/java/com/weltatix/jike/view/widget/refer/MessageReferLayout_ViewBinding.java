/*
 * Wires MessageReferLayout's view fields to child views found by id in an inflated source view,
 * and releases them in unbind. The constructor fills the ten fields, and unbind later nulls the
 * same ten, so unbind only makes sense after construction.
 */
package com.weltatix.jike.view.widget.refer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.gradual.GradualLinearLayout;
import com.weltatix.jike.view.widget.SingleMultiMediaLayout;

/**
 * Assigns each bound view of MessageReferLayout from the inflated source view.
 */
public final class MessageReferLayout_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the layout; once set to null it marks the bindings as cleared.
   */
  private MessageReferLayout target;

  /**
   * Each listed id must exist under source; Butterknife throws on a missing view, and the quoted
   * field name ends up in that error message.
   */
  public MessageReferLayout_ViewBinding(MessageReferLayout target, View source) {
    this.target = target;

    // The AsType lookups also cast to the given class, so a view of the wrong type fails here
    // rather than at first use.
    target.layGradual = Utils.findRequiredViewAsType(source, R.id.lay_gradual, "field 'layGradual'", GradualLinearLayout.class);
    // Plain lookups are used where the field is declared only as View, so no cast is needed.
    target.layDeleted = Utils.findRequiredView(source, R.id.lay_deleted, "field 'layDeleted'");
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.layPic = Utils.findRequiredView(source, R.id.lay_pic, "field 'layPic'");
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.layMedia = Utils.findRequiredViewAsType(source, R.id.lay_media, "field 'layMedia'", SingleMultiMediaLayout.class);
    target.layTopicContent = Utils.findRequiredView(source, R.id.lay_topic_content, "field 'layTopicContent'");
    target.tvTopicContent = Utils.findRequiredViewAsType(source, R.id.tv_topic_content, "field 'tvTopicContent'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.tvDeleted = Utils.findRequiredViewAsType(source, R.id.tv_deleted, "field 'tvDeleted'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageReferLayout target = this.target;
    // Only one unbind is allowed; a repeat throws IllegalStateException because target is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the binding's own reference first lets the local copy finish the nulling while a
    // second call hits the guard above.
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
