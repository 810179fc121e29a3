/*
 * Holds direct references to the views of one inflated layout whose root is a ConstraintLayout, so
 * callers reach its five children without repeated lookups. Either inflate overload builds the
 * view tree and hands the root to bind. bind finds each child by resource ID and calls the private
 * constructor only once every child has been found. All fields are final and nothing is shared
 * between instances.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.hms.kit.hihealth.R;
import com.weltatix.jike.library.widget.view.FlowLayout;

public final class FlowTagsBinding2 implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field holds the child with a fixed ID: dividerView is divider, imageView is
   * ivIcon, flowLayout is layTag, titleText is tvEmpty and subtitleText is tvTitle.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private FlowTagsBinding2(@NonNull ConstraintLayout rootView, @NonNull View dividerView,
      @NonNull ImageView imageView, @NonNull FlowLayout flowLayout,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.imageView = imageView;
    this.flowLayout = flowLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlowTagsBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlowTagsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed while attachToRoot stays false, so the inflater builds layout params from
    // parent but returns the inflated view rather than parent. Attaching is done by hand below, so
    // a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.flow_tags2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlowTagsBinding2 bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a null result breaks out with id naming that child. For
    // example, with divider found but ivIcon absent, the exception names ivIcon and no later child
    // is sought.
    missingId: {
      id = R.id.divider;
      View dividerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.divider);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ivIcon);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layTag;
      FlowLayout flowLayout = (FlowLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.layTag);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvEmpty);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvTitle);
      if (subtitleText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the given view is not a ConstraintLayout.
      return new FlowTagsBinding2((ConstraintLayout) rootView, dividerView, imageView, flowLayout,
          titleText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
