/*
 * Renders an original post in the feed: text content, message-type icon, action bar, pictures,
 * media area, video, link reference, author row and an optional location. setupActions runs once
 * to wire media widgets and click handlers. bindMessage refills every view from each bound post.
 * Both click handlers read the current item, so they follow whatever post the holder shows at the
 * time of the click. shouldShowTime and isCompact are false here and let subclasses change how the
 * subtitle is built.
 */
package com.weltatix.jike.business.feed.ui.neo;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.comment.ui.widget.TopCommentLayout;
import com.weltatix.jike.business.core.viewholder.message.widget.MessageArticleLayout;
import com.weltatix.jike.business.feed.helper.FeedViewBinder;
import com.weltatix.jike.business.personalupdate.create.ui.widget.LinkReferLayout;
import com.weltatix.jike.core.da.view.DaImageView;
import com.weltatix.jike.core.util.RxUtil;
import com.weltatix.jike.core.util.ScreenUtils;
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost;
import com.weltatix.jike.global.IntentRouter;
import com.weltatix.jike.lib.framework.ViewHolderHost;
import com.weltatix.jike.view.widget.GridPicLayout;
import com.weltatix.jike.view.widget.MediaAreaLayout;
import com.weltatix.jike.view.widget.VideoLayout;
import com.weltatix.jike.view.widget.popup.MenuPopup;
import com.weltatix.jike.view.widget.action.ActionLayoutStub;

import java.util.Collections;
import java.util.List;

public class MessageOriginalPostViewHolder extends UgcMessageViewHolder<OriginalPost> {

    /**
     * Computed once, when the class loads: 100dp converted to pixels. It is used both as the
     * author row's right padding and inside the location view's margin.
     */
    private static final int locationPadding = ScreenUtils.dpToPx(100.0F);

    @BindView
    View layContent;

    @BindView
    MessageArticleLayout layArticle;

    @BindView
    ImageView ivMessageType;

    @BindView
    View divider;

    @BindView
    GridPicLayout glPics;

    @BindView
    MediaAreaLayout layMediaArea;

    @BindView
    VideoLayout layVideo;

    @BindView
    TopCommentLayout layTopComment;

    @BindView
    LinkReferLayout layLinkRefer;

    @BindView
    ActionLayoutStub layAction;

    @BindView
    View layAuthor;

    @BindView
    DaImageView ivAvatar;

    @BindView
    TextView tvScreenName;

    @BindView
    View layLocation;

    @BindView
    TextView tvLocation;

    public MessageOriginalPostViewHolder(View view, ViewHolderHost host) {
        super(view, host);
    }

    @Override
    public void setupActions() {
        ((ViewStub) itemView.findViewById(R.id.lay_message_link_author_stub)).inflate();
        super.setupActions();

        // These calls set up the media widgets once per holder; FeedViewBinder.bindMedia and
        // bindLinkRefer fill them for each post in bindMessage.
        FeedViewBinder.setupPics(this, glPics);
        FeedViewBinder.setupMediaArea(this, layMediaArea);
        FeedViewBinder.setupVideo(this, layVideo);
        FeedViewBinder.setupLinkRefer(this, layLinkRefer);

        // The top comment is hidden for every post this holder shows, because bindMessage never
        // makes it visible again.
        layTopComment.setVisibility(View.GONE);

        // Author clicks are ignored while no item is bound; otherwise they go to the inherited
        // avatar handler.
        RxUtil.clicks(layAuthor)
                .a(o -> hasItem())
                .e(o -> {
                    onAvatarClick();
                });

        RxUtil.clicks(layLocation)
                .a(o -> hasItem())
                .e(o -> {
                    // The location row is only visible when post.hasPoi() held at the last bind,
                    // so this reads poi from the post bound now.
                    IntentRouter.openPoi(itemView.getContext(), ((OriginalPost) getItem()).poi.poiId);
                });
    }

    @Override
    public void bindMessage(OriginalPost post, int position) {
        super.bindMessage(post, position);

        // Compact mode shows only the creation time. Otherwise the binder builds the subtitle and
        // is told whether to include the time.
        if (isCompact()) {
            tvSubtitle.setText(post.createdAt.toDisplayString());
        } else {
            FeedViewBinder.bindSubtitle(tvSubtitle, post, shouldShowTime());
        }

        FeedViewBinder.bindContent(layContent, layArticle, post);
        FeedViewBinder.bindMessageType(ivMessageType, divider, post);
        FeedViewBinder.bindAction(layAction, post);
        FeedViewBinder.bindMedia(this, layVideo, glPics, layMediaArea, post);
        FeedViewBinder.bindLinkRefer(layLinkRefer, post);

        bindAvatar(ivAvatar, post);
        tvScreenName.setText(post.user.screenName());

        boolean hasPoi = post.hasPoi();
        layLocation.setVisibility(hasPoi ? View.VISIBLE : View.GONE);
        // When a location exists, the author row keeps 100dp free on its right; when there is
        // none, the padding is reset to 0 so a recycled holder does not keep it.
        layAuthor.setPadding(0, 0, hasPoi ? locationPadding : 0, 0);

        if (hasPoi) {
            // The location view's left margin then becomes 10dp minus locationPadding, which is
            // −90dp in pixels. The margin is only set when a location exists, and a hidden
            // location view keeps its old margin.
            tvLocation.setText(post.poi.name);

            ((ViewGroup.MarginLayoutParams) layLocation.getLayoutParams()).leftMargin = ScreenUtils.dpToPx(10.0F) - locationPadding;
        }
    }

    protected boolean shouldShowTime() {
        return false;
    }

    protected boolean isCompact() {
        return false;
    }

    @Override
    protected List<MenuPopup.MenuItem> getExtraMenuItems(OriginalPost post) {
        return Collections.emptyList();
    }

    @Override
    protected boolean isContentIndented() {
        return true;
    }

    @Override
    protected String getPublishText(OriginalPost originalPost) {
        return " 发布";
    }

    @Override
    public void dispatchVideoEvent(int type, Object arg) {
        super.dispatchVideoEvent(type, arg);

        // Video events go through the inherited handling first and are then passed on to the video
        // layout, when one is bound.
        if (layVideo != null) {
            layVideo.dispatchVideoEvent(type, arg);
        }
    }

}
