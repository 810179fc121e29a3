/*
 * Recommended-topic card that swaps its picture, title and subscribe button by using pairs of
 * outgoing ("disappear") and incoming ("appear") views inside SwitcherLayouts. The first picture
 * or title is set directly. Later ones start a switch: the incoming view gets the new value when
 * the animation starts, the outgoing view is darkened or faded while it still shows the old value,
 * and at the end the outgoing view takes the new value too, so the pair matches again. Tapping the
 * card opens whichever topic is current at tap time.
 */
package com.weltatix.jike.view.widget;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.weltatix.jike.R;
import com.weltatix.jike.app.rx.DefaultSubscriber;
import com.weltatix.jike.business.core.viewholder.topic.SubscribeOption;
import com.weltatix.jike.business.core.viewholder.topic.TopicViewHolder;
import com.weltatix.jike.data.topic.TopicBean;
import com.weltatix.jike.global.RouteUtil;
import com.weltatix.jike.model.pref.PreferenceStore;
import com.weltatix.jike.util.ImageViewUtil;
import com.weltatix.jike.widget.listener.SimpleAnimatorListener;
import com.weltatix.jike.widget.view.ConvertView;
import com.weltatix.jike.widget.view.SwitcherLayout;
import com.weltatix.jike.widget.view.base.BaseMessageView;

public class AutoRecommendTopicItem extends BaseMessageView {
    /**
     * Topic currently shown; it is null until setTopicBean runs, and taps are ignored while it is
     * null.
     */
    TopicBean topicBean;
    @BindView(R.id.lay_recommend_topic)
    View mLayRecommendTopic;
    @BindView(R.id.lay_pic)
    SwitcherLayout mLayPic;
    @BindView(R.id.iv_pic_disappear)
    ImageView mIvPicDisappear;
    @BindView(R.id.iv_pic_appear)
    public ImageView mIvPicAppear;
    @BindView(R.id.iv_subscribe_disappear)
    ConvertView mIvSubscribeDisappear;
    @BindView(R.id.iv_subscribe_appear)
    ConvertView mIvSubscribeAppear;
    @BindView(R.id.lay_tv)
    SwitcherLayout mLayTv;
    @BindView(R.id.tv_title_disappear)
    TextView mTvTitleDisappear;
    @BindView(R.id.tv_title_appear)
    TextView mTvTitleAppear;

    public AutoRecommendTopicItem(Context context) {
        this(context, null);
    }

    public AutoRecommendTopicItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoRecommendTopicItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.layout_auto_recommend_topic, this);
        // In the layout editor only two views are looked up, and binding and the click stream are
        // skipped so the preview can render.
        if (isInEditMode()) {
            mLayPic = (SwitcherLayout) findViewById(R.id.lay_pic);
            mLayRecommendTopic = findViewById(R.id.lay_recommend_topic);
            return;
        }
        ButterKnife.bind(this);
        // The lambda reads the field at tap time, so later setTopicBean calls change where a tap
        // leads without resubscribing.
        RxView.clicks(mLayRecommendTopic)
                .doOnNext(ignore -> {
                    if (topicBean != null) {
                        RouteUtil.openTopic(getContext(), topicBean);
                    }
                })
                .subscribe(new DefaultSubscriber<>());

    }

    public void setImageDrawable(final Drawable drawable) {
        // An empty picture or a plain-colour placeholder counts as having no image yet. In that
        // case the subscribe buttons are shown and the new image is placed without a switch
        // animation.
        if (mIvPicAppear.getDrawable() == null || mIvPicAppear.getDrawable() instanceof ColorDrawable) {
            mIvSubscribeAppear.setVisibility(View.VISIBLE);
            mIvSubscribeDisappear.setVisibility(View.VISIBLE);
            mIvPicDisappear.setImageDrawable(drawable);
            // The outgoing view already holds the image, so only the incoming view needs the
            // fade-in.
            ImageViewUtil.fadeInDrawable(mIvPicAppear, drawable);
        } else {
            mLayPic.startSwitch(new SimpleAnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {
                    mIvPicAppear.setImageDrawable(drawable);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mIvPicDisappear.setImageDrawable(drawable);
                    // Removes the darkening tint, so the outgoing view is plain again before the
                    // next switch.
                    mIvPicDisappear.clearColorFilter();
                }
            }, animation -> {
                // 旧图逐渐变暗
                int argb = Color.argb((int) ((animation.getAnimatedFraction() * 0.28 + 0.02) * 255.0), 0, 0, 0);
                // The tint's alpha runs from (int)(0.02×255)=5 at the start to (int)(0.30×255)=76
                // at the end, so at half way it is (int)(0.17×255)=43.
                mIvPicDisappear.setColorFilter(argb);
            });
        }
    }

    public void setTopicBean(TopicBean topicBean) {
        // Binds the outgoing button to the previous topic, so during a switch it matches the topic
        // being replaced. On the first call there is no previous topic and this step is skipped.
        if (this.topicBean != null) {
            TopicViewHolder.bindSubscribeButton(SubscribeOption.with(mIvSubscribeDisappear)
                    .subscribeRes(new ConvertView.ConvertResource(R.drawable.ic_auto_rec_subscribe))
                    .subscribedRes(new ConvertView.ConvertResource(R.drawable.ic_auto_rec_subscribed)).build(), this.topicBean);
        }
        TopicViewHolder.bindSubscribeButton(SubscribeOption.with(mIvSubscribeAppear)
                .subscribeRes(new ConvertView.ConvertResource(R.drawable.ic_auto_rec_subscribe))
                .subscribedRes(new ConvertView.ConvertResource(R.drawable.ic_auto_rec_subscribed)).build(), topicBean);
        // Sets up the incoming button; any subscription change stores whether the topic's raw
        // subscribe status is non-zero. The supplier returns this call's parameter, not the field.
        TopicViewHolder.setupSubscribeButton(SubscribeOption.with(mIvSubscribeAppear)
                .subscribeRes(new ConvertView.ConvertResource(R.drawable.ic_auto_rec_subscribe))
                .subscribedRes(new ConvertView.ConvertResource(R.drawable.ic_auto_rec_subscribed))
                .onSubscribeChanged(bean -> PreferenceStore.put("HOME_CHANGE_AUTO_REC_SUBSCRIBE", bean.subscribedStatusRawValue != 0))
                .build(), () -> topicBean, null, false);
        // The field is assigned last so that the check above still sees the previous topic.
        this.topicBean = topicBean;
    }

    public void setTitle(final String str) {
        // With no title yet, both views get the text directly and nothing is animated.
        if (TextUtils.isEmpty(mTvTitleAppear.getText())) {
            mTvTitleAppear.setText(str);
            mTvTitleDisappear.setText(str);
        } else {
            mLayTv.startSwitch(new SimpleAnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {
                    mTvTitleAppear.setText(str);
                    // The outgoing title must be fully opaque at the start, because the previous
                    // switch left it at alpha 0.
                    mTvTitleDisappear.setAlpha(1.0f);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mTvTitleDisappear.setText(str);
                }
            }, animation -> mTvTitleDisappear.setAlpha(1.0F - animation.getAnimatedFraction()));
        }
    }

}
