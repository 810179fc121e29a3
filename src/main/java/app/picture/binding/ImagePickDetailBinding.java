/*
 * Binds the views of the activity_image_pick_detail layout to typed fields. An inflate overload
 * builds the tree and passes its root to bind, or bind can be called directly on an existing root.
 * bind looks up each required child by ID in a fixed order and constructs the binding only once
 * all of them are found. Otherwise it throws, naming the first ID that failed.
 */
package app.picture.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.business.picture.R;
import com.weltatix.jike.business.picture.widget.FanShapeProgressBar;
import com.weltatix.jike.library.mod_scaffold.widget.viewpager.RgViewPager;

public final class ImagePickDetailBinding implements ViewBinding {
  /**
   * Same object as the public layout field; both come from casting the root in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  /**
   * Field names differ from the IDs that fill them: ivBack gives backButton, ivCheck checkButton,
   * layHeader headerLayout, tvConfirm confirmText and tvSelected selectedText. Match fields to the
   * layout file by ID.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView checkButton;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final RgViewPager pager;

  @NonNull
  public final FanShapeProgressBar progressBar;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView selectedText;

  private ImagePickDetailBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull ImageView backButton, @NonNull ImageView checkButton,
      @NonNull ConstraintLayout layout, @NonNull LinearLayout headerLayout,
      @NonNull FrameLayout progressContainer, @NonNull RgViewPager pager,
      @NonNull FanShapeProgressBar progressBar, @NonNull TextView confirmText,
      @NonNull TextView selectedText) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.backButton = backButton;
    this.checkButton = checkButton;
    this.layout = layout;
    this.headerLayout = headerLayout;
    this.progressContainer = progressContainer;
    this.pager = pager;
    this.progressBar = progressBar;
    this.confirmText = confirmText;
    this.selectedText = selectedText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagePickDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagePickDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's root and not the parent;
    // attaching happens only below, when asked.
    View root = inflater.inflate(R.layout.activity_image_pick_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePickDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so breaking out leaves it holding the first ID not found.
    // For example, if ivCheck is absent, guideline and ivBack succeed, the break happens at the
    // checkButton check, and the message names ivCheck.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      ImageView checkButton = ViewBindings.findChildViewById(rootView, id);
      if (checkButton == null) {
        break missingId;
      }

      // The root doubles as the layout field; no search is made, and a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.layHeader;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.lay_progress_container;
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.pager;
      RgViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.progressBar;
      FanShapeProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tvSelected;
      TextView selectedText = ViewBindings.findChildViewById(rootView, id);
      if (selectedText == null) {
        break missingId;
      }

      return new ImagePickDetailBinding((ConstraintLayout) rootView, guideline, backButton,
          checkButton, layout, headerLayout, progressContainer, pager, progressBar, confirmText,
          selectedText);
    }
    // Only reached through a break, so id is never stale here; getResourceName gives a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
