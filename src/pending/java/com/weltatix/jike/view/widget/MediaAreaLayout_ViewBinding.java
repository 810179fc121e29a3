/*
 * Wires a MediaAreaLayout to four child views: the constructor finds each by id in the source view
 * and writes it into the target's fields, and unbind releases them, once only.
 */
package com.weltatix.jike.view.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

/**
 * layText is bound as a plain View. The others must match TextView and MediaPlayLayout, or binding
 * throws.
 */
public final class MediaAreaLayout_ViewBinding implements Unbinder {
  private MediaAreaLayout target;

  public MediaAreaLayout_ViewBinding(MediaAreaLayout target, View source) {
    this.target = target;

    // Any view type is accepted for this id; only its presence is checked.
    target.layText = Utils.findRequiredView(source, R.id.lay_text, "field 'layText'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvArtist = Utils.findRequiredViewAsType(source, R.id.tv_artist, "field 'tvArtist'", TextView.class);
    target.layMediaPlay = Utils.findRequiredViewAsType(source, R.id.lay_media_play, "field 'layMediaPlay'", MediaPlayLayout.class);
  }

  @Override
  public void unbind() {
    MediaAreaLayout target = this.target;
    // A repeated unbind throws, since the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layText = null;
    target.tvTitle = null;
    target.tvArtist = null;
    target.layMediaPlay = null;
  }
}
