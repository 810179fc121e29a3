/*
 * Binds eight views of a music share block into a ShareUgcMusicPresenter: the container, disk,
 * both covers, cover mask, title, divider line and author. On unbind it clears both its own
 * reference to the presenter and each of those fields.
 */
package com.weltatix.jike.business.sso.ui.ugc;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class ShareUgcMusicPresenter_ViewBinding implements Unbinder {
    private ShareUgcMusicPresenter target;

    public ShareUgcMusicPresenter_ViewBinding(ShareUgcMusicPresenter target, View source) {
        this.target = target;

        target.layMusic = Utils.findRequiredView(source, R.id.lay_music, "field 'layMusic'");
        target.layMusicDisk = Utils.findRequiredView(source, R.id.lay_music_disk, "field 'layMusicDisk'");
        target.ivMusicCover = Utils.findRequiredViewAsType(source, R.id.iv_music_cover, "field 'ivMusicCover'", ImageView.class);
        target.ivMusicMicroCover = Utils.findRequiredViewAsType(source, R.id.iv_music_micro_cover, "field 'ivMusicMicroCover'", ImageView.class);
        // The cover mask, like the container, disk and music line, is bound as a plain View. The
        // two covers and two text fields are checked as ImageView and TextView.
        target.ivMusicCoverMask = Utils.findRequiredView(source, R.id.iv_music_cover_mask, "field 'ivMusicCoverMask'");
        target.tvMusicTitle = Utils.findRequiredViewAsType(source, R.id.tv_music_title, "field 'tvMusicTitle'", TextView.class);
        target.musicLine = Utils.findRequiredView(source, R.id.music_line, "field 'musicLine'");
        target.tvMusicAuthor = Utils.findRequiredViewAsType(source, R.id.tv_music_author, "field 'tvMusicAuthor'", TextView.class);
    }

    @Override
    public void unbind() {
        ShareUgcMusicPresenter target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the presenter's fields after the target check leaves the presenter holding no
        // references to the released views. The fields are cleared in the same order they were
        // bound.
        target.layMusic = null;
        target.layMusicDisk = null;
        target.ivMusicCover = null;
        target.ivMusicMicroCover = null;
        target.ivMusicCoverMask = null;
        target.tvMusicTitle = null;
        target.musicLine = null;
        target.tvMusicAuthor = null;
    }
}
