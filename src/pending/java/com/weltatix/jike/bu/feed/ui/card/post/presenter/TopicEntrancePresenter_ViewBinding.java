/*
 * Binds TopicEntrancePresenter's TextSwitchView, topic text, topic picture and action text from
 * the item view, and drops them on unbind. tsContent must be the TextSwitchView widget, and a
 * missing id or a wrong class at any of the four ids fails construction.
 */
package com.weltatix.jike.bu.feed.ui.card.post.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.bu.feed.ui.widget.TextSwitchView;

public final class TopicEntrancePresenter_ViewBinding implements Unbinder {
    private TopicEntrancePresenter target;

    public TopicEntrancePresenter_ViewBinding(TopicEntrancePresenter target, View source) {
        this.target = target;

        target.tsContent = Utils.findRequiredViewAsType(source, R.id.ts_content, "field 'tsContent'", TextSwitchView.class);
        target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
        target.ivTopicPic = Utils.findRequiredViewAsType(source, R.id.iv_topic_pic, "field 'ivTopicPic'", ImageView.class);
        target.tvTopicAction = Utils.findRequiredViewAsType(source, R.id.tv_topic_action, "field 'tvTopicAction'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TopicEntrancePresenter target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // After this line the binding references nothing, and the lines below leave the presenter
        // with no bound views.
        this.target = null;

        target.tsContent = null;
        target.tvTopic = null;
        target.ivTopicPic = null;
        target.tvTopicAction = null;
    }
}
