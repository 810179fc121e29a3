/*
 * Binds the views of a MediaPlugViewHolder from its item view and later clears them. The
 * constructor looks up six views by id, and unbind nulls the same six fields so the holder no
 * longer refers to them.
 */
package com.weltatix.jike.business.media.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.weltatix.jike.R;

public final class MediaPlugViewHolder_ViewBinding implements Unbinder {
    private MediaPlugViewHolder target;

    public MediaPlugViewHolder_ViewBinding(MediaPlugViewHolder target, View source) {
        this.target = target;

        // layContainer is found under the gradual_mask id; ButterKnife's findRequired helpers
        // throw if an id is missing from the layout or, for the typed ones, if the view has
        // another class.
        target.layContainer = butterknife.internal.Utils.findRequiredView(source, R.id.gradual_mask, "field 'layContainer'");
        target.tvMediaTitleArtist = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_media_title_artist, "field 'tvMediaTitleArtist'", TextView.class);
        target.ivGif = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'ivGif'", ImageView.class);
        target.tvTopic = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
        target.viewCloseExpand = butterknife.internal.Utils.findRequiredView(source, R.id.view_close_expand, "field 'viewCloseExpand'");
        target.ivLink = butterknife.internal.Utils.findRequiredView(source, R.id.iv_link, "field 'ivLink'");
    }

    @Override
    public void unbind() {
        MediaPlugViewHolder target = this.target;
        // Because target is nulled right after this check, a second unbind call fails here instead
        // of running the resets again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layContainer = null;
        target.tvMediaTitleArtist = null;
        target.ivGif = null;
        target.tvTopic = null;
        target.viewCloseExpand = null;
        target.ivLink = null;
    }
}
