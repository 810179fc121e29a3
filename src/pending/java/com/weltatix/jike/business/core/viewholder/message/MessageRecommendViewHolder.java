/*
 * Topic message row whose subscribe callback slides open a panel of similar topics beneath the
 * item. expandSimilarTopics toggles the panel: it shows a loading state, fetches or reuses the
 * topic's cached similar list, and animates the panel height between zero and
 * SIMILAR_TOPIC_HEIGHT. The open/closed flag is stored on the topic's recommendSimilarTopic, so
 * bindData can restore the panel at full height when a view is rebound. setLoading both shows the
 * progress bar and disables the subscribe area, keeping taps out while a toggle runs.
 */
package com.weltatix.jike.business.core.viewholder.message;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.core.viewholder.topic.TopicViewHolder;
import com.weltatix.jike.business.core.viewholder.topic.subscribe.SubscribeViewWrapper;
import com.weltatix.jike.business.core.viewholder.topic.subscribe.TopicSubscribeHolderFactory;
import com.weltatix.jike.core.function.CancelHandle;
import com.weltatix.jike.core.rx.RxLifecycleHelper;
import com.weltatix.jike.data.message.MessageDto;
import com.weltatix.jike.data.message.RecommendMessageDto;
import com.weltatix.jike.data.topic.SimilarTopicDto;
import com.weltatix.jike.data.topic.TopicDto;
import com.weltatix.jike.lib.framework.ViewHolderHost;
import com.weltatix.jike.lib.ui.anim.SimpleAnimatorListener;
import com.weltatix.jike.lib.util.ContextUtils;
import com.weltatix.jike.lib.util.DensityUtil;
import com.weltatix.jike.lib.util.RoundRectHelper;
import com.weltatix.jike.lib.util.drawable.RoundBorderDrawableBuilder;
import com.weltatix.jike.net.api.SimilarTopicApi;
import com.weltatix.jike.view.widget.SimilarTopicLayout;
import com.weltatix.jike.view.widget.TextAnimationHelper;
import com.weltatix.jike.widget.style.ButtonStyler;
import com.weltatix.jike.widget.style.ConvertViewOptions;

import io.reactivex.h_2;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class MessageRecommendViewHolder extends TopicMessageViewHolder {
    /**
     * Pixel height of the open panel, worked out once when the class loads.
     */
    private static final int SIMILAR_TOPIC_HEIGHT = DensityUtil.dp(250);
    @BindView(R.id.lay_similar_topic)
    SimilarTopicLayout laySimilarTopic;
    @BindView(R.id.tv_subscribe)
    TextView tvSubscribe;
    @BindView(R.id.tv_subscribe_area)
    View tvSubscribeArea;
    @BindView(R.id.progress_bar)
    View progressBar;

    public MessageRecommendViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    protected String getSubtitle(MessageDto dto) {
        return dto instanceof RecommendMessageDto ? ((RecommendMessageDto) dto).subtitle : super.getSubtitle(dto);
    }

    @Override
    public void onBind() {
        super.onBind();
        ButtonStyler.style(tvSubscribeArea, tvSubscribe, new ConvertViewOptions());
        // Taps on the wider area are forwarded to the subscribe text, so both reach the handler
        // installed by setupSubscribe.
        tvSubscribeArea.setOnClickListener(v -> tvSubscribe.performClick());
        // The topic supplier reads getItem() at call time, so the handler acts on whatever message
        // is bound when tapped, not the one present at onBind.
        TopicViewHolder.setupSubscribe(createSubscribeHolder(), topic -> expandSimilarTopics(getItem()), getHost(), false, () -> getItem().topic);
        laySimilarTopic.setTitle("你可能也会喜欢");
        laySimilarTopic.setPadding(laySimilarTopic.getPaddingLeft(), laySimilarTopic.getPaddingTop() + DensityUtil.dp(5), laySimilarTopic.getPaddingRight(), laySimilarTopic.getPaddingBottom());
    }

    @Override
    public void bindData(MessageDto dto, int position) {
        super.bindData(dto, position);
        // Hidden once subscribed, but forced visible again below whenever the panel is open.
        tvSubscribe.setVisibility(dto.topic.isSubscribed() ? View.GONE : View.VISIBLE);
        RoundRectHelper.apply(tvSubscribe, new RoundBorderDrawableBuilder(ContextCompat.getColor(itemView.getContext(), R.color.very_light_gray_db))
                .strokeWidth(DensityUtil.dp(0.5f))
                .radius(Integer.MAX_VALUE));
        TopicViewHolder.updateSubscribe(createSubscribeHolder(), dto.topic);

        if (dto.topic.recommendSimilarTopic.expanded && !dto.topic.recommendSimilarTopic.similarTopicList.isEmpty()) {
            laySimilarTopic.setVisibility(View.VISIBLE);
            tvSubscribe.setVisibility(View.VISIBLE);
            // Restores full height, since a finished collapse leaves the height at 0.
            laySimilarTopic.getLayoutParams().height = SIMILAR_TOPIC_HEIGHT;
            laySimilarTopic.bindTopics(() -> h_2.b(dto.topic.recommendSimilarTopic.similarTopicList), dto.topic.recommendSimilarTopic);
        } else {
            laySimilarTopic.setVisibility(View.GONE);
        }

        // Only a different message clears the loading state, so rebinding the same message
        // mid-toggle keeps the spinner and the disabled area.
        if (!dto.equals(getItem())) {
            setLoading(false);
        }
    }

    private TopicSubscribeHolderFactory createSubscribeHolder() {
        return TopicSubscribeHolderFactory.of(new SubscribeViewWrapper(tvSubscribe))
                .setCompact(false)
                .build();
    }

    @Override
    protected boolean shouldHideMedia() {
        return true;
    }

    final void expandSimilarTopics(MessageDto dto) {
        // Disables the subscribe area until cancelHandle runs, which blocks a second toggle while
        // this one is loading or animating.
        setLoading(true);
        TopicDto topic = dto.topic;
        topic.setPageName(dto.pageName());
        // The direction comes from the panel's current visibility, not from the stored flag.
        boolean expanded = laySimilarTopic.isShown();
        CancelHandle cancelHandle = () -> setLoading(false);
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(200l);
        // grows the layout when opening, shrinks it when closing
        animator.addUpdateListener(animation -> {
            float fraction = animation.getAnimatedFraction();
            // Example: collapsing at animated fraction 0.25 gives 0.75 × dp(250), about 187dp;
            // opening at the same point gives about 62dp.
            laySimilarTopic.getLayoutParams().height = (int) ((expanded ? 1.0F - fraction : fraction) * SIMILAR_TOPIC_HEIGHT);
            laySimilarTopic.requestLayout();
        });
        animator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The panel is made visible before the first frame so the growing height shows,
                // and flagged open so a rebind mid-animation keeps it.
                if (!expanded) {
                    laySimilarTopic.setVisibility(View.VISIBLE);
                    topic.recommendSimilarTopic.expanded = true;
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Closing hides the panel only after the height reaches zero.
                if (expanded) {
                    laySimilarTopic.setVisibility(View.GONE);
                    topic.recommendSimilarTopic.expanded = false;
                }
                cancelHandle.cancel();
            }
        });
        // Closing needs no data, so only opening goes through the load first.
        if (!expanded) {
            loadSimilarTopics(topic)
                    // expand only with enough topics and while this item is still shown
                    .a(list -> list.size() >= 3 && dto.equals(getItem()))
                    .b(list -> {
                        laySimilarTopic.bindTopics(() -> h_2.b(list), topic.recommendSimilarTopic);
                        animator.start();
                    })
                    .b(cancelHandle::cancel)
                    .e();
        } else {
            animator.start();
        }
    }

    private void setLoading(boolean loading) {
        // Showing is immediate, while hiding goes through TextAnimationHelper.
        if (loading) {
            progressBar.setVisibility(View.VISIBLE);
            tvSubscribeArea.setEnabled(false);
        } else {
            TextAnimationHelper.hide(progressBar);
            tvSubscribeArea.setEnabled(true);
        }
    }

    private h_2<List<SimilarTopicDto>> loadSimilarTopics(TopicDto topic) {
        // A non-empty cached list is reused as is. Otherwise the topic's similar topics are
        // fetched by id and appended to that cache, with the page name and id stamped on it, and
        // the request is tied to the lifecycle provider found from the item view's context.
        return topic.recommendSimilarTopic.similarTopicList.isEmpty() ?
                SimilarTopicApi.getSimilarTopics(topic.id)
                        .e(5, TimeUnit.SECONDS, io.reactivex.a.b.a_2.a())
                        .c(list -> {
                            topic.recommendSimilarTopic.similarTopicList.addAll(list);
                            topic.recommendSimilarTopic.setPageName(topic.pageName());
                            topic.recommendSimilarTopic.id = topic.id;
                            return topic.recommendSimilarTopic.similarTopicList;
                        })
                        .a(RxLifecycleHelper.bindLifecycle((com.trello.rxlifecycle2.b.a.a_2) ContextUtils.getLifecycleProvider(itemView.getContext())))
                : h_2.b(topic.recommendSimilarTopic.similarTopicList);
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the similar-topic layout whenever the row leaves the window.
        laySimilarTopic.release();
    }
}
