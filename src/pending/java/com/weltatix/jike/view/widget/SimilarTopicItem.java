/*
 * Renders one similar-topic entry as a rounded thumbnail beside its text. The constructor inflates
 * the layout and binds the two views. setData fills them from a TopicBean, wires a callback that
 * opens the topic, and keeps the bean in topic.
 */
package com.weltatix.jike.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.weltatix.jike.R;
import com.weltatix.jike.core.rx.DefaultSubscriber;
import com.weltatix.jike.data.topic.TopicBean;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.lib.image.glide.ImageLoader;
import com.weltatix.jike.lib.image.glide.transformation.RoundedCornerTransformation;
import com.weltatix.jike.lib.util.DensityUtil;

public class SimilarTopicItem extends GradualLinearLayout {

    @BindView
    ImageView mIvTopicPic;
    @BindView
    TextView mTvTopicContent;

    /**
     * Last bean passed to setData; null until then.
     */
    public TopicBean topic;

    public SimilarTopicItem(Context context) {
        this(context, null);
    }

    public SimilarTopicItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimilarTopicItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.layout_similar_topic_item, this);
        // In the layout editor the views are found directly by id instead of through
        // ButterKnife.bind.
        if (isInEditMode()) {
            mIvTopicPic = (ImageView) findViewById(R.id.iv_topic_pic);
            mTvTopicContent = (TextView) findViewById(R.id.tv_topic_content);
        } else {
            ButterKnife.bind(this);
        }
    }

    public void setData(TopicBean data) {
        // Loads the thumbnail from preferSquareThumbnailPicUrl with 3 dp rounded corners, showing
        // the placeholder color until it arrives.
        ImageLoader.with(getContext()).load(data.preferSquareThumbnailPicUrl()).transform(new BitmapTransformation[]{new RoundedCornerTransformation(getContext(), DensityUtil.dp(3))}).placeholder(R.color.image_placeholder).into(mIvTopicPic);
        mTvTopicContent.setText(data.getContent());
        // Hands this view to a_2.d and, through b, a callback that opens this topic with
        // Navigator. The lambda captures data, so each call wires the bean it was given.
        com.d.a.b.a_2.d(this).b(v -> Navigator.openTopic(getContext(), data)).b(new DefaultSubscriber());
        topic = data;
    }
}
