/*
 * Binds ivBackground of an EmptyStoryCardViewHolder to the iv_bg ImageView once the
 * StoryCardViewHolder_ViewBinding base constructor has run. The field name and the id differ.
 */
package com.weltatix.jike.bu.personal.card;

import com.weltatix.jike.R;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

public final class EmptyStoryCardViewHolder_ViewBinding extends StoryCardViewHolder_ViewBinding {

    public EmptyStoryCardViewHolder_ViewBinding(final EmptyStoryCardViewHolder emptyStoryCardViewHolder,View view) {
        super(emptyStoryCardViewHolder,view);
        emptyStoryCardViewHolder.ivBackground = Utils.findRequiredViewAsType(view, R.id.iv_bg, "field 'ivBackground'", ImageView.class);
    }
}
