/*
 * Binds the sectioned_frame layout, a FrameLayout root holding three included sections, each
 * wrapped in its own binding class. inflate builds the tree and passes it to bind. bind finds each
 * section by id, hands it to that section's bind, and stores only the nested bindings. Sections
 * are processed in the order fragStoryEditPreview, layEditActions, layEditTags, and a missing id
 * stops the walk there.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

public final class SectionedFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Binding of the section with id fragStoryEditPreview; body wraps layEditActions and footer
   * wraps layEditTags.
   */
  @NonNull
  public final StoryVideoItemBinding header;

  @NonNull
  public final StoryCalendarBinding3 body;

  @NonNull
  public final ItemSummaryBinding footer;

  private SectionedFrameBinding(@NonNull FrameLayout rootView, @NonNull StoryVideoItemBinding header,
      @NonNull StoryCalendarBinding3 body, @NonNull ItemSummaryBinding footer) {
    this.rootView = rootView;
    this.header = header;
    this.body = body;
    this.footer = footer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionedFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionedFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params. addView attaches the root when attachToParent is
    // true and needs parent to be non-null.
    View root = inflater.inflate(R.layout.sectioned_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionedFrameBinding bind(@NonNull View rootView) {
    // id holds the view being looked up and is reported if that view is missing.
    int id;
    missingId: {
      id = R.id.fragStoryEditPreview;
      // Kept as a plain View because only the nested binding built from it is stored.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Each nested bind runs right after its lookup, so anything it raises surfaces before later
      // sections are checked.
      StoryVideoItemBinding binding_header = StoryVideoItemBinding.bind(header);

      id = R.id.layEditActions;
      View body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }
      StoryCalendarBinding3 binding_body = StoryCalendarBinding3.bind(body);

      id = R.id.layEditTags;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      ItemSummaryBinding binding_footer = ItemSummaryBinding.bind(footer);

      // Throws ClassCastException for any root other than FrameLayout.
      return new SectionedFrameBinding((FrameLayout) rootView, binding_header, binding_body,
          binding_footer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
