/*
 * Binds a FrameLayout-rooted layout holding an ImageView and a ViewStub. inflate builds the tree,
 * and bind finds ivBack and then viewStub, naming the first missing ID in its exception.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.weltatix.jike.R;

public final class ImageStubBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * The stub is looked up as it stands at bind time. An inflated ViewStub replaces itself in its
   * parent, so calling bind on a tree whose stub was already inflated fails with viewStub as the
   * missing ID.
   */
  @NonNull
  public final ViewStub viewStub;

  private ImageStubBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView,
      @NonNull ViewStub viewStub) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.viewStub = viewStub;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageStubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.image_stub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageStubBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ivBack);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.viewStub;
      ViewStub viewStub = (ViewStub) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.viewStub);
      if (viewStub == null) {
        break missingId;
      }

      // The root cast to FrameLayout comes last, so a wrong root type surfaces only after both
      // children have been found.
      return new ImageStubBinding((FrameLayout) rootView, imageView, viewStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
