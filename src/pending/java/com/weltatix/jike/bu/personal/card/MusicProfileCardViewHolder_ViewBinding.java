package com.weltatix.jike.bu.personal.card;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

public final class MusicProfileCardViewHolder_ViewBinding extends ProfileCardViewHolder_ViewBinding {

    public MusicProfileCardViewHolder_ViewBinding(final MusicProfileCardViewHolder musicProfileCardViewHolder,View view) {
        super(musicProfileCardViewHolder,view);
        // All five are required on top of the parent's fields; any missing id throws.
        musicProfileCardViewHolder.layContainer = Utils.findRequiredView(view, 2131296731, "field 'layContainer'");
        musicProfileCardViewHolder.layPicContainer = Utils.findRequiredViewAsType(view, 2131296788, "field 'layPicContainer'", ViewGroup.class);
        // The play icon and the texts are typed, so the layout must keep these widget types.
        musicProfileCardViewHolder.ivMusicPlay = Utils.findRequiredViewAsType(view, 2131296675, "field 'ivMusicPlay'", ImageView.class);
        musicProfileCardViewHolder.tvMusicContent = Utils.findRequiredViewAsType(view, 2131297510, "field 'tvMusicContent'", TextView.class);
        musicProfileCardViewHolder.tvPlayCount = Utils.findRequiredViewAsType(view, 2131297520, "field 'tvPlayCount'", TextView.class);
    }
}
