/*
 * Looks up three views of the activity in the given root view and stores them in the activity's
 * fields, after the parent binding's constructor has run. Each lookup throws an exception naming
 * the field if the id is missing or the view found has a different type.
 */
package com.weltatix.jike.business.customtopic.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.RgGenericActivity_ViewBinding;

public final class CustomTopicInfoActivity_ViewBinding extends RgGenericActivity_ViewBinding {
   private CustomTopicInfoActivity activity;

   public CustomTopicInfoActivity_ViewBinding(CustomTopicInfoActivity activity, View source) {
      super(activity, source);
      this.activity = activity;
      activity.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
      activity.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
      activity.layFormula = Utils.findRequiredViewAsType(source, R.id.lay_custom_topic_formula, "field 'layFormula'", LinearLayout.class);
   }
}
