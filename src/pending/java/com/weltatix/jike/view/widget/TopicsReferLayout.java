/*
 * Shows up to two referenced topics, each with a thumbnail and a name, plus a "more" entry on a
 * gray rounded background, and hides itself when there is nothing to show. bindTopics fills its
 * own lists from the arguments. When both are non-empty, updateTopics binds the first row, shows
 * the second row only when there are at least as many reasons as rows, and shows "more" when there
 * are more reasons than rows. Tapping a row opens that topic and then runs the optional click
 * action; tapping "more" opens topics for the stored reasons.
 */
package com.weltatix.jike.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.weltatix.jike.R;
import com.weltatix.jike.core.da.view.DaFrameLayout;
import com.weltatix.jike.library.data.server.meta.topic.Topic;
import com.weltatix.jike.glide.request.ImageLoader;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.ktx.common.CollectionExtKt;
import com.weltatix.jike.view.contract.TopicsReferView;
import com.weltatix.jike.widget.view.ViewStyler;

import java.util.ArrayList;
import java.util.List;

public class TopicsReferLayout extends DaFrameLayout implements TopicsReferView {

  @BindViews({R.id.lay_topic_1, R.id.lay_topic_2})
  List<View> mLayTopics;
  @BindViews({R.id.iv_topic_1, R.id.iv_topic_2})
  List<ImageView> mIvTopics;
  @BindViews({R.id.tv_topic_1, R.id.tv_topic_2})
  List<TextView> mTvTopics;
  @BindViews({R.id.divider_1, R.id.divider_2})
  List<View> mDividers;
  @BindView(R.id.more)
  View mMore;

  private List<Topic> topics = new ArrayList<>();
  private ArrayList<String> reasons = new ArrayList<>();
  private kotlin.jvm.functions.Function0 clickAction;

  public TopicsReferLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TopicsReferLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    inflate(getContext(), R.layout.layout_topics_refer, this);
    // The background style is applied before the edit-mode return, so previews show it too; only
    // view binding is skipped there.
    ViewStyler.withColor(R.color.jike_background_gray)
        .cornerRadius(R.dimen.personal_update_refer_round_rect_radius)
        .applyTo(this);
    if (isInEditMode()) {
      return;
    }
    ButterKnife.bind(this);
  }

  @Override
  public void bindTopics(List<Topic> topics, List<String> reasons) {
    CollectionExtKt.resetWith(this.topics, topics);
    CollectionExtKt.resetWith(this.reasons, reasons);
    // If either argument list is empty the whole layout is hidden and no row is bound.
    if (topics.isEmpty() || reasons.isEmpty()) {
      setVisibility(View.GONE);
    } else {
      setVisibility(View.VISIBLE);
      updateTopics();
    }
  }

  @Override
  public void setClickAction(kotlin.jvm.functions.Function0 clickAction) {
    this.clickAction = clickAction;
  }

  private void updateTopics() {
    bindTopic(0);
    // The count comes from reasons, not topics, so when there are two or more reasons, topics must
    // hold at least two entries or topics.get(1) throws. Example: with 2 rows, 3 reasons show both
    // rows and "more"; 1 reason shows only the first row.
    final int topicCount = reasons.size();
    int topicViewCount = mLayTopics.size();
    setTopicsVisible(topicCount >= topicViewCount);
    updateMore(topicCount > topicViewCount);
  }

  @SuppressLint("CheckResult")
  private void bindTopic(int index) {
    final Topic topic = topics.get(index);
    ImageLoader.with(getContext()).load(topic.preferThumbnailUrl()).placeholder(R.color.image_placeholder)
        .into(mIvTopics.get(index));
    mTvTopics.get(index).setText(topic.content);
    com.b.a.b.b_2.c(mLayTopics.get(index))
        .b(o -> onTopicClicked(topic, o))
        .m();

  }

  private void onTopicClicked(Topic topic, Object o) throws Exception {
    Navigator.openTopic(getContext(), topic.id, topic.ref);
    // Navigation always happens first, and a null action is simply skipped.
    if (clickAction != null) {
      clickAction.invoke();
    }
  }

  private void setTopicsVisible(boolean topic2Visible) {
    // The first divider sits between rows one and two, so it shares row two's visibility.
    mDividers.get(0).setVisibility(topic2Visible ? View.VISIBLE : View.GONE);
    mLayTopics.get(1).setVisibility(topic2Visible ? View.VISIBLE : View.GONE);

    if (topic2Visible) {
      bindTopic(1);
    }
  }

  @SuppressLint("CheckResult")
  private void updateMore(boolean moreVisible) {
    final int visibility = moreVisible ? View.VISIBLE : View.GONE;

    // The second divider and "more" share one visibility value, so the divider never shows on its
    // own.
    mDividers.get(1).setVisibility(visibility);
    mMore.setVisibility(visibility);
    if (moreVisible) {
      com.b.a.b.b_2.c(mMore)
          .b(o -> onMoreClicked(o))
          .m();
    }
  }

  private void onMoreClicked(Object o) throws Exception {
    Navigator.openTopics(getContext(), reasons);
  }

}
