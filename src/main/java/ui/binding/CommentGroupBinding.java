/*
 * Binds the comment_group layout, a LinearLayout root holding two CommentGroupItemLayout rows and
 * three TextViews. The inflate overloads inflate the layout detached, call addView when asked to
 * attach, and then delegate to bind. bind fetches each child by id and keeps it in a final field.
 * The first child that cannot be found stops bind with a NullPointerException, so a binding is
 * never returned partly filled.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.R;
import com.weltatix.jike.bu.personalupdate.create.ui.widget.CommentGroupItemLayout;

public final class CommentGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the view with id itemFollowing. secondItem comes from itemSponsor.
   */
  @NonNull
  public final CommentGroupItemLayout firstItem;

  @NonNull
  public final CommentGroupItemLayout secondItem;

  /**
   * Filled in order from tvCancel, tvConfirm and tvGroupDescription.
   */
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  private CommentGroupBinding(@NonNull LinearLayout rootView,
      @NonNull CommentGroupItemLayout firstItem, @NonNull CommentGroupItemLayout secondItem,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, nothing is attached, and the root's layout params from the XML are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comment_group, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return CommentGroupBinding.bind(root);
  }

  @NonNull
  public static CommentGroupBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    // The lookups run in field order. Example: with itemSponsor absent, the itemFollowing lookup
    // passes, id becomes R.id.itemSponsor, and control leaves the block at that check.
    missingId: {
      id = R.id.itemFollowing;
      CommentGroupItemLayout firstItem = ViewBindings.findChildViewById(rootView, R.id.itemFollowing);
      if (firstItem == null) {
        break missingId;
      }

      id = R.id.itemSponsor;
      CommentGroupItemLayout secondItem = ViewBindings.findChildViewById(rootView, R.id.itemSponsor);
      if (secondItem == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView firstText = ViewBindings.findChildViewById(rootView, R.id.tvCancel);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView secondText = ViewBindings.findChildViewById(rootView, R.id.tvConfirm);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.tvGroupDescription;
      TextView thirdText = ViewBindings.findChildViewById(rootView, R.id.tvGroupDescription);
      if (thirdText == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout. A root of another type throws
      // ClassCastException here.
      return new CommentGroupBinding((LinearLayout) rootView, firstItem, secondItem, firstText,
          secondText, thirdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
