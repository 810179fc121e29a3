/*
 * Holds typed references to an ImageView and a ProgressBar from the status indicator layout, plus
 * its FrameLayout root. Both inflate overloads inflate the layout without attaching it and hand
 * the new root to bind. bind looks up each child id in turn and either builds the binding or
 * throws, naming the first id it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

/**
 * View binding for R.layout.live_chat_status_indicator. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class LiveChatStatusIndicatorBinding implements ViewBinding {
  /**
   * Declared as FrameLayout because bind casts the root it is given, so getRoot returns that type
   * with no further cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final ProgressBar pbSending;

  private LiveChatStatusIndicatorBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivError, @NonNull ProgressBar pbSending) {
    this.rootView = rootView;
    this.ivError = ivError;
    this.pbSending = pbSending;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveChatStatusIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveChatStatusIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout params and the root is not added to it.
    // The explicit addView below attaches it only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.live_chat_status_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveChatStatusIndicatorBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the id that failed, so the
    // code after the block knows which view is missing. For example, if ivError is found and
    // pbSending is not, id is R.id.pbSending when the message is built.
    missingId: {
      id = R.id.ivError;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.pbSending;
      ProgressBar pbSending = ViewBindings.findChildViewById(rootView, id);
      if (pbSending == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a FrameLayout.
      return new LiveChatStatusIndicatorBinding((FrameLayout) rootView, ivError, pbSending);
    }
    // getResourceName turns the failed numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
