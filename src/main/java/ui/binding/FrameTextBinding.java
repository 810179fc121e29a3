/*
 * Binds a layout whose FrameLayout root holds two FrameLayouts and a TextView. inflate builds the
 * frame_text_2 tree and passes it to bind, adding it to a parent first when attachToRoot is set.
 * bind looks up layAppBar, layContainer and tvCloseTeen in that order and stops at the first one
 * that is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

/**
 * A view binding for a layout.
 */
public final class FrameTextBinding implements ViewBinding {
  private final FrameLayout rootFrame;

  public final FrameLayout firstFrame;

  public final FrameLayout secondFrame;

  public final TextView titleText;

  private FrameTextBinding(FrameLayout rootFrame, FrameLayout firstFrame,
      FrameLayout secondFrame, TextView titleText) {
    this.rootFrame = rootFrame;
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
    this.titleText = titleText;
  }

  @Override
  public FrameLayout getRoot() {
    return rootFrame;
  }

  public static FrameTextBinding bind(View rootView) {
    int id;
    // Lookups run in a fixed order, and the error names only the first failure. If both
    // layContainer and tvCloseTeen are absent, the message names R.id.layContainer alone.
    missingId: {
      id = R.id.layAppBar;
      FrameLayout firstFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstFrame == null) {
        break missingId;
      }

      id = R.id.layContainer;
      FrameLayout secondFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondFrame == null) {
        break missingId;
      }

      id = R.id.tvCloseTeen;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root view is cast to FrameLayout; any other root type throws ClassCastException
      // instead of the missing-view exception.
      return new FrameTextBinding((FrameLayout) rootView, firstFrame, secondFrame, titleText);
    }
    // getResourceName throws Resources.NotFoundException if the id is not a known resource, which
    // would replace the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FrameTextBinding inflate(LayoutInflater inflater) {
    // The no-parent overload yields a detached tree; the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  public static FrameTextBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    View view = inflater.inflate(R.layout.frame_text_2, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }
}
