/*
 * Binds the text, media, link and topic views of an original-post content area into an
 * OriginalPostContentPresenter, and nulls them again in unbind. Every lookup is required, so any
 * layout used with this presenter must contain all seven ids.
 */
package com.weltatix.jike.business.feed.ui.card.post.presenter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.business.personalupdate.create.ui.widget.LinkReferLayout;
import com.weltatix.jike.business.personalupdate.create.ui.widget.TopicTagLayout;
import com.weltatix.jike.view.widget.CollapseTextView;
import com.weltatix.jike.view.widget.MediaAreaLayout;
import com.weltatix.jike.view.widget.VideoLayout;
import com.weltatix.jike.view.widget.grid.GridPicLayout;

public final class OriginalPostContentPresenter_ViewBinding implements Unbinder {
  private OriginalPostContentPresenter target;

  public OriginalPostContentPresenter_ViewBinding(OriginalPostContentPresenter target,
      View source) {
    this.target = target;

    // Typed lookups throw when the id is absent or the view is not the named class, for example a
    // lay_video that is not a VideoLayout.
    target.ctvContent = Utils.findRequiredViewAsType(source, R.id.ctv_content, "field 'ctvContent'", CollapseTextView.class);
    target.layVideo = Utils.findRequiredViewAsType(source, R.id.lay_video, "field 'layVideo'", VideoLayout.class);
    target.glPics = Utils.findRequiredViewAsType(source, R.id.gl_pics, "field 'glPics'", GridPicLayout.class);
    target.layLinkRefer = Utils.findRequiredViewAsType(source, R.id.lay_link_refer, "field 'layLinkRefer'", LinkReferLayout.class);
    target.layMediaArea = Utils.findRequiredViewAsType(source, R.id.lay_media_area, "field 'layMediaArea'", MediaAreaLayout.class);
    target.layTopicTag = Utils.findRequiredViewAsType(source, R.id.lay_topic_tag, "field 'layTopicTag'", TopicTagLayout.class);
    // layTopicEntrance is fetched untyped as a plain View, so only its presence is checked.
    target.layTopicEntrance = Utils.findRequiredView(source, R.id.lay_topic_entrance, "field 'layTopicEntrance'");
  }

  @Override
  public void unbind() {
    OriginalPostContentPresenter target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target before the fields turns a repeated unbind into the exception above.
    this.target = null;

    target.ctvContent = null;
    target.layVideo = null;
    target.glPics = null;
    target.layLinkRefer = null;
    target.layMediaArea = null;
    target.layTopicTag = null;
    target.layTopicEntrance = null;
  }
}
