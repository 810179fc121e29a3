package com.weltatix.jike.bu.personal.card;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StoryCardViewHolder_ViewBinding implements Unbinder {

    /**
     * Both shadows are required but left untyped, and the story card subclasses rely on them.
     */
    public StoryCardViewHolder_ViewBinding(final StoryCardViewHolder storyCardViewHolder,View view) {
        storyCardViewHolder.shadowSmall = Utils.findRequiredView(view, 2131297177, "field 'shadowSmall'");
        storyCardViewHolder.shadowBig = Utils.findRequiredView(view, 2131297176, "field 'shadowBig'");
        // The title must be a TextView.
        storyCardViewHolder.tvTitle = Utils.findRequiredViewAsType(view, 2131297434, "field 'tvTitle'", TextView.class);
    }
}
