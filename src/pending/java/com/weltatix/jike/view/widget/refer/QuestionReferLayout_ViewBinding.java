/*
 * Fills a QuestionReferLayout's four view fields from the views with matching ids under a source
 * view, and sets them back to null on unbind. Each lookup throws if its view is missing or has the
 * wrong type.
 */
package com.weltatix.jike.view.widget.refer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.gradual.GradualLinearLayout;
import com.weltatix.jike.view.widget.SingleMultiMediaLayout;

public class QuestionReferLayout_ViewBinding implements Unbinder {
  private QuestionReferLayout target;

  public QuestionReferLayout_ViewBinding(QuestionReferLayout target, View source) {
    this.target = target;

    target.layGradual = Utils.findRequiredViewAsType(source, R.id.lay_gradual, "field 'layGradual'", GradualLinearLayout.class);
    target.layDeleted = Utils.findRequiredView(source, R.id.lay_deleted, "field 'layDeleted'");
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.layMedia = Utils.findRequiredViewAsType(source, R.id.lay_media, "field 'layMedia'", SingleMultiMediaLayout.class);
  }

  @Override
  public void unbind() {
    QuestionReferLayout target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are cleared, bindQuestion on the layout would throw a NullPointerException, so
    // unbind only after the layout is no longer being bound.
    target.layGradual = null;
    target.layDeleted = null;
    target.tvContent = null;
    target.layMedia = null;
  }
}
