/*
 * Stores the activity's container view group once the parent binding's constructor has run. The
 * lookup throws if the id is missing or the view is not a ViewGroup, so any layout the activity
 * uses must supply one.
 */
package com.weltatix.jike.business.customtopic.ui;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.RgGenericActivity_ViewBinding;

public final class SimilarTopicListActivity_ViewBinding extends RgGenericActivity_ViewBinding {
   private SimilarTopicListActivity activity;

   public SimilarTopicListActivity_ViewBinding(SimilarTopicListActivity activity, View source) {
      super(activity, source);
      this.activity = activity;
      activity.layContainer = Utils.findRequiredViewAsType(source, R.id.lay_container, "field 'layContainer'", ViewGroup.class);
   }
}
