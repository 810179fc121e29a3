/*
 * Binds the sixteen views that MediaPluginAnimHelper uses, each looked up by id in one source
 * view, and releases them in unbind. Views the helper needs only as plain View are looked up
 * untyped, while text, image, guideline and list views go through the typed lookup, which checks
 * the class before assigning. Until the constructor runs, those fields are unset, and after unbind
 * every one of them is null, so the helper must not use them again.
 */
package com.weltatix.jike.business.media.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.weltatix.jike.R;

public final class MediaPluginAnimHelper_ViewBinding implements Unbinder {
    private MediaPluginAnimHelper target;

    public MediaPluginAnimHelper_ViewBinding(MediaPluginAnimHelper target, View source) {
        this.target = target;

        // Every lookup is required: a layout without any one of these ids makes construction
        // throw, so adding or renaming an id here needs the matching layout change.
        target.background = butterknife.internal.Utils.findRequiredView(source, R.id.background, "field 'background'");
        target.maskView = butterknife.internal.Utils.findRequiredView(source, R.id.mask_view, "field 'maskView'");
        target.guideline = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.guideline, "field 'guideline'", Guideline.class);
        target.ivTopic = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_topic, "field 'ivTopic'", ImageView.class);
        target.ivDelete = butterknife.internal.Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
        target.tvMediaTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_media_title, "field 'tvMediaTitle'", TextView.class);
        target.tvMediaArtist = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_media_artist, "field 'tvMediaArtist'", TextView.class);
        target.tvMediaMoveTip = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_media_move_tip, "field 'tvMediaMoveTip'", TextView.class);
        target.tvTopic = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
        target.ivMediaCover = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_media_cover, "field 'ivMediaCover'", ImageView.class);
        target.ivMediaBackground = butterknife.internal.Utils.findRequiredView(source, R.id.iv_media_background, "field 'ivMediaBackground'");
        target.recyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.ivClose = butterknife.internal.Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
        target.tvTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.mediaProgress = butterknife.internal.Utils.findRequiredView(source, R.id.media_progress, "field 'mediaProgress'");
        // closeExpand uses the view_close_expand id, the same id MediaPlugViewHolder binds as
        // viewCloseExpand, though each lookup runs against its own source view.
        target.closeExpand = butterknife.internal.Utils.findRequiredView(source, R.id.view_close_expand, "field 'closeExpand'");
    }

    @Override
    public void unbind() {
        MediaPluginAnimHelper target = this.target;
        // A second unbind on the same binding throws, because target is cleared before the fields
        // are reset.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, so a newly bound view has to be added
        // to both places.
        target.background = null;
        target.maskView = null;
        target.guideline = null;
        target.ivTopic = null;
        target.ivDelete = null;
        target.tvMediaTitle = null;
        target.tvMediaArtist = null;
        target.tvMediaMoveTip = null;
        target.tvTopic = null;
        target.ivMediaCover = null;
        target.ivMediaBackground = null;
        target.recyclerView = null;
        target.ivClose = null;
        target.tvTime = null;
        target.mediaProgress = null;
        target.closeExpand = null;
    }
}
