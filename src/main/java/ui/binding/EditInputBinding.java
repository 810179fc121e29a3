/*
 * Inflates the edit_input layout and binds its ConstraintLayout root to nine child views,
 * including an EditText, a Group and a Guideline, through public final fields. Callers get an
 * instance from either inflate overload, or from bind on a tree that is already inflated; all
 * three paths end in bind. bind checks each child id in a fixed order. It constructs the binding
 * only when all nine are found and otherwise throws, naming the first one missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

public final class EditInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to the view with id ivClose.
   */
  @NonNull
  public final ImageView iconImage;

  /**
   * Bound to the view with id etInput.
   */
  @NonNull
  public final EditText inputEdit;

  /**
   * Bound to the view with id tvCancel.
   */
  @NonNull
  public final TextView actionText;

  /**
   * Bound to the view with id tvSend.
   */
  @NonNull
  public final TextView counterText;

  /**
   * Bound to the view with id tipGroup.
   */
  @NonNull
  public final Group group;

  /**
   * Bound to the view with id tvTip.
   */
  @NonNull
  public final TextView hintText;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView titleText;

  /**
   * Bound to the view with id tvTipSend.
   */
  @NonNull
  public final TextView subtitleText;

  private EditInputBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
      @NonNull EditText inputEdit, @NonNull TextView actionText, @NonNull TextView counterText,
      @NonNull Group group, @NonNull TextView hintText, @NonNull Guideline guideline,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.inputEdit = inputEdit;
    this.actionText = actionText;
    this.counterText = counterText;
    this.group = group;
    this.hintText = hintText;
    this.guideline = guideline;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent; the root comes back detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to LayoutInflater only for layout params; attachment, if requested, is
    // the addView call below.
    View root = inflater.inflate(R.layout.edit_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditInputBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    missingId: {
      // Lookup order is etInput, guideline, ivClose, tipGroup, tvCancel, tvSend, tvTip, tvTipSend,
      // tvTitle, so with several ids missing the message names the earliest in this order.
      id = R.id.etInput;
      EditText inputEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.guideline;
      // Guideline and Group are found by id like any other child, so both need ids inside this
      // tree for bind to succeed.
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.tipGroup;
      Group group = (Group) ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView actionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.tvSend;
      TextView counterText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.tvTipSend;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Arguments follow constructor order, not lookup order; several are TextViews, so swapping
      // two of them would still compile but wire the wrong views to fields.
      return new EditInputBinding((ConstraintLayout) rootView, iconImage, inputEdit, actionText,
          counterText, group, hintText, guideline, titleText, subtitleText);
    }
    // Reached only through a break, with id naming the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
