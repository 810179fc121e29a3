/*
 * Binds a layout rooted at a GradualLinearLayout, exposing a LinearLayout child and a nested
 * FeedItemBinding2 built over another child. inflate creates the tree and passes its root to bind.
 * bind finds gradualMask, then layCommentBase, and hands the latter to FeedItemBinding2.bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.gradual.GradualLinearLayout;

public final class GradualBinding3 implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final GradualLinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final FeedItemBinding2 footerBinding;

  private GradualBinding3(@NonNull GradualLinearLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull FeedItemBinding2 footerBinding) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.footerBinding = footerBinding;
  }

  @Override
  @NonNull
  public GradualLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GradualBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GradualBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag given to the inflater stays false and attaching happens through addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.gradual3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GradualBinding3 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gradualMask;
      LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.gradualMask);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.layCommentBase;
      // The nested binding is built only after this child is found, and any exception from
      // FeedItemBinding2.bind propagates out of this method. If layCommentBase is absent, control
      // leaves the block with id still set to it, and the exception names that ID.
      View footerBinding = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.layCommentBase);
      if (footerBinding != null) {
        FeedItemBinding2 binding_footerBinding = FeedItemBinding2.bind(footerBinding);

        return new GradualBinding3((GradualLinearLayout) rootView, linearLayout,
            binding_footerBinding);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
