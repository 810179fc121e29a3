/*
 * Binds the views of the activity_personal_gallery_picture layout to typed fields. inflate builds
 * the tree and delegates to bind. bind checks the guideline and three text views in order and
 * constructs the binding only if all are present. The root view fills both rootView and layout.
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

public final class PersonalGalleryPictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView picIndexText;

  @NonNull
  public final TextView viewMessageText;

  private PersonalGalleryPictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ConstraintLayout layout,
      @NonNull TextView messageText, @NonNull TextView picIndexText,
      @NonNull TextView viewMessageText) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.layout = layout;
    this.messageText = messageText;
    this.picIndexText = picIndexText;
    this.viewMessageText = viewMessageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalGalleryPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalGalleryPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value; the optional addView attaches it
    // afterwards.
    View root = inflater.inflate(R.layout.activity_personal_gallery_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalGalleryPictureBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup means a break leaves it naming the first missing view. For
    // example, if tvPicIndex is absent, guideline and tvMessage are found and the error names
    // tvPicIndex, without tvViewMessage ever being searched.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // The root is reused as layout rather than found by ID; a root of another type throws
      // ClassCastException.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.tvMessage;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.tvPicIndex;
      TextView picIndexText = ViewBindings.findChildViewById(rootView, id);
      if (picIndexText == null) {
        break missingId;
      }

      id = R.id.tvViewMessage;
      TextView viewMessageText = ViewBindings.findChildViewById(rootView, id);
      if (viewMessageText == null) {
        break missingId;
      }

      return new PersonalGalleryPictureBinding((ConstraintLayout) rootView, guideline, layout,
          messageText, picIndexText, viewMessageText);
    }
    // Converts the failing numeric ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
