/*
 * Binds the sixteen views that OriginalPostContentPresenter fills for an original post. These are
 * a banner row, collapsible text, several media and link widgets, topic views, and a bottom row of
 * time, poi and distance views. Every id is required, so a missing view or a class mismatch throws
 * at that line of the constructor. unbind empties the same fields so the presenter holds no view
 * references afterwards.
 */
package com.weltatix.jike.bu.feed.ui.card.post.presenter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.bu.personalupdate.create.ui.widget.LinkReferLayout;
import com.weltatix.jike.bu.personalupdate.create.ui.widget.TopicTagLayout;
import com.weltatix.jike.view.widget.AdvancedLinkLayout;
import com.weltatix.jike.view.widget.CollapseTextView;
import com.weltatix.jike.view.widget.LiveNoticeLayout;
import com.weltatix.jike.view.widget.MediaAreaLayout;
import com.weltatix.jike.view.widget.VideoLayout;
import com.weltatix.jike.view.widget.grid.GridPicLayout;

public final class OriginalPostContentPresenter_ViewBinding implements Unbinder {
    private OriginalPostContentPresenter target;

    public OriginalPostContentPresenter_ViewBinding(OriginalPostContentPresenter target, View source) {
        this.target = target;

        target.layPostBanner = Utils.findRequiredViewAsType(source, R.id.lay_post_banner, "field 'layPostBanner'", ViewGroup.class);
        target.tvPostBanner = Utils.findRequiredViewAsType(source, R.id.tv_post_banner, "field 'tvPostBanner'", TextView.class);
        // This lookup has no type, so it only checks that the view exists: ivPostBannerArrow
        // receives whatever View sits at this id.
        target.ivPostBannerArrow = Utils.findRequiredView(source, R.id.iv_post_banner_arrow, "field 'ivPostBannerArrow'");
        // ctvContent must be a CollapseTextView; a plain TextView at this id fails the type check.
        target.ctvContent = Utils.findRequiredViewAsType(source, R.id.ctv_content, "field 'ctvContent'", CollapseTextView.class);
        target.layVideo = Utils.findRequiredViewAsType(source, R.id.lay_video, "field 'layVideo'", VideoLayout.class);
        target.layLiveNotice = Utils.findRequiredViewAsType(source, R.id.lay_live_notice, "field 'layLiveNotice'", LiveNoticeLayout.class);
        target.glPics = Utils.findRequiredViewAsType(source, R.id.gl_pics, "field 'glPics'", GridPicLayout.class);
        target.layLinkRefer = Utils.findRequiredViewAsType(source, R.id.lay_link_refer, "field 'layLinkRefer'", LinkReferLayout.class);
        target.layAdvancedLink = Utils.findRequiredViewAsType(source, R.id.lay_advanced_link, "field 'layAdvancedLink'", AdvancedLinkLayout.class);
        target.layMediaArea = Utils.findRequiredViewAsType(source, R.id.lay_media_area, "field 'layMediaArea'", MediaAreaLayout.class);
        target.layTopicTag = Utils.findRequiredViewAsType(source, R.id.lay_topic_tag, "field 'layTopicTag'", TopicTagLayout.class);
        // layTopicEntrance, and ivBottomPoi below, are also untyped lookups, so any View subclass
        // at those ids is accepted.
        target.layTopicEntrance = Utils.findRequiredView(source, R.id.lay_topic_entrance, "field 'layTopicEntrance'");
        target.tvBottomTime = Utils.findRequiredViewAsType(source, R.id.tv_bottom_time, "field 'tvBottomTime'", TextView.class);
        target.ivBottomPoi = Utils.findRequiredView(source, R.id.iv_bottom_poi, "field 'ivBottomPoi'");
        target.tvBottomPoi = Utils.findRequiredViewAsType(source, R.id.tv_bottom_poi, "field 'tvBottomPoi'", TextView.class);
        target.tvBottomDistance = Utils.findRequiredViewAsType(source, R.id.tv_bottom_distance, "field 'tvBottomDistance'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OriginalPostContentPresenter target = this.target;
        // This guards against a second unbind, because the stored target is already null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These nulls mirror the constructor's bindings one for one. A field added above needs a
        // matching line here, or the presenter keeps that view after unbind.
        target.layPostBanner = null;
        target.tvPostBanner = null;
        target.ivPostBannerArrow = null;
        target.ctvContent = null;
        target.layVideo = null;
        target.layLiveNotice = null;
        target.glPics = null;
        target.layLinkRefer = null;
        target.layAdvancedLink = null;
        target.layMediaArea = null;
        target.layTopicTag = null;
        target.layTopicEntrance = null;
        target.tvBottomTime = null;
        target.ivBottomPoi = null;
        target.tvBottomPoi = null;
        target.tvBottomDistance = null;
    }
}
