/*
 * Binds five views of a list item holder from its item view and can release them later. The
 * constructor keeps the holder so that unbind can clear the same fields. After unbind the
 * reference is gone, so the binding cannot be used again and a further unbind does nothing.
 */
package com.weltatix.jike.business.customtopic.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.widget.view.pullbezier.PullBezierLayout;

public final class CustomTopicViewHolder_ViewBinding implements Unbinder {
   private CustomTopicViewHolder holder;

   public CustomTopicViewHolder_ViewBinding(CustomTopicViewHolder holder, View source) {
      this.holder = holder;
      holder.mIvTopicPic = Utils.findRequiredViewAsType(source, R.id.iv_topic_pic, "field 'mIvTopicPic'", ImageView.class);
      holder.tvTopicTitle = Utils.findRequiredViewAsType(source, R.id.tv_topic_title, "field 'tvTopicTitle'", TextView.class);
      holder.tvFollowers = Utils.findRequiredViewAsType(source, R.id.tv_followers, "field 'tvFollowers'", TextView.class);
      holder.tvMsgNumber = Utils.findRequiredViewAsType(source, R.id.tv_msg_number, "field 'tvMsgNumber'", TextView.class);
      holder.layPullBezier = Utils.findRequiredViewAsType(source, R.id.lay_pull_bezier, "field 'layPullBezier'", PullBezierLayout.class);
   }

   @Override
   public void unbind() {
      CustomTopicViewHolder holder = this.holder;
      // A null holder means unbind has already run, which makes repeated calls harmless.
      if (holder == null) {
         return;
      }
      // The binding drops its own reference before clearing the fields, so it no longer keeps the
      // holder or its views reachable.
      this.holder = null;
      holder.mIvTopicPic = null;
      holder.tvTopicTitle = null;
      holder.tvFollowers = null;
      holder.tvMsgNumber = null;
      holder.layPullBezier = null;
   }
}
