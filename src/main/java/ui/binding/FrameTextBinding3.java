/*
 * Binds the frame_text layout, a LinearLayout root holding a frame and two text views. inflate
 * builds the tree and calls bind, which resolves text_frame, text_top and text_bottom in that
 * order. It throws a NullPointerException naming the first of these that is absent.
 */
package ui.binding;

import com.weltatix.jike.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameTextBinding3 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved from id text_frame, not from an id called frame.
   */
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView textTop;

  @NonNull
  public final TextView textBottom;

  private FrameTextBinding3(@NonNull LinearLayout rootView, @NonNull FrameLayout frame,
      @NonNull TextView textTop, @NonNull TextView textBottom) {
    this.rootView = rootView;
    this.frame = frame;
    this.textTop = textTop;
    this.textBottom = textBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameTextBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameTextBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is only added to parent when attachToParent is true, and that case needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.frame_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameTextBinding3 bind(@NonNull View rootView) {
    int id;
    // Every lookup first records its id, so a break carries the failing id out to the throw below.
    missingId: {
      id = R.id.text_frame;
      FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.text_frame);
      if (frame == null) {
        break missingId;
      }

      id = R.id.text_top;
      TextView textTop = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_top);
      if (textTop == null) {
        break missingId;
      }

      id = R.id.text_bottom;
      TextView textBottom = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_bottom);
      if (textBottom == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout for this cast to succeed.
      return new FrameTextBinding3((LinearLayout) rootView, frame, textTop, textBottom);
    }
    // For example, if text_top is missing, text_frame has already been found and the message names
    // R.id.text_top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
