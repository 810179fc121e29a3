/*
 * Shows a feed message that carries a recommendation, on top of what TopicMessageViewHolder
 * already renders. onInitView attaches a press effect to the subscribe area and starts a
 * SubscribeController, giving it a callback built around this holder. bind adds a title with an
 * icon and shows a dislike arrow only when the bean has reasons. It also records a one-time
 * received event and lays out the topic and subscribe controls. The dislike dialog lives in the
 * `dialog` field so the option listener can reach its confirm button.
 */
package com.weltatix.jike.business.feed.ui;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.d.a.b.a_2;
import com.weltatix.jike.R;
import com.weltatix.jike.base.rx.DefaultSubscriber;
import com.weltatix.jike.business.core.viewholder.message.TopicMessageViewHolder;
import com.weltatix.jike.business.core.viewholder.topic.SubscribeController;
import com.weltatix.jike.data.message.DislikeReason;
import com.weltatix.jike.data.message.MessageBean;
import com.weltatix.jike.data.message.RecommendMessageBean;
import com.weltatix.jike.lib.framework.ViewHolderHost;
import com.weltatix.jike.lib.ui.DialogHelper;
import com.weltatix.jike.lib.ui.ToastHelper;
import com.weltatix.jike.lib.util.DensityUtil;
import com.weltatix.jike.model.api.ClickTracker;
import com.weltatix.jike.model.api.DislikeApi;
import com.weltatix.jike.widget.effect.PressEffect;
import com.weltatix.jike.widget.effect.RippleHelper;
import com.weltatix.jike.widget.view.ChoiceLayout;

import java.util.List;

import rx.Observable;

public class MessageRecommendationViewHolder extends TopicMessageViewHolder {

    @BindView(R.id.tv_recommend_title)
    TextView mTvRecommendTitle;
    @BindView(R.id.lay_action)
    View mLayAction;
    @BindView(R.id.lay_subscribe)
    View mLaySubscribe;
    @BindView(R.id.iv_subscribe)
    ImageView mIvSubscribe;
    @BindView(R.id.tv_subscribe)
    TextView mTvSubscribe;
    @BindView(R.id.iv_drop_down)
    ImageView mIvDropDown;
    @BindView(R.id.lay_topic)
    View mLayTopic;

    public MessageRecommendationViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void onInitView() {
        super.onInitView();

        RippleHelper.attach(mLaySubscribe, new PressEffect());
        // The supplier calls getBean() each time it is asked rather than capturing one bean, and
        // returns null while nothing is bound, so one controller serves every message this holder
        // is later bound to.
        new SubscribeController(new SubscribeStateCallback(this), () -> hasBean() ? getBean().topic : null).setHost(getHost()).start();
    }

    @Override
    public void bind(MessageBean message, int position) {
        super.bind(message, position);
        if (message instanceof RecommendMessageBean) {
            RecommendMessageBean bean = (RecommendMessageBean) message;

            mTvRecommendTitle.setText(bean.recommendTitle);
            Drawable drawable = ContextCompat.getDrawable(mTvRecommendTitle.getContext(), R.drawable.ic_recommend_message);
            // The icon square follows the title's text size in pixels; for example 14sp at density
            // 3 gives 42, so the bounds become 0,0,42,42 and the icon scales with the font.
            int size = (int) mTvRecommendTitle.getTextSize();
            drawable.setBounds(0, 0, size, size);
            mTvRecommendTitle.setCompoundDrawables(drawable, null, null, null);

            // drop down
            boolean showDrop = !bean.dislikeReasons.isEmpty();
            mIvDropDown.setVisibility(showDrop ? View.VISIBLE : View.GONE);
            if (showDrop) {
                a_2.d(mIvDropDown)
                        .b(v -> showDislikeDialog(bean))
                        .b(new DefaultSubscriber<>());
            }

            // The flag is stored on the bean, so when the message scrolls off and is rebound the
            // received event is not sent again.
            if (!bean.tracked) {
                bean.tracked = true;
                ClickTracker.trackOnce("tab2_recommend_message_received", "extra_id", bean.id
                        , "recommend_reason", bean.recommendTitle);
            }
        }

        // This part runs for every message type, not only recommendation beans.
        boolean hasTopic = message.topic != null;
        mLayTopic.setVisibility(hasTopic ? View.VISIBLE : View.GONE);
        ((RelativeLayout.LayoutParams) mLayAction.getLayoutParams()).addRule(RelativeLayout.ALIGN_TOP, hasTopic ? R.id.lay_topic : R.id.tv_recommend_title);
        // The button resets to the unfollowed look because a recycled holder may still show the
        // followed state from a previous item.
        boolean showSubscribe = hasTopic && !message.topic.isSubscribed();
        mLaySubscribe.setVisibility(showSubscribe ? View.VISIBLE : View.GONE);
        if (showSubscribe) {
            updateSubscribeState(false);
        }
    }

    /**
     * Called from bind with false and package-visible for outside callers; INVISIBLE keeps the
     * icon's space so the label does not shift.
     */
    void updateSubscribeState(boolean subscribed) {
        mTvSubscribe.setText(subscribed ? "已关注" : "关注");
        mTvSubscribe.setTextColor(ContextCompat.getColor(mTvSubscribe.getContext(), subscribed ? R.color.gray_bf : R.color.message_title));
        mIvSubscribe.setVisibility(subscribed ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Builds a multi-choice list in which each option exposes a reason's text as its label and the
     * reason's key as its value.
     */
    private void showDislikeDialog(RecommendMessageBean bean) {
        List<DislikeReason> options = bean.dislikeReasons;
        ChoiceLayout layout = new ChoiceLayout(itemView.getContext());
        int pd = DensityUtil.dimen(R.dimen.jike_list_common_margin);
        layout.setPadding(pd, pd, pd, pd);
        layout.setMultiChoice(true);
        layout.setOptions(Observable.a(options).d(reason -> new ChoiceLayout.Option() {
            @Override
            public String getText() {
                return reason.text;
            }

            @Override
            public Object getKey() {
                return reason.key;
            }
        }));
        // the confirm button is only enabled while at least one reason is selected
        layout.setEditListener(() -> {
            // The listener can fire before the field is assigned or before the dialog is shown,
            // when no button exists yet.
            if (dialog != null && dialog.getButton(DialogInterface.BUTTON_POSITIVE) != null) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(!layout.getSelectItems().isEmpty());
            }
        });

        dialog = DialogHelper.builder(itemView.getContext())
                .a("不喜欢？请选择理由")
                .b(layout)
                .a(R.string.ok, (dialogInterface, which) -> {
                    // The card is refreshed and the toast shown right away; the submission of the
                    // selected keys with bean.ref runs without waiting for its reply.
                    getHost().refreshItem(getPosition());
                    ToastHelper.show("反馈已收到~");
                    DislikeApi.submit(layout.getSelectItems(), bean.ref).b(new DefaultSubscriber<>());
                })
                .b(R.string.cancel, null)
                .b();
        DialogHelper.show(dialog);
        // This must run after show, because the buttons do not exist before then; it starts
        // disabled since nothing is selected yet.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
    }

    /**
     * Holds the most recently built dialog.
     */
    AlertDialog dialog;

    @Override
    protected void onActionClick(View v) {
        // Tracking covers only recommendation beans, recording the action type, id, content and
        // title.
        if (getBean() instanceof RecommendMessageBean) {
            RecommendMessageBean bean = (RecommendMessageBean) getBean();
            ClickTracker.track("tab2_recommend_message_action", "type", getActionType(v), "extra_id", bean.id, "title", bean.getContent(), "recommend_reason", bean.recommendTitle);
        }
    }
}
