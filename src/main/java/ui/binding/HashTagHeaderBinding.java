/*
 * Binds the hashtag header layout. bind takes a root produced by inflate or by any other inflation
 * and looks up six children in a fixed order. It builds an instance holding them and the
 * FrameLayout root only when every lookup finds a view. The first missing id ends the sequence and
 * becomes the text of the exception.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

/**
 * View binding for R.layout.layout_hashtag_header. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class HashTagHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvSubscribersDescription;

  @NonNull
  public final FrameLayout layRelatedTopic;

  /**
   * Held as plain View, so whatever class the layout uses for this id is accepted, and callers get
   * only View methods without a cast.
   */
  @NonNull
  public final View layGroupRelatedTopic;

  /**
   * Three TextView parameters sit side by side, so their order here must match bind's call
   * exactly; a swap compiles and silently binds the wrong text views.
   */
  private HashTagHeaderBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBg, @NonNull TextView tvContent, @NonNull TextView tvDescription, @NonNull TextView tvSubscribersDescription, @NonNull FrameLayout layRelatedTopic, @NonNull View layGroupRelatedTopic) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.tvContent = tvContent;
    this.tvDescription = tvDescription;
    this.tvSubscribersDescription = tvSubscribersDescription;
    this.layRelatedTopic = layRelatedTopic;
    this.layGroupRelatedTopic = layGroupRelatedTopic;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HashTagHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent while inflating with attachToParent false gives the root layout params of the
   * parent's type without attaching it; the root is added afterwards only when attachToParent is
   * true, which needs a non-null parent.
   */
  @NonNull
  public static HashTagHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_hashtag_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HashTagHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Example: if tvDescription is missing, ivBg and tvContent are found, id ends at
    // R.id.tvDescription, and the remaining three lookups never run.
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvSubscribersDescription;
      TextView tvSubscribersDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribersDescription == null) {
        break missingId;
      }

      id = R.id.layRelatedTopic;
      // The generic lookup is cast to FrameLayout here; a view with this id of another class
      // throws ClassCastException instead of the missing-view message.
      FrameLayout layRelatedTopic = ViewBindings.findChildViewById(rootView, id);
      if (layRelatedTopic == null) {
        break missingId;
      }

      id = R.id.layGroupRelatedTopic;
      View layGroupRelatedTopic = ViewBindings.findChildViewById(rootView, id);
      if (layGroupRelatedTopic == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a FrameLayout.
      return new HashTagHeaderBinding((FrameLayout) rootView, ivBg, tvContent, tvDescription, tvSubscribersDescription, layRelatedTopic, layGroupRelatedTopic);
    }
    // Reached only by a break; getResourceName throws Resources.NotFoundException if id is not a
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
