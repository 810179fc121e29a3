/*
 * Fills the two shadow views and the title on a story card holder, with subclass bindings adding
 * their own views after this constructor, while unbind reads the stored target and nulls all three
 * fields.
 */
package com.weltatix.jike.bu.personal.card;

import com.weltatix.jike.R;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StoryCardViewHolder_ViewBinding implements Unbinder {

    private StoryCardViewHolder target;

    /**
     * Both shadows are required but left untyped, and the story card subclasses rely on them.
     */
    public StoryCardViewHolder_ViewBinding(final StoryCardViewHolder storyCardViewHolder,View view) {
        this.target = storyCardViewHolder;
        storyCardViewHolder.shadowSmall = Utils.findRequiredView(view, R.id.shadowSmall, "field 'shadowSmall'");
        storyCardViewHolder.shadowBig = Utils.findRequiredView(view, R.id.shadowBig, "field 'shadowBig'");
        // The title must be a TextView.
        storyCardViewHolder.tvTitle = Utils.findRequiredViewAsType(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    }

    public void unbind() {
        StoryCardViewHolder storyCardViewHolder = this.target;
        // When target is already null, as after an earlier unbind, the method returns without
        // throwing.
        if (storyCardViewHolder == null) {
            return;
        }
        this.target = null;
        storyCardViewHolder.shadowSmall = null;
        storyCardViewHolder.shadowBig = null;
        storyCardViewHolder.tvTitle = null;
    }
}
