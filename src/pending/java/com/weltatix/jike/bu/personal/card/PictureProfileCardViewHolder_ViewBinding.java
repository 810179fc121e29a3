/*
 * Fills layContainer from lay_picture_container, and layPicContainer as a ViewGroup, for a
 * PictureProfileCardViewHolder. This runs after the ProfileCardViewHolder_ViewBinding base has
 * bound its title, content and icon fields.
 */
package com.weltatix.jike.bu.personal.card;

import com.weltatix.jike.R;
import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

public final class PictureProfileCardViewHolder_ViewBinding extends ProfileCardViewHolder_ViewBinding {

    public PictureProfileCardViewHolder_ViewBinding(final PictureProfileCardViewHolder pictureProfileCardViewHolder,View view) {
        super(pictureProfileCardViewHolder,view);
        // Kept as a plain View because findRequiredView does no cast.
        pictureProfileCardViewHolder.layContainer = Utils.findRequiredView(view, R.id.lay_picture_container, "field 'layContainer'");
        pictureProfileCardViewHolder.layPicContainer = Utils.findRequiredViewAsType(view, R.id.lay_pic_container, "field 'layPicContainer'", ViewGroup.class);
    }
}
