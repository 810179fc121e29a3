/*
 * Extends StoryCardViewHolder_ViewBinding for an AnyStoryCardViewHolder. Once the base fields are
 * bound, it looks up a background ImageView, an unread-count TextView and a LottieAnimationView
 * border, each required in the given root view.
 */
package com.weltatix.jike.bu.personal.card;

import com.weltatix.jike.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

public final class AnyStoryCardViewHolder_ViewBinding extends StoryCardViewHolder_ViewBinding {

    public AnyStoryCardViewHolder_ViewBinding(final AnyStoryCardViewHolder anyStoryCardViewHolder,View view) {
        super(anyStoryCardViewHolder,view);
        anyStoryCardViewHolder.ivBackground = Utils.findRequiredViewAsType(view, R.id.ivBackground, "field 'ivBackground'", ImageView.class);
        anyStoryCardViewHolder.tvUnreadCount = Utils.findRequiredViewAsType(view, R.id.tvUnreadCount, "field 'tvUnreadCount'", TextView.class);
        // The cast target is Lottie's animation view, so the layout must declare that class at
        // borderView.
        anyStoryCardViewHolder.borderView = Utils.findRequiredViewAsType(view, R.id.borderView, "field 'borderView'", LottieAnimationView.class);
    }
}
