/*
 * Assigns the content views of a MessageContentPresenter from the source view: collapsible text,
 * the view-source text, video layout, picture grid and media area. unbind clears these fields.
 * Unlike the bulletin and author bindings, a repeated unbind returns quietly instead of throwing.
 */
package com.weltatix.jike.business.feed.ui.card.message.presenter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.CollapseTextView;
import com.weltatix.jike.view.widget.MediaAreaLayout;
import com.weltatix.jike.view.widget.VideoLayout;
import com.weltatix.jike.view.widget.grid.GridPicLayout;

public final class MessageContentPresenter_ViewBinding implements Unbinder {
  private MessageContentPresenter target;

  public MessageContentPresenter_ViewBinding(MessageContentPresenter target, View source) {
    this.target = target;

    // The content text must be a CollapseTextView. The other custom layouts below are checked
    // against their own classes in the same way.
    target.ctvContent = Utils.findRequiredViewAsType(source, R.id.ctv_content, "field 'ctvContent'", CollapseTextView.class);
    target.tvViewSource = Utils.findRequiredViewAsType(source, R.id.tv_view_source, "field 'tvViewSource'", TextView.class);
    target.layVideo = Utils.findRequiredViewAsType(source, R.id.lay_video, "field 'layVideo'", VideoLayout.class);
    target.glPics = Utils.findRequiredViewAsType(source, R.id.gl_pics, "field 'glPics'", GridPicLayout.class);
    target.layMediaArea = Utils.findRequiredViewAsType(source, R.id.lay_media_area, "field 'layMediaArea'", MediaAreaLayout.class);
  }

  @Override
  public void unbind() {
    MessageContentPresenter target = this.target;
    // A second unbind finds target already null and returns quietly, leaving the fields untouched.
    if (target == null) return;
    this.target = null;

    target.ctvContent = null;
    target.tvViewSource = null;
    target.layVideo = null;
    target.glPics = null;
    target.layMediaArea = null;
  }

}
