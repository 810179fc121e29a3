/*
 * Finds views by id under a root view, stores them in a MediaPluginFragment's fields, and later
 * clears those fields through unbind(). The constructor does all the lookups and keeps the target,
 * so unbind() must come after it. Every lookup uses ButterKnife's required-view helpers, which
 * throw when an id is missing, so the layout passed in must hold every id listed.
 */
package com.weltatix.jike.business.media.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.weltatix.jike.R;
import com.weltatix.jike.core.da.view.DaImageView;

/**
 * Binds eighteen view fields of MediaPluginFragment, including the custom types DaImageView,
 * CircleProgressView and MediaBackgroundProgressView. Keep the constructor and unbind() listing
 * the same fields.
 */
public final class MediaPluginFragment_ViewBinding implements Unbinder {
    /**
     * The binding is live while this is non-null; unbind() sets it to null to mark the binding as
     * spent.
     */
    private MediaPluginFragment target;

    /**
     * Lookups run in order, so if one throws, the fields before it stay assigned and the rest are
     * left untouched. The quoted field name in each call appears in that error message.
     */
    public MediaPluginFragment_ViewBinding(MediaPluginFragment target, View source) {
        this.target = target;

        target.layMediaContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lay_media_container, "field 'layMediaContainer'", ConstraintLayout.class);
        // Plain findRequiredView does no type check, so any view type under this id is accepted;
        // the same holds for maskView, the two skip buttons, close, groupAction and ivDelete.
        target.background = butterknife.internal.Utils.findRequiredView(source, R.id.background, "field 'background'");
        target.maskView = butterknife.internal.Utils.findRequiredView(source, R.id.mask_view, "field 'maskView'");
        target.ivTopic = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_topic, "field 'ivTopic'", ImageView.class);
        target.tvMediaTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_media_title, "field 'tvMediaTitle'", TextView.class);
        target.tvMediaArtist = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_media_artist, "field 'tvMediaArtist'", TextView.class);
        target.tvTopic = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
        target.ivMediaCover = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_media_cover, "field 'ivMediaCover'", ImageView.class);
        // The typed lookup casts the found view, so the layout must use a DaImageView here, not a
        // plain ImageView.
        target.ivMediaPlay = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_media_play, "field 'ivMediaPlay'", DaImageView.class);
        target.ivMediaPrevious = butterknife.internal.Utils.findRequiredView(source, R.id.iv_media_previous, "field 'ivMediaPrevious'");
        target.ivMediaNext = butterknife.internal.Utils.findRequiredView(source, R.id.iv_media_next, "field 'ivMediaNext'");
        target.recyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        // CircleProgressView and MediaBackgroundProgressView have no import, so they resolve from
        // this package.
        target.ivMediaProgress = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_media_progress, "field 'ivMediaProgress'", CircleProgressView.class);
        // The id view_close_expand is bound as close here, not closeExpand or viewCloseExpand as
        // in the other bindings.
        target.close = butterknife.internal.Utils.findRequiredView(source, R.id.view_close_expand, "field 'close'");
        target.mediaProgress = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.media_progress, "field 'mediaProgress'", MediaBackgroundProgressView.class);
        target.groupAction = butterknife.internal.Utils.findRequiredView(source, R.id.group_action, "field 'groupAction'");
        target.tvTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.ivDelete = butterknife.internal.Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
    }

    @Override
    public void unbind() {
        // The local copy keeps the fragment reachable after the field is cleared below.
        MediaPluginFragment target = this.target;
        // unbind() may run only once. The cleared target makes a repeated call throw
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the field before the view fields means the guard above already trips on a
        // second call.
        this.target = null;

        // Once nulled, the fragment's view fields stay null until a new binding is created. Code
        // running after unbind must not assume they are set.
        target.layMediaContainer = null;
        target.background = null;
        target.maskView = null;
        target.ivTopic = null;
        target.tvMediaTitle = null;
        target.tvMediaArtist = null;
        target.tvTopic = null;
        target.ivMediaCover = null;
        target.ivMediaPlay = null;
        target.ivMediaPrevious = null;
        target.ivMediaNext = null;
        target.recyclerView = null;
        target.ivMediaProgress = null;
        target.close = null;
        target.mediaProgress = null;
        target.groupAction = null;
        target.tvTime = null;
        target.ivDelete = null;
    }
}
