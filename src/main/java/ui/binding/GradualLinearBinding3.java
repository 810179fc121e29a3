/*
 * Binds the gradual_linear layout, rooted in a GradualLinearLayout, to a content container, two
 * images and a text view. inflate builds the tree and passes it to bind, which finds the views in
 * field order. bind throws a NullPointerException naming the first absent id. Otherwise the found
 * views are kept in final fields for callers to read.
 */
package ui.binding;

import com.weltatix.jike.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltatix.jike.library.widget.gradual.GradualLinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GradualLinearBinding3 implements ViewBinding {
  @NonNull
  private final GradualLinearLayout rootView;

  /**
   * Resolved from id content_layout.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  /**
   * Resolved from id text_bottom, so the layout's text view must carry that id for the lookup to
   * succeed at run time.
   */
  @NonNull
  public final TextView title;

  private GradualLinearBinding3(@NonNull GradualLinearLayout rootView,
      @NonNull LinearLayout container, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.title = title;
  }

  @Override
  @NonNull
  public GradualLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GradualLinearBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GradualLinearBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the parent only supplies LayoutParams; with true, parent must not
    // be null.
    View root = inflater.inflate(R.layout.gradual_linear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GradualLinearBinding3 bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that breaking out leaves the missing id available to the
    // error path.
    missingId: {
      id = R.id.content_layout;
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.content_layout);
      if (container == null) {
        break missingId;
      }

      id = R.id.first_image;
      ImageView firstImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.first_image);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.second_image;
      ImageView secondImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.second_image);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.text_bottom;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_bottom);
      if (title == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a GradualLinearLayout or a subclass
      // of it.
      return new GradualLinearBinding3((GradualLinearLayout) rootView, container, firstImage,
          secondImage, title);
    }
    // For example, a layout lacking second_image stops there, and R.id.second_image's resource
    // name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
