/*
 * Tile view that shows a topic's picture and text and opens the topic when clicked. The
 * constructors inflate the tile layout and bind the picture and text views. bind loads the topic's
 * square thumbnail, sets the text, and subscribes a click handler that opens the topic and records
 * a view event.
 */
package com.weltatix.jike.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.weltatix.fastglide.request.FastGlide;
import com.weltatix.jike.R;
import com.weltatix.jike.core.util.RxViews;
import com.weltatix.jike.data.topic.TopicDto;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.model.api.EventTracker;

public class CategoryTopicItem extends GradualLinearLayout {

    @BindView(R.id.lay_topic_pic)
    FadeInImage layTopicPic;
    @BindView(R.id.gradual_mask)
    TextView tvTopicContent;

    public CategoryTopicItem(Context context) {
        this(context, null, 0);
    }

    public CategoryTopicItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryTopicItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.layout_category_topic, this);
        if (isInEditMode()) {
            layTopicPic = (FadeInImage) findViewById(R.id.lay_topic_pic);
            tvTopicContent = (TextView) findViewById(R.id.gradual_mask);
        } else {
            ButterKnife.bind(this);
        }
    }

    public void bind(TopicDto dto, boolean big) {
        // A big tile hands the loaded drawable to the FadeInImage through a custom target.
        // Otherwise the image goes straight into its ivTwo child, with a placeholder colour shown
        // while it loads.
        if (big) {
            FastGlide.with(getContext())
                    .load(dto.preferSquareThumbnailPicUrl())
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            layTopicPic.setDrawable(resource);
                        }

                        // Left empty, so clearing the request does not touch the picture view.
                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }
                    });
        } else {
            FastGlide.with(getContext())
                    .load(dto.preferSquareThumbnailPicUrl())
                    .placeholder(R.color.image_placeholder)
                    .into(this.layTopicPic.ivTwo);
        }
        tvTopicContent.setText(dto.content);
        // Each click opens the topic by its id and ref, then tracks a view_topic event for the dto
        // with no extra arguments.
        RxViews.clicks(this).doOnNext(o -> {
            Navigator.openTopic(getContext(), dto.id, dto.ref);
            EventTracker.track(dto, "view_topic", new Object[0]);
        }).subscribe();
    }
}
