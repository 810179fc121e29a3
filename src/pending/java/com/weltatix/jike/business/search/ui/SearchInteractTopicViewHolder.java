/*
 * A list row for a topic: bind loads the topic's picture and content text, and bindEvents wires
 * two click paths. A row click calls onTopicSelected, which by default records the selection,
 * returns the topic to the calling activity as an OK result and finishes that activity. A click on
 * the detail label sends a "detail" event and opens the topic instead. Subclasses override
 * onTopicSelected and reuse trackSelection.
 */
package com.weltatix.jike.business.search.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.weltatix.jike.R;
import com.weltatix.jike.business.core.viewholder.JViewHolder;
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost;
import com.weltatix.jike.core.util.ActivityUtils;
import com.weltatix.jike.library.data.server.meta.topic.Topic;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.model.api.Analytics;
import com.weltatix.jike.ui.image.TopicPicLoader;
import com.weltatix.jike.widget.effect.ClickEffect;
import com.weltatix.jike.widget.effect.ViewEffects;
import com.weltatix.jike.widget.view.ColorDrawableHelper;

import io.reactivex.functions.Predicate;

public class SearchInteractTopicViewHolder extends JViewHolder<Topic> {

    @BindView
    ImageView ivTopicPic;
    @BindView
    TextView tvTopicContent;
    @BindView
    TextView tvDetail;

    public SearchInteractTopicViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void bindEvents() {
        super.bindEvents();

        // getData() is read inside the handlers, so a click uses the topic the holder shows at
        // that moment, not the one bound when the events were wired.
        RxView.clicks(itemView)
                .a((Predicate<Object>) o -> isClickable())
                .b(o -> {
                    onTopicSelected(getData());
                })
                .g();
        RxView.clicks(tvDetail)
                .a((Predicate<Object>) o -> isClickable())
                .e(o -> {
                    Analytics.send(Analytics.event("topic_selection", getData().currentPageName())
                            .with("type", "detail", "title", getData().content));
                    Navigator.openTopic(itemView.getContext(), getData());
                });
        // Gives the detail label a rounded border in the divider gray, with radius 15 and a stroke
        // of 1.
        ColorDrawableHelper
                .create(R.color.jike_divider_gray)
                .radius(15.0F)
                .stroke(1)
                .applyTo(tvDetail);
        ViewEffects.apply(tvDetail, new ClickEffect());
    }

    @Override
    public void bind(Topic topic, int p) {
        new TopicPicLoader(topic).into(ivTopicPic);
        tvTopicContent.setText(topic.content);
    }

    protected void onTopicSelected(Topic topic) {
        trackSelection();
        Intent data = new Intent();
        // The caller reads the chosen topic from the result Intent under the "topic" extra.
        data.putExtra("topic", topic);
        // The result is set before finish() so that it reaches the activity that started this one.
        ActivityUtils.toActivity(itemView.getContext()).setResult(Activity.RESULT_OK, data);
        ActivityUtils.toActivity(itemView.getContext()).finish();
    }

    /**
     * Final, so a subclass that replaces onTopicSelected still records the same event, with the
     * bound topic's content as its title.
     */
    final protected void trackSelection() {
        Analytics.trackItem(getData(), "topic_selection", new Object[]{"title", getData().content});
    }
}
