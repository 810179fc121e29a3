/*
 * Binds R.layout.editor_list to typed fields, from the HighlightEditText with ID etInput down to
 * the ViewStub with ID view_stub_above_bar. Both inflate forms build the tree and always finish in
 * bind. bind looks up nine IDs in a fixed order, and the first absent one aborts it with a
 * NullPointerException that carries its resource name. The layout and its IDs come from the R
 * class imported at the top, which is in a different package from the R used by the other bindings
 * in this package.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bun.miitmdid.R;
import com.weltatix.jike.component.input.highlight.HighlightEditText;

public final class EditorListBinding implements ViewBinding {
  /**
   * This is the root returned by getRoot. bind casts the given view to RelativeLayout, so binding
   * a root of another type throws ClassCastException.
   */
  private final @NonNull RelativeLayout rootView;

  public final @NonNull HighlightEditText editorText;

  public final @NonNull RelativeLayout containerLayout;

  public final @NonNull FrameLayout frameFirst;

  public final @NonNull LinearLayout linearLayout;

  public final @NonNull FrameLayout frameSecond;

  public final @NonNull FrameLayout frameThird;

  public final @NonNull RecyclerView recyclerList;

  public final @NonNull NestedScrollView scrollContent;

  /**
   * This field holds the ViewStub itself. Once a ViewStub is inflated it replaces itself in its
   * parent, so after that the field still points at the stub and not at the view that took its
   * place.
   */
  public final @NonNull ViewStub viewStub;

  private EditorListBinding(@NonNull RelativeLayout rootView, @NonNull HighlightEditText editorText,
      @NonNull RelativeLayout containerLayout, @NonNull FrameLayout frameFirst,
      @NonNull LinearLayout linearLayout, @NonNull FrameLayout frameSecond,
      @NonNull FrameLayout frameThird, @NonNull RecyclerView recyclerList,
      @NonNull NestedScrollView scrollContent, @NonNull ViewStub viewStub) {
    this.rootView = rootView;
    this.editorText = editorText;
    this.containerLayout = containerLayout;
    this.frameFirst = frameFirst;
    this.linearLayout = linearLayout;
    this.frameSecond = frameSecond;
    this.frameThird = frameThird;
    this.recyclerList = recyclerList;
    this.scrollContent = scrollContent;
    this.viewStub = viewStub;
  }

  @Override
  public @NonNull RelativeLayout getRoot() {
    return rootView;
  }

  public static @NonNull EditorListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater gives the root no parent layout params, and the root is left
    // unattached.
    return inflate(inflater, null, false);
  }

  public static @NonNull EditorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false only lets the inflater build layout params for parent. The root is
    // added by the branch below, and only when attachToParent is true, in which case parent must
    // be non-null.
    View root = inflater.inflate(R.layout.editor_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull EditorListBinding bind(@NonNull View rootView) {
    int id;
    // Example: if lay_bar is absent, etInput is found first, then id becomes lay_bar and its
    // search returns null. The break leaves id at lay_bar, so the message names lay_bar, and the
    // seven later IDs are never searched.
    missingId: {
      id = R.id.etInput;
      HighlightEditText editorText = ViewBindings.findChildViewById(rootView, id);
      if (editorText == null) {
        break missingId;
      }

      id = R.id.lay_bar;
      RelativeLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.lay_bar_option_container;
      FrameLayout frameFirst = ViewBindings.findChildViewById(rootView, id);
      if (frameFirst == null) {
        break missingId;
      }

      id = R.id.layContent;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.lay_extra_container;
      FrameLayout frameSecond = ViewBindings.findChildViewById(rootView, id);
      if (frameSecond == null) {
        break missingId;
      }

      id = R.id.lay_hash_tag_suggestion;
      FrameLayout frameThird = ViewBindings.findChildViewById(rootView, id);
      if (frameThird == null) {
        break missingId;
      }

      id = R.id.rv_hash_tag_suggestion;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.view_stub_above_bar;
      ViewStub viewStub = ViewBindings.findChildViewById(rootView, id);
      if (viewStub == null) {
        break missingId;
      }

      return new EditorListBinding((RelativeLayout) rootView, editorText, containerLayout,
          frameFirst, linearLayout, frameSecond, frameThird, recyclerList, scrollContent, viewStub);
    }
    // getResourceName turns the int ID into its full resource name for the message. It throws
    // Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
