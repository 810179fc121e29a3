/*
 * Connects a ShareUgcMultimediaPresenter's view fields to views found by id in one source view,
 * then releases them again. The constructor fills all eight fields on the target at once. unbind
 * sets them back to null and drops its own reference, so each binding can be unbound only once.
 */
package com.weltatix.jike.business.sso.ui.ugc;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.widget.view.CropImageView;

public final class ShareUgcMultimediaPresenter_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind can clear the same presenter; once set to null it marks the binding as
     * spent.
     */
    private ShareUgcMultimediaPresenter target;

    /**
     * One layout must hold all eight ids, picture and video views alike. Each lookup is required
     * and throws if its id is absent.
     */
    public ShareUgcMultimediaPresenter_ViewBinding(ShareUgcMultimediaPresenter target, View source) {
        this.target = target;

        // The field name layMultimedia does not match its id lay_container_multimedia, so search
        // by the id when changing the layout.
        target.layMultimedia = Utils.findRequiredView(source, R.id.lay_container_multimedia, "field 'layMultimedia'");
        target.tvMultimediaContent = Utils.findRequiredViewAsType(source, R.id.tv_multimedia_content, "field 'tvMultimediaContent'", TextView.class);
        // Cast-checked, so iv_pic must be a CropImageView; a plain ImageView under that id fails
        // here.
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", CropImageView.class);
        target.layVideoContainer = Utils.findRequiredView(source, R.id.lay_video_container, "field 'layVideoContainer'");
        target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
        target.tvVideoDuration = Utils.findRequiredViewAsType(source, R.id.tv_video_duration, "field 'tvVideoDuration'", TextView.class);
        target.tvMultimediaTime = Utils.findRequiredViewAsType(source, R.id.tv_multimedia_time, "field 'tvMultimediaTime'", TextView.class);
        target.layPoi = Utils.findRequiredView(source, R.id.lay_poi, "field 'layPoi'");
    }

    @Override
    public void unbind() {
        ShareUgcMultimediaPresenter target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the presenter's fields are null, so presenter code that reads them after
        // unbind gets null.
        target.layMultimedia = null;
        target.tvMultimediaContent = null;
        target.ivPic = null;
        target.layVideoContainer = null;
        target.tvVideoTitle = null;
        target.tvVideoDuration = null;
        target.tvMultimediaTime = null;
        target.layPoi = null;
    }
}
