/*
 * Binds fifteen views of the topic header onto a TopicHeaderPresenter: the scroll container, topic
 * image, title and description text, the subscribe and stick toggles, and the user, group chat,
 * topping, activity-section and hash-tag areas. It releases them in unbind. The constructor and
 * unbind walk the same field list, so a field added to one must be added to the other, or unbind
 * leaves a view reference behind.
 */
package com.weltatix.jike.business.main.ui.topicdetail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class TopicHeaderPresenter_ViewBinding implements Unbinder {
    private TopicHeaderPresenter target;

    public TopicHeaderPresenter_ViewBinding(TopicHeaderPresenter target, View source) {
        this.target = target;

        // Lookups run in order, so a missing id aborts the constructor with the earlier fields
        // already set on the presenter.
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
        target.layContainer = Utils.findRequiredViewAsType(source, R.id.lay_container, "field 'layContainer'", ViewGroup.class);
        target.ivTopic = Utils.findRequiredViewAsType(source, R.id.iv_topic, "field 'ivTopic'", ImageView.class);
        target.tvTopicContent = Utils.findRequiredViewAsType(source, R.id.tv_topic_content, "field 'tvTopicContent'", TextView.class);
        target.tvTopicDescription = Utils.findRequiredViewAsType(source, R.id.tv_topic_description, "field 'tvTopicDescription'", TextView.class);
        // The subscribe and stick toggles each come as a container view plus an inner TextView or
        // ImageView, bound separately by their own ids.
        target.laySubscribeContainer = Utils.findRequiredView(source, R.id.lay_subscribe_container, "field 'laySubscribeContainer'");
        target.laySubscribeToggle = Utils.findRequiredView(source, R.id.lay_subscribe_toggle, "field 'laySubscribeToggle'");
        target.tvSubscribeToggle = Utils.findRequiredViewAsType(source, R.id.tv_subscribe_toggle, "field 'tvSubscribeToggle'", TextView.class);
        target.layStickToggle = Utils.findRequiredView(source, R.id.lay_stick_toggle, "field 'layStickToggle'");
        target.ivStickToggle = Utils.findRequiredViewAsType(source, R.id.iv_stick_toggle, "field 'ivStickToggle'", ImageView.class);
        target.layUsers = Utils.findRequiredViewAsType(source, R.id.lay_users, "field 'layUsers'", ViewGroup.class);
        target.layGroupChat = Utils.findRequiredViewAsType(source, R.id.lay_group_chat, "field 'layGroupChat'", ViewGroup.class);
        // These two are typed LinearLayout, so the layout must declare them as LinearLayout or a
        // subclass, or the type check throws.
        target.layTopping = Utils.findRequiredViewAsType(source, R.id.lay_topping, "field 'layTopping'", LinearLayout.class);
        target.layActivitySections = Utils.findRequiredViewAsType(source, R.id.lay_activity_sections, "field 'layActivitySections'", LinearLayout.class);
        target.layHashTags = Utils.findRequiredView(source, R.id.lay_hash_tags, "field 'layHashTags'");
    }

    @Override
    public void unbind() {
        TopicHeaderPresenter target = this.target;
        // This guards against a double unbind: the second call finds target null and throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the presenter's hold on the view hierarchy, so the views can be
        // collected while the presenter lives on.
        target.nestedScrollView = null;
        target.layContainer = null;
        target.ivTopic = null;
        target.tvTopicContent = null;
        target.tvTopicDescription = null;
        target.laySubscribeContainer = null;
        target.laySubscribeToggle = null;
        target.tvSubscribeToggle = null;
        target.layStickToggle = null;
        target.ivStickToggle = null;
        target.layUsers = null;
        target.layGroupChat = null;
        target.layTopping = null;
        target.layActivitySections = null;
        target.layHashTags = null;
    }
}
