/*
 * Binds the activity_picture layout's guideline and tvPicIndex text view to typed fields. inflate
 * builds the tree and hands it to bind, which checks both views in order before constructing the
 * binding. Otherwise bind throws, naming the missing ID.
 */
package app.picture.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.business.picture.R;

public final class PictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView picIndexText;

  private PictureBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull ConstraintLayout layout, @NonNull TextView picIndexText) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.layout = layout;
    this.picIndexText = picIndexText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false makes inflate return the inflated root; any attaching is done by addView below.
    View root = inflater.inflate(R.layout.activity_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureBinding bind(@NonNull View rootView) {
    int id;
    // If guideline is missing, the break happens before tvPicIndex is searched, and id still holds
    // the guideline ID for the message.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // layout is the root itself, cast rather than looked up, so it and rootView are one object.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.tvPicIndex;
      TextView picIndexText = ViewBindings.findChildViewById(rootView, id);
      if (picIndexText == null) {
        break missingId;
      }

      return new PictureBinding((ConstraintLayout) rootView, guideline, layout, picIndexText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
