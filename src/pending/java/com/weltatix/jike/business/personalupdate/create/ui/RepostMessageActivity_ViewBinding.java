/*
 * Binds the repost activity's three views after the parent binding runs: a
 * CreatePersonalUpdateLayout, a MessageReferLayout read from the lay_refer id, and a comment-sync
 * checkbox. Each one is required and cast to its class.
 */
package com.weltatix.jike.business.personalupdate.create.ui;

import android.view.View;
import android.widget.CheckBox;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.business.personalupdate.create.ui.widget.CreatePersonalUpdateLayout;
import com.weltatix.jike.ui.activity.RgGenericActivity_ViewBinding;
import com.weltatix.jike.view.widget.refer.MessageReferLayout;

public final class RepostMessageActivity_ViewBinding extends RgGenericActivity_ViewBinding {
  private RepostMessageActivity target;

  public RepostMessageActivity_ViewBinding(RepostMessageActivity target, View source) {
    super(target, source);

    this.target = target;

    target.layCreatePu = Utils.findRequiredViewAsType(source, R.id.lay_create_personal_update, "field 'layCreatePu'", CreatePersonalUpdateLayout.class);
    target.layMessageRefer = Utils.findRequiredViewAsType(source, R.id.lay_refer, "field 'layMessageRefer'", MessageReferLayout.class);
    // A missing cb_sync_comment id, or a view there that is not a CheckBox, throws during
    // construction with an error naming the field cbSyncComment.
    target.cbSyncComment = Utils.findRequiredViewAsType(source, R.id.cb_sync_comment, "field 'cbSyncComment'", CheckBox.class);
  }
}
