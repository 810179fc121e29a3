/*
 * Looks up the answer composer's views in the source view by id and assigns each one to a field of
 * the target activity, after the parent binding has done its own lookups. Each lookup fails at
 * once with an exception naming the field if the id is absent or the view has the wrong type.
 */
package com.weltatix.jike.business.question.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.RgGenericActivity_ViewBinding;

public final class CreateAnswerActivity_ViewBinding extends RgGenericActivity_ViewBinding {
   private CreateAnswerActivity target;

   public CreateAnswerActivity_ViewBinding(CreateAnswerActivity target, View source) {
      super(target, source);
      this.target = target;
      target.mLayContainer = Utils.findRequiredViewAsType(source, R.id.lay_container, "field 'mLayContainer'", ViewGroup.class);
      target.mLaySend = Utils.findRequiredViewAsType(source, R.id.lay_send, "field 'mLaySend'", ViewGroup.class);
      target.mBtnAddPic = Utils.findRequiredView(source, R.id.btn_add_pic, "field 'mBtnAddPic'");
      target.mTvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'mTvSend'", TextView.class);
      // Bound as the Checkable interface, so any checkable widget placed at this id satisfies the
      // cast.
      target.mCbSyncPersonalUpdate = Utils.findRequiredViewAsType(source, R.id.cb_sync_personal_update, "field 'mCbSyncPersonalUpdate'", Checkable.class);
      target.answerRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'answerRecyclerView'", RecyclerView.class);
   }
}
