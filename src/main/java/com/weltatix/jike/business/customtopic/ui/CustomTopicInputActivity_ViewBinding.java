/*
 * Fills nine view fields of the activity from the root view it is given, after the parent
 * binding's constructor has run. The fields are set in a fixed order, and a lookup that fails
 * throws at once. The fields above it are then already set, and the ones below it stay unassigned.
 */
package com.weltatix.jike.business.customtopic.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.RgGenericActivity_ViewBinding;

public final class CustomTopicInputActivity_ViewBinding extends RgGenericActivity_ViewBinding {
   private CustomTopicInputActivity activity;

   public CustomTopicInputActivity_ViewBinding(CustomTopicInputActivity activity, View source) {
      // Java requires the parent constructor to run first, so the parent binding's lookups finish
      // before these fields are filled.
      super(activity, source);
      this.activity = activity;
      activity.tvToolbarAction = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_action, "field 'tvToolbarAction'", TextView.class);
      activity.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
      activity.ivClearContent = Utils.findRequiredViewAsType(source, R.id.iv_clear_content, "field 'ivClearContent'", ImageView.class);
      activity.layInput = Utils.findRequiredViewAsType(source, R.id.lay_input, "field 'layInput'", RelativeLayout.class);
      activity.tvRemainCount = Utils.findRequiredViewAsType(source, R.id.tv_remain_count, "field 'tvRemainCount'", TextView.class);
      activity.tvSuggestLabel = Utils.findRequiredViewAsType(source, R.id.tv_suggest_label, "field 'tvSuggestLabel'", TextView.class);
      activity.tvSuggest = Utils.findRequiredViewAsType(source, R.id.tv_suggest, "field 'tvSuggest'", TextView.class);
      // Only this lookup has no type check, so layTutorial is held as a plain View and the layout
      // may use any view type for that id.
      activity.layTutorial = Utils.findRequiredView(source, R.id.lay_tutorial, "field 'layTutorial'");
      activity.tvTutorial = Utils.findRequiredViewAsType(source, R.id.tv_tutorial, "field 'tvTutorial'", TextView.class);
   }
}
