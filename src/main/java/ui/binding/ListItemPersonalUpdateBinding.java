/*
 * Holds typed references to the three required views of list_item_personal_update under a
 * LinearLayout root. inflate builds the tree and passes it to bind. bind can also be called on a
 * tree the caller already has. The private constructor runs only after every lookup has succeeded.
 * The author section is kept as a nested ScreenshotPostBinding rather than a bare View.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.CollapseTextView;

/**
 * View binding for R.layout.list_item_personal_update. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class ListItemPersonalUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding built from the view with id layListItemUgcAuthor, so callers reach that part of
   * the row through ScreenshotPostBinding.
   */
  @NonNull
  public final ScreenshotPostBinding layListItemUgcAuthor;

  @NonNull
  public final LinearLayout layRefer;

  @NonNull
  public final CollapseTextView ctvContent;

  private ListItemPersonalUpdateBinding(@NonNull LinearLayout rootView, @NonNull ScreenshotPostBinding layListItemUgcAuthor, @NonNull LinearLayout layRefer, @NonNull CollapseTextView ctvContent) {
    this.rootView = rootView;
    this.layListItemUgcAuthor = layListItemUgcAuthor;
    this.layRefer = layRefer;
    this.ctvContent = ctvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPersonalUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPersonalUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed to inflation but attachToRoot is false, so the addView below does the
    // attaching. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.list_item_personal_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPersonalUpdateBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the missing view. For example, a missing
    // layRefer gives a message ending in id/layRefer.
    int id;
    missingId: {
      id = R.id.layListItemUgcAuthor;
      View layListItemUgcAuthorView = ViewBindings.findChildViewById(rootView, id);
      if (layListItemUgcAuthorView == null) {
        break missingId;
      }
      // This runs before layRefer is looked up, so the nested binding is created even when a later
      // view turns out to be missing.
      ScreenshotPostBinding layListItemUgcAuthor = ScreenshotPostBinding.bind(layListItemUgcAuthorView);

      id = R.id.layRefer;
      LinearLayout layRefer = ViewBindings.findChildViewById(rootView, id);
      if (layRefer == null) {
        break missingId;
      }

      id = R.id.ctvContent;
      CollapseTextView ctvContent = ViewBindings.findChildViewById(rootView, id);
      if (ctvContent == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind is given a tree whose root is not a
      // LinearLayout.
      return new ListItemPersonalUpdateBinding((LinearLayout) rootView, layListItemUgcAuthor, layRefer, ctvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
