/*
 * Connects the annotated fields of MediaPluginAnimHelper to views found under a source view, and
 * later lets go of them. The constructor looks up each id and writes the result straight into the
 * helper's fields. The helper calls ButterKnife.bind first in its init, so these fields are set
 * before its tweens and click streams are built from them. The stored target is the only state.
 * unbind checks it, clears it and then nulls every bound field, so binding and unbinding each work
 * once, in that order.
 */
package com.weltatix.jike.bu.media.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

/**
 * Binds the helper's 21 views. The ones fetched with findRequiredView are held as plain Views and
 * throw at bind time, naming the field, if their id is absent.
 */
public final class MediaPluginAnimHelper_ViewBinding implements Unbinder {
  /**
   * This is non-null from construction until the first unbind, which uses null as its
   * already-cleared signal.
   */
  private MediaPluginAnimHelper target;

  /**
   * Lookups run in the order written. If one id is absent, the exception stops construction, with
   * the earlier fields already assigned and the later ones left unset.
   */
  public MediaPluginAnimHelper_ViewBinding(MediaPluginAnimHelper target, View source) {
    this.target = target;

    target.background = Utils.findRequiredView(source, R.id.background, "field 'background'");
    target.maskView = Utils.findRequiredView(source, R.id.maskView, "field 'maskView'");
    // The typed lookups also check the class. A view with the right id but a different type fails
    // here, and the message names the field.
    target.guideline = Utils.findRequiredViewAsType(source, R.id.guideline, "field 'guideline'", Guideline.class);
    target.ivTopic = Utils.findRequiredViewAsType(source, R.id.ivTopic, "field 'ivTopic'", ImageView.class);
    target.ivDelete = Utils.findRequiredView(source, R.id.ivDelete, "field 'ivDelete'");
    target.tvMediaTitle = Utils.findRequiredViewAsType(source, R.id.tvMediaTitle, "field 'tvMediaTitle'", TextView.class);
    target.tvMediaArtist = Utils.findRequiredViewAsType(source, R.id.tvMediaArtist, "field 'tvMediaArtist'", TextView.class);
    target.tvMediaMoveTip = Utils.findRequiredViewAsType(source, R.id.tvMediaMoveTip, "field 'tvMediaMoveTip'", TextView.class);
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tvTopic, "field 'tvTopic'", TextView.class);
    target.ivMediaCover = Utils.findRequiredViewAsType(source, R.id.ivMediaCover, "field 'ivMediaCover'", ImageView.class);
    target.ivMediaBackground = Utils.findRequiredView(source, R.id.ivMediaBackground, "field 'ivMediaBackground'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivClose = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose'");
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    // This must be a MediaBackgroundProgressView because the helper sets its radius and attaches a
    // touch listener to it.
    target.mediaProgress = Utils.findRequiredViewAsType(source, R.id.mediaProgress, "field 'mediaProgress'", MediaBackgroundProgressView.class);
    target.closeExpand = Utils.findRequiredView(source, R.id.closeExpand, "field 'closeExpand'");
    // toggle checks layLoading.isShown on every call, so this view must exist even if loading is
    // never displayed.
    target.layLoading = Utils.findRequiredView(source, R.id.layLoading, "field 'layLoading'");
    target.layAudioContainer = Utils.findRequiredView(source, R.id.layAudioContainer, "field 'layAudioContainer'");
    target.tvAudioPlay = Utils.findRequiredView(source, R.id.tvAudioPlay, "field 'tvAudioPlay'");
    target.tvAudioTitleAuthor = Utils.findRequiredView(source, R.id.tvAudioTitleAuthor, "field 'tvAudioTitleAuthor'");
    target.layMediaRadioHeader = Utils.findRequiredView(source, R.id.layMediaRadioHeader, "field 'layMediaRadioHeader'");
  }

  @Override
  public void unbind() {
    MediaPluginAnimHelper target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeat unbind throws.
    this.target = null;

    // Each of the 21 fields bound in the constructor is reset here. Keep the two lists in step
    // when adding or removing a view.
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
    target.layLoading = null;
    target.layAudioContainer = null;
    target.tvAudioPlay = null;
    target.tvAudioTitleAuthor = null;
    // After this, reading any of these lateinit properties from Kotlin throws as uninitialized, so
    // the helper must not animate or toggle once unbound.
    target.layMediaRadioHeader = null;
  }
}
