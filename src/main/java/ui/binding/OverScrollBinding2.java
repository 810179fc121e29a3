/*
 * Binds a RelativeLayout-rooted layout that wraps a HorizontalOverScrollLayout together with a
 * title row, two divider views and several text views. inflate builds the tree, and bind resolves
 * the root and then seven children by ID in a fixed order. The first missing child aborts the bind
 * with its resource name.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.HorizontalOverScrollLayout;

public final class OverScrollBinding2 implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * contentLayout is the root itself, so this field and getRoot() return the same object rather
   * than a separate child.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final HorizontalOverScrollLayout overScrollLayout;

  /**
   * footerLayout holds layTitle, titleText moreView, leftDivider sectionDivider and rightDivider
   * titleDivider. leftText holds tvRecommendTitle and rightText tvSubtitle.
   */
  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View leftDivider;

  @NonNull
  public final View rightDivider;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView rightText;

  private OverScrollBinding2(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout,
      @NonNull HorizontalOverScrollLayout overScrollLayout,
      @NonNull RelativeLayout footerLayout, @NonNull TextView titleText,
      @NonNull View leftDivider, @NonNull View rightDivider, @NonNull TextView leftText,
      @NonNull TextView rightText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.overScrollLayout = overScrollLayout;
    this.footerLayout = footerLayout;
    this.titleText = titleText;
    this.leftDivider = leftDivider;
    this.rightDivider = rightDivider;
    this.leftText = leftText;
    this.rightText = rightText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverScrollBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverScrollBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.over_scroll2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverScrollBinding2 bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root of the wrong type throws ClassCastException
    // before a missing child could be reported.
    RelativeLayout contentLayout = (RelativeLayout) rootView;

    int id;
    // For example, with layRvContainer and layTitle present but moreView absent, id was last set
    // to moreView. The exception then reads Missing required view with ID: followed by moreView's
    // full resource name.
    missingId: {
      id = R.id.layRvContainer;
      HorizontalOverScrollLayout overScrollLayout =
          (HorizontalOverScrollLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.layRvContainer);
      if (overScrollLayout == null) {
        break missingId;
      }

      id = R.id.layTitle;
      RelativeLayout footerLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.layTitle);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.moreView;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.moreView);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.sectionDivider;
      View leftDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.sectionDivider);
      if (leftDivider == null) {
        break missingId;
      }

      id = R.id.titleDivider;
      View rightDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.titleDivider);
      if (rightDivider == null) {
        break missingId;
      }

      id = R.id.tvRecommendTitle;
      TextView leftText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvRecommendTitle);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView rightText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvSubtitle);
      if (rightText == null) {
        break missingId;
      }

      return new OverScrollBinding2((RelativeLayout) rootView, contentLayout, overScrollLayout,
          footerLayout, titleText, leftDivider, rightDivider, leftText, rightText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
