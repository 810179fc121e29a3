/*
 * Binds R.layout.live_notice_layout: a ConstraintLayout root with four TextViews, tvLiveStatus,
 * tvSubscribe, tvLiveTitle and tvNoticeTime, and one ImageView, ivCover. The inflate overloads
 * create the layout detached, add it to a parent when asked, and hand the root to bind. bind
 * searches the five ids in a fixed order and throws naming the first that is absent. A binding
 * exists only when all five views were found.
 */
package ak;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

/**
 * View binding for R.layout.live_notice_layout. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class LiveNoticeLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the layout's ConstraintLayout, not any parent it was added to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvLiveStatus;

  @NonNull
  public final TextView tvSubscribe;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvLiveTitle;

  @NonNull
  public final TextView tvNoticeTime;

  /**
   * Private; bind calls it only once all five lookups have returned non-null views.
   */
  private LiveNoticeLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvLiveStatus, @NonNull TextView tvSubscribe, @NonNull ImageView ivCover, @NonNull TextView tvLiveTitle, @NonNull TextView tvNoticeTime) {
    this.rootView = rootView;
    this.tvLiveStatus = tvLiveStatus;
    this.tvSubscribe = tvSubscribe;
    this.ivCover = ivCover;
    this.tvLiveTitle = tvLiveTitle;
    this.tvNoticeTime = tvNoticeTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached, so inflate returns the layout's own root.
    View root = inflater.inflate(R.layout.live_notice_layout, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveNoticeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is tvLiveStatus, tvSubscribe, ivCover, tvLiveTitle, tvNoticeTime. If
    // tvLiveStatus and tvSubscribe are found but ivCover is not, the break leaves id at
    // R.id.ivCover, and the later two are never searched.
    missingId: {
      id = R.id.tvLiveStatus;
      TextView tvLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveStatus == null) {
        break missingId;
      }

      id = R.id.tvSubscribe;
      TextView tvSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribe == null) {
        break missingId;
      }

      id = R.id.ivCover;
      // The generic result is cast to the variable's type on assignment, so a view with this id
      // that is not an ImageView throws a ClassCastException here rather than breaking out.
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvLiveTitle;
      TextView tvLiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTitle == null) {
        break missingId;
      }

      id = R.id.tvNoticeTime;
      TextView tvNoticeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeTime == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout for this cast.
      return new LiveNoticeLayoutBinding((ConstraintLayout) rootView, tvLiveStatus, tvSubscribe, ivCover, tvLiveTitle, tvNoticeTime);
    }
    // id still holds the value from the failed lookup, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
