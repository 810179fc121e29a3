package com.weltatix.jike.bu.personal.card;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

public final class PictureProfileCardViewHolder_ViewBinding extends ProfileCardViewHolder_ViewBinding {

    public PictureProfileCardViewHolder_ViewBinding(final PictureProfileCardViewHolder pictureProfileCardViewHolder,View view) {
        // The parent binding fills the title, the content and the optional icon first.
        super(pictureProfileCardViewHolder,view);
        pictureProfileCardViewHolder.layContainer = Utils.findRequiredView(view, 2131296731, "field 'layContainer'");
        // This must be a ViewGroup, since the lookup casts it.
        pictureProfileCardViewHolder.layPicContainer = Utils.findRequiredViewAsType(view, 2131296788, "field 'layPicContainer'", ViewGroup.class);
    }
}
