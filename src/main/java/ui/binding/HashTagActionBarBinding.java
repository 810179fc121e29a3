/*
 * Binds the hashtag action bar layout. inflate creates the tree and hands its root to bind, which
 * finds the inner FrameLayout and the ImageView in turn. bind builds the instance only if both are
 * present and throws a NullPointerException naming the first missing id otherwise.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

/**
 * View binding for R.layout.layout_hashtag_action_bar. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class HashTagActionBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A FrameLayout found among the root's children by id. It is a separate view from rootView even
   * though both are FrameLayouts, because the lookup searches below the root and never matches the
   * root itself.
   */
  @NonNull
  public final FrameLayout actionBarParent;

  @NonNull
  public final ImageView btnRight;

  private HashTagActionBarBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout actionBarParent, @NonNull ImageView btnRight) {
    this.rootView = rootView;
    this.actionBarParent = actionBarParent;
    this.btnRight = btnRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HashTagActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false so the inflater returns the layout root rather than the
   * parent, then attaches the root manually; attachToParent true requires a non-null parent.
   */
  @NonNull
  public static HashTagActionBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_hashtag_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HashTagActionBarBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so a break from this block reports exactly the lookup
    // that failed.
    missingId: {
      id = R.id.actionBarParent;
      FrameLayout actionBarParent = ViewBindings.findChildViewById(rootView, id);
      if (actionBarParent == null) {
        break missingId;
      }

      id = R.id.btnRight;
      ImageView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type fails with
      // ClassCastException.
      return new HashTagActionBarBinding((FrameLayout) rootView, actionBarParent, btnRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
