/*
 * Binds seven children of a layout that is inflated directly into a caller-supplied parent, so the
 * parent itself serves as the binding's root. inflate adds the layout's contents to parent and
 * then binds parent. bind can also be called on any view that already holds these children.
 * Lookups run in a fixed order, and the first missing one aborts the whole bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import com.weltatix.jike.R;
import java.util.Objects;

public final class GroupedRowBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the layout was inflated into.
   */
  @NonNull
  private final View rootView;

  /**
   * dividerView is the gradualMask child and bottomDivider is vContentMask. imageA and imageB are
   * ivBackgroundImage and ivTypeIcon, and textA and textB are tvContent and tvType.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final Group groupView;

  @NonNull
  public final ImageView imageA;

  @NonNull
  public final ImageView imageB;

  @NonNull
  public final TextView textA;

  @NonNull
  public final TextView textB;

  @NonNull
  public final View bottomDivider;

  private GroupedRowBinding(@NonNull View rootView, @NonNull View dividerView,
      @NonNull Group groupView, @NonNull ImageView imageA, @NonNull ImageView imageB,
      @NonNull TextView textA, @NonNull TextView textB, @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.groupView = groupView;
    this.imageA = imageA;
    this.imageB = imageB;
    this.textA = textA;
    this.textB = textB;
    this.bottomDivider = bottomDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  // Inflates the layout straight into parent and binds parent as the root.
  @NonNull
  public static GroupedRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a NullPointerException whose message is parent, before
    // anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // This two-argument call attaches the inflated views to parent, so calling inflate twice on
    // the same parent adds a second set of children.
    inflater.inflate(R.layout.grouped_row, parent);
    return bind(parent);
  }

  @NonNull
  public static GroupedRowBinding bind(@NonNull View rootView) {
    int id;
    // If every lookup succeeds the block returns. Any null breaks out with id holding the failing
    // child's ID; for example, when only vContentMask is absent, all six earlier lookups pass and
    // the message names vContentMask.
    missingId: {
      id = R.id.gradualMask;
      View dividerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.gradualMask);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.groupMediaType;
      // The Group helper is looked up like any other child. A view with this ID of another type
      // throws ClassCastException instead of the missing-ID error.
      Group groupView = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.groupMediaType);
      if (groupView == null) {
        break missingId;
      }

      id = R.id.ivBackgroundImage;
      ImageView imageA = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ivBackgroundImage);
      if (imageA == null) {
        break missingId;
      }

      id = R.id.ivTypeIcon;
      ImageView imageB = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ivTypeIcon);
      if (imageB == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView textA = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvContent);
      if (textA == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView textB = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvType);
      if (textB == null) {
        break missingId;
      }

      id = R.id.vContentMask;
      View bottomDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.vContentMask);
      if (bottomDivider == null) {
        break missingId;
      }

      return new GroupedRowBinding(rootView, dividerView, groupView, imageA, imageB, textA, textB,
          bottomDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
