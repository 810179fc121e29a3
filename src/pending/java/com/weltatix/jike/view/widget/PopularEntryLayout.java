/*
 * Shows one popular message as an entry with an optional picture, the message text and its title.
 * openHotMessage is hooked to the view through RxView at init; it records a HomeTabTracker event
 * and opens the popular messages screen. loadMessage asks MessageApi for hot messages and, until
 * hotMessage is set, also brings in the copy cached under "home_hot_message". cacheMessage stores
 * the first message of a non-empty list and setMessage renders it. hotMessage is the only state
 * carried from one load to the next.
 */
package com.weltatix.jike.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.weltatix.jike.R;
import com.weltatix.jike.global.SearchNavigator;
import com.weltatix.jike.lib.framework.ErrorSubscriber;
import com.weltatix.jike.lib.framework.image.ImageLoader;
import com.weltatix.jike.lib.framework.image.ImageOptions;
import com.weltatix.jike.lib.util.Lifecycles;
import com.weltatix.jike.lib.util.MessageCache;
import com.weltatix.jike.lib.util.RxLifecycle;
import com.weltatix.jike.model.api.HomeTabTracker;
import com.weltatix.jike.model.api.MessageApi;
import com.weltatix.jike.model.bean.MessageBean;

import java.util.Collections;
import java.util.List;

import rx.Observable;

public class PopularEntryLayout extends GradualLinearLayout {

    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_topic_content)
    TextView tvTopicContent;

    private MessageBean hotMessage;

    public PopularEntryLayout(Context context) {
        this(context, null, 0);
    }

    public PopularEntryLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.layout_popular_entry, this);

        // Previews look the views up by id instead of through Butter Knife and do not return
        // early, so the RxView wiring below also runs there.
        if (isInEditMode()) {
            ivPic = (ImageView) findViewById(R.id.iv_pic);
            tvMessage = (TextView) findViewById(R.id.tv_message);
            tvTopicContent = (TextView) findViewById(R.id.tv_topic_content);
        } else {
            ButterKnife.bind(this);
        }

        RxView.c(this)
                .b(v -> openHotMessage())
                .b(new ErrorSubscriber());
    }

    private void openHotMessage() {
        HomeTabTracker.trackEvent("HOME_HOT_MESSAGE_ENTRY");
        SearchNavigator.openPopularMessages(getContext());
    }

    public void loadMessage() {
        Observable<List<MessageBean>> source = MessageApi.fetchHotMessages(0);
        // Include the cached messages while no message has been loaded yet
        if (hotMessage == null) {
            source = source.e(MessageCache.read("home_hot_message", MessageBean.class));
        }
        // get(0) on an empty list throws IndexOutOfBoundsException, so the isEmpty test sits ahead
        // of it in the chain.
        source.a(RxLifecycle.bindTo((com.e.a.a.a.a_2) Lifecycles.of(getContext())))
                .b(messages -> !messages.isEmpty())
                .d(messages -> messages.get(0))
                .d(this::cacheMessage)
                .b(this::setMessage)
                .b(new ErrorSubscriber());
    }

    /**
     * Setting hotMessage makes later loadMessage calls skip the cache. The message is written as a
     * one-element list under the same key loadMessage reads, so the cached copy is always a list.
     */
    private MessageBean cacheMessage(MessageBean message) {
        hotMessage = message;
        MessageCache.write("home_hot_message", Collections.singletonList(message));
        return message;
    }

    /**
     * The picture is the first entry's middlePicUrl, or the video thumbnail when there are no
     * pictures. With neither, picUrl stays "" and the image view is hidden. For example, an empty
     * pictureUrls and a null video hide the picture but still show the text and title.
     */
    void setMessage(MessageBean message) {
        String picUrl = "";
        if (message.pictureUrls.isEmpty()) {
            if (message.video != null) {
                picUrl = message.video.thumbnailUrl;
            }
        } else {
            picUrl = message.pictureUrls.get(0).middlePicUrl;
        }
        // TextUtils.isEmpty also treats a null thumbnailUrl as empty, so a video without a
        // thumbnail hides the picture too.
        if (TextUtils.isEmpty(picUrl)) {
            ivPic.setVisibility(View.GONE);
        } else {
            ivPic.setVisibility(View.VISIBLE);
            ImageLoader.load(ivPic, picUrl,
                    ImageOptions.builder().placeholder(R.color.image_place_holder).centerCrop(true).build());
        }

        tvMessage.setText(message.getContent());
        tvTopicContent.setText(message.getTitle());
    }
}
