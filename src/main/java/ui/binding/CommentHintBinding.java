/*
 * Gives typed access to the views of R.layout.comment_hint. inflate builds the view tree and hands
 * its root to bind. bind finds the CommentHintLayout with ID commentGroupHint and the TextView
 * with ID tvText, and keeps them together with the RelativeLayout root. If either view is absent,
 * binding stops with an exception that names the missing ID.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.R;
import com.weltatix.jike.bu.comment.ui.widget.CommentHintLayout;

public final class CommentHintBinding implements ViewBinding {
  private final @NonNull RelativeLayout rootView;

  public final @NonNull CommentHintLayout hintLayout;

  public final @NonNull TextView hintText;

  private CommentHintBinding(@NonNull RelativeLayout rootView,
      @NonNull CommentHintLayout hintLayout, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.hintLayout = hintLayout;
    this.hintText = hintText;
  }

  @Override
  public @NonNull RelativeLayout getRoot() {
    return rootView;
  }

  public static @NonNull CommentHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static @NonNull CommentHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent without attaching
    // the view. Attaching happens below only when asked, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.comment_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull CommentHintBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so a break leaves id naming the missing view. With
    // both views absent, only commentGroupHint is reported.
    missingId: {
      id = R.id.commentGroupHint;
      CommentHintLayout hintLayout = ViewBindings.findChildViewById(rootView, id);
      if (hintLayout == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      return new CommentHintBinding((RelativeLayout) rootView, hintLayout, hintText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
