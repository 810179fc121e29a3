/*
 * Fills TopicPresenter's view fields from a source view when constructed, and clears them again in
 * unbind. Each lookup uses ButterKnife's Utils, which fails when a required id is missing, and the
 * typed lookups also check the view's class. The binding keeps its target between the two calls,
 * so unbind acts on the same presenter the constructor filled.
 */
package com.weltatix.jike.business.main.ui.topicdetail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.widget.view.BallPulseView;
import com.weltatix.jike.widget.view.poptext.PopTextView;

/**
 * Binds the topic header views into TopicPresenter. unbind clears them all and must run only once.
 */
public final class TopicPresenter_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can reach the presenter. A null value here marks the bindings as already
     * cleared.
     */
    private TopicPresenter target;

    /**
     * Fields are set one by one in this order. If a lookup fails, the constructor stops, so fields
     * above it stay set and those below stay unset.
     */
    public TopicPresenter_ViewBinding(TopicPresenter target, View source) {
        this.target = target;

        target.ivTopicBg = Utils.findRequiredViewAsType(source, R.id.iv_topic_bg, "field 'ivTopicBg'", ImageView.class);
        // The view behind this id must be a PopTextView, not just any TextView, or the typed
        // lookup fails.
        target.tvTopicSubscribers = Utils.findRequiredViewAsType(source, R.id.tv_topic_subscribers, "field 'tvTopicSubscribers'", PopTextView.class);
        target.tvTopicContent = Utils.findRequiredViewAsType(source, R.id.tv_topic_content, "field 'tvTopicContent'", TextView.class);
        target.tvTopicIntro = Utils.findRequiredViewAsType(source, R.id.tv_topic_intro, "field 'tvTopicIntro'", TextView.class);
        // layMaintainer is bound as a plain View. The same applies to layTopicSubscribe and
        // layTopicSubLine.
        target.layMaintainer = Utils.findRequiredView(source, R.id.lay_maintainer, "field 'layMaintainer'");
        target.ivMaintainerAvatar = Utils.findRequiredViewAsType(source, R.id.iv_maintainer_avatar, "field 'ivMaintainerAvatar'", ImageView.class);
        target.tvMaintainerName = Utils.findRequiredViewAsType(source, R.id.tv_maintainer_name, "field 'tvMaintainerName'", TextView.class);
        target.tvTopicRecommendReason = Utils.findRequiredViewAsType(source, R.id.tv_topic_recommend_reason, "field 'tvTopicRecommendReason'", TextView.class);
        // Any ViewGroup is accepted for the status container, while the loading view just below
        // must be a BallPulseView.
        target.layStatusContainer = Utils.findRequiredViewAsType(source, R.id.lay_status_container, "field 'layStatusContainer'", ViewGroup.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", BallPulseView.class);
        target.layTopicSubscribe = Utils.findRequiredView(source, R.id.lay_topic_subscribe, "field 'layTopicSubscribe'");
        target.ivTopicSubscribe = Utils.findRequiredViewAsType(source, R.id.iv_topic_subscribe, "field 'ivTopicSubscribe'", ImageView.class);
        target.ivTopicNotification = Utils.findRequiredViewAsType(source, R.id.iv_topic_notification, "field 'ivTopicNotification'", ImageView.class);
        target.layTopicSubLine = Utils.findRequiredView(source, R.id.lay_topic_sub_line, "field 'layTopicSubLine'");
    }

    @Override
    public void unbind() {
        // The local copy keeps the presenter reachable, so its fields can still be nulled after
        // this.target is cleared.
        TopicPresenter target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeat call throws instead of running again.
        this.target = null;

        // Every field bound in the constructor is nulled here, so a new binding needs a matching
        // line in both places.
        target.ivTopicBg = null;
        target.tvTopicSubscribers = null;
        target.tvTopicContent = null;
        target.tvTopicIntro = null;
        target.layMaintainer = null;
        target.ivMaintainerAvatar = null;
        target.tvMaintainerName = null;
        target.tvTopicRecommendReason = null;
        target.layStatusContainer = null;
        target.loadingView = null;
        target.layTopicSubscribe = null;
        target.ivTopicSubscribe = null;
        target.ivTopicNotification = null;
        // After this line the presenter holds none of the views this binding set.
        target.layTopicSubLine = null;
    }
}
