/*
 * Holds typed references to the views of the compose_form layout, so callers reach them without
 * repeated lookups. Either inflate overload creates the layout and hands its root to bind. bind
 * finds each required child by id and throws if one is absent; otherwise it builds the binding
 * once, and every field is final. The root must be a LinearLayout, because bind casts it.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.view.RatioImageView;

public final class ComposeFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout leftContainer;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout rightContainer;

  @NonNull
  public final RatioImageView ratioImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so instances come only from bind, which checks that every argument was found; the
   * parameter order differs from the field declaration order.
   */
  private ComposeFormBinding(@NonNull LinearLayout rootView, @NonNull TextView countText,
      @NonNull TextView nameText, @NonNull EditText editText, @NonNull RatioImageView ratioImage,
      @NonNull ImageView image, @NonNull LinearLayout leftContainer,
      @NonNull LinearLayout rightContainer, @NonNull ProgressBar progressBar,
      @NonNull TextView timeText, @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.countText = countText;
    this.nameText = nameText;
    this.editText = editText;
    this.ratioImage = ratioImage;
    this.image = image;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.progressBar = progressBar;
    this.timeText = timeText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposeFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComposeFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, while a non-null parent still supplies
    // layout params; the view is attached by hand below so it is added just once.
    View root = inflater.inflate(R.layout.compose_form, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since parent is dereferenced
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComposeFormBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id.
    int id;
    // Each step stores the id before its lookup, so when a break leaves the block, id names the
    // first missing view in this order. For example, with btnCancel and btnOk present but etInput
    // absent, the third break fires and id holds etInput.
    missingId: {
      id = R.id.btnCancel;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when the id is not found.
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.btnOk;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.ivBg;
      RatioImageView ratioImage = ViewBindings.findChildViewById(rootView, id);
      if (ratioImage == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.layContent;
      LinearLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.layInput;
      LinearLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ComposeFormBinding((LinearLayout) rootView, countText, nameText, editText,
          ratioImage, image, leftContainer, rightContainer, progressBar, timeText, titleText,
          subtitleText);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message; it
    // can itself throw if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
