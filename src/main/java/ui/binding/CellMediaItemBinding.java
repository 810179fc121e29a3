/*
 * Binds cell_media_item's six views under its ConstraintLayout root: a topic text, link, close and
 * gif images, a title-artist text and a plain view, closeExpandView. inflate builds the layout
 * detached and attaches it only on request. bind searches the root's children in the order written
 * and hands back a complete binding, or throws for the first view not found; it never returns a
 * partly filled one.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

/**
 * View binding for R.layout.cell_media_item. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class CellMediaItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTopic;

  @NonNull
  public final ImageView ivLink;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final View closeExpandView;

  @NonNull
  public final TextView tvMediaTitleArtist;

  @NonNull
  public final ImageView ivGif;

  private CellMediaItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTopic, @NonNull ImageView ivLink, @NonNull ImageView ivClose, @NonNull View closeExpandView, @NonNull TextView tvMediaTitleArtist, @NonNull ImageView ivGif) {
    this.rootView = rootView;
    this.tvTopic = tvTopic;
    this.ivLink = ivLink;
    this.ivClose = ivClose;
    this.closeExpandView = closeExpandView;
    this.tvMediaTitleArtist = tvMediaTitleArtist;
    this.ivGif = ivGif;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellMediaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellMediaItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while not attaching still lets the inflater build the root's layout params
    // from parent. Attaching is left to the separate addView below, under the caller's control.
    View root = inflater.inflate(R.layout.cell_media_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellMediaItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvTopic;
      TextView tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
        break missingId;
      }

      id = R.id.ivLink;
      ImageView ivLink = ViewBindings.findChildViewById(rootView, id);
      if (ivLink == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.closeExpandView;
      // Typed as View, so any view class carrying this id is accepted; only its absence fails
      // binding.
      View closeExpandView = ViewBindings.findChildViewById(rootView, id);
      if (closeExpandView == null) {
        break missingId;
      }

      id = R.id.tvMediaTitleArtist;
      TextView tvMediaTitleArtist = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaTitleArtist == null) {
        break missingId;
      }

      id = R.id.ivGif;
      ImageView ivGif = ViewBindings.findChildViewById(rootView, id);
      if (ivGif == null) {
        break missingId;
      }

      return new CellMediaItemBinding((ConstraintLayout) rootView, tvTopic, ivLink, ivClose, closeExpandView, tvMediaTitleArtist, ivGif);
    }
    // The labelled block is left only by break, so this line runs only after a failed lookup. With
    // ivGif missing, for instance, the five earlier views were found and the message names ivGif.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
