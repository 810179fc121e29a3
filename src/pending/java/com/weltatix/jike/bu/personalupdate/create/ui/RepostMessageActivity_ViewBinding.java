/*
 * Binds the repost activity's post editor, the referenced-message layout and the sync-comment
 * checkbox, and clears all three in unbind().
 */
package com.weltatix.jike.bu.personalupdate.create.ui;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.bu.personalupdate.create.ui.widget.CreatePostLayout;
import com.weltatix.jike.view.widget.refer.MessageReferLayout;

public final class RepostMessageActivity_ViewBinding implements Unbinder {
  private RepostMessageActivity target;

  public RepostMessageActivity_ViewBinding(RepostMessageActivity target, View view) {
    this.target = target;

    // The field name layCreatePu differs from its id lay_create_post. The id selects the view, and
    // the quoted name appears only in the error thrown when the view is missing.
    target.layCreatePu = Utils.findRequiredViewAsType(view, R.id.lay_create_post, "field 'layCreatePu'", CreatePostLayout.class);
    target.layMessageRefer = Utils.findRequiredViewAsType(view, R.id.lay_message_refer, "field 'layMessageRefer'", MessageReferLayout.class);
    // Binding throws if cb_sync_comment is absent or is not a CheckBox.
    target.cbSyncComment = Utils.findRequiredViewAsType(view, R.id.cb_sync_comment, "field 'cbSyncComment'", CheckBox.class);
  }

  @Override
  public void unbind() {
    RepostMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layCreatePu = null;
    target.layMessageRefer = null;
    target.cbSyncComment = null;
  }
}
