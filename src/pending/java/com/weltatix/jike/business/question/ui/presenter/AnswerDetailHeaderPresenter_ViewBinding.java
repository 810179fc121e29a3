/*
 * Connects an answer header's views to the presenter fields and clears all seven on unbind:
 * question text, view-all link, badged avatar, user info row, follow button, sliced username and
 * subtitle. Construction stops at the first missing or mistyped view with an exception naming that
 * field. Unbind may run only once per binding, and afterwards the presenter holds none of these
 * view references.
 */
package com.weltatix.jike.business.question.ui.presenter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.FollowButton;
import com.weltatix.jike.widget.view.badge.BadgeImageView;
import io.belvinor.android.widget.slicetext.SliceTextView;

public final class AnswerDetailHeaderPresenter_ViewBinding implements Unbinder {
   private AnswerDetailHeaderPresenter target;

   public AnswerDetailHeaderPresenter_ViewBinding(AnswerDetailHeaderPresenter target, View source) {
      this.target = target;
      target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
      target.tvViewAllAnswer = Utils.findRequiredViewAsType(source, R.id.tv_view_all_answer, "field 'tvViewAllAnswer'", TextView.class);
      target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", BadgeImageView.class);
      // The user info row is bound untyped, so its widget class is not checked.
      target.layUserInfo = Utils.findRequiredView(source, R.id.lay_user_info, "field 'layUserInfo'");
      target.followButton = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'followButton'", FollowButton.class);
      target.stvUsername = Utils.findRequiredViewAsType(source, R.id.stv_username, "field 'stvUsername'", SliceTextView.class);
      target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
   }

   @CallSuper
   public void unbind() {
      AnswerDetailHeaderPresenter target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // Dropping the target reference first marks this binding as spent, which the null check
         // above enforces on any later call.
         this.target = null;
         target.tvQuestion = null;
         target.tvViewAllAnswer = null;
         target.ivAvatar = null;
         target.layUserInfo = null;
         target.followButton = null;
         target.stvUsername = null;
         target.tvSubtitle = null;
      }
   }
}
