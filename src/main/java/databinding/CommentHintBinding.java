/*
 * Binds three views of a hint layout whose views are inflated straight into a parent supplied by
 * the caller. That parent becomes the binding's root, so getRoot returns the caller's container,
 * and bind searches everything under it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

/**
 * View binding for R.layout.comment_hint_layout. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class CommentHintBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view bind was given, usually the caller's parent,
   * whose class is not fixed here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout layContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView content;

  private CommentHintBinding(@NonNull View rootView, @NonNull LinearLayout layContainer, @NonNull TextView title, @NonNull TextView content) {
    this.rootView = rootView;
    this.layContainer = layContainer;
    this.title = title;
    this.content = content;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentHintBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Rejects null up front with a NullPointerException naming parent, before anything is
    // inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the new views join parent's existing
    // children. bind(parent) then searches all of them, including older ones.
    inflater.inflate(R.layout.comment_hint_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static CommentHintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layContainer;
      LinearLayout layContainer = ViewBindings.findChildViewById(rootView, id);
      if (layContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // No cast here, because rootView is kept as whatever View was passed.
      return new CommentHintBinding(rootView, layContainer, title, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
