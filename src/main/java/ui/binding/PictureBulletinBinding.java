/*
 * Wraps picture_bulletin: a ConstraintLayout root with a RatioImageView picture, three text views
 * and a close icon. inflate builds the tree and hands it to bind. bind checks the views in the
 * order picture, subtitle, footnote, button, close, and constructs the binding only when all five
 * are there. A missing view ends in a NullPointerException whose message carries that view's
 * resource name.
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
import com.weltatix.jike.library.widget.view.RatioImageView;

/**
 * View binding for R.layout.picture_bulletin. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class PictureBulletinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RatioImageView ivPicture;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView footnote;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final ImageView ivClose;

  private PictureBulletinBinding(@NonNull ConstraintLayout rootView, @NonNull RatioImageView ivPicture, @NonNull TextView subtitle, @NonNull TextView footnote, @NonNull TextView tvButton, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.ivPicture = ivPicture;
    this.subtitle = subtitle;
    this.footnote = footnote;
    this.tvButton = tvButton;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureBulletinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureBulletinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for inflation. Attaching is done below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.picture_bulletin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureBulletinBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. For example, with ivPicture and subtitle present but
    // footnote absent, the message names footnote, and tvButton and ivClose are never searched.
    int id;
    missingId: {
      id = R.id.ivPicture;
      // The generic lookup result is cast to RatioImageView at this assignment. A view with this
      // id of another type therefore throws ClassCastException rather than breaking out.
      RatioImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.footnote;
      TextView footnote = ViewBindings.findChildViewById(rootView, id);
      if (footnote == null) {
        break missingId;
      }

      id = R.id.tvButton;
      TextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the tree's root is not a ConstraintLayout.
      return new PictureBulletinBinding((ConstraintLayout) rootView, ivPicture, subtitle, footnote, tvButton, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
