/*
 * Binds five fields of a MusicProfileCardViewHolder on top of the
 * ProfileCardViewHolder_ViewBinding base fields. All are required, so each id must exist in the
 * layout with a matching type, or construction throws.
 */
package com.weltatix.jike.bu.personal.card;

import com.weltatix.jike.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

public final class MusicProfileCardViewHolder_ViewBinding extends ProfileCardViewHolder_ViewBinding {

    public MusicProfileCardViewHolder_ViewBinding(final MusicProfileCardViewHolder musicProfileCardViewHolder,View view) {
        super(musicProfileCardViewHolder,view);
        // layContainer here comes from lay_music_container, while the picture card fills the
        // same-named field from lay_picture_container.
        musicProfileCardViewHolder.layContainer = Utils.findRequiredView(view, R.id.lay_music_container, "field 'layContainer'");
        // lay_pic_container is shared with PictureProfileCardViewHolder_ViewBinding.
        musicProfileCardViewHolder.layPicContainer = Utils.findRequiredViewAsType(view, R.id.lay_pic_container, "field 'layPicContainer'", ViewGroup.class);
        musicProfileCardViewHolder.ivMusicPlay = Utils.findRequiredViewAsType(view, R.id.iv_music_play_state, "field 'ivMusicPlay'", ImageView.class);
        musicProfileCardViewHolder.tvMusicContent = Utils.findRequiredViewAsType(view, R.id.tv_music_content, "field 'tvMusicContent'", TextView.class);
        musicProfileCardViewHolder.tvPlayCount = Utils.findRequiredViewAsType(view, R.id.tv_play_count, "field 'tvPlayCount'", TextView.class);
    }
}
