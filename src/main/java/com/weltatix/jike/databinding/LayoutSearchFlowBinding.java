/*
 * Binds layout_search_flow: a LinearLayout root plus six descendants, namely the FrameLayouts
 * layContainer and frameContainer, the ivClose ImageView, two FlowLayouts and the
 * tvSuggestionTitle TextView. Inflation is kept apart from binding, so an existing tree can be
 * bound directly; both inflate overloads finish by calling bind. bind resolves each id in
 * declaration order, stops at the first missing one and throws with its resource name. Any
 * instance it returns has all seven fields set.
 */
package com.weltatix.jike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.view.FlowLayout;

/**
 * View binding for R.layout.layout_search_flow. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class LayoutSearchFlowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout layContainer;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final FlowLayout layContainerHistory;

  @NonNull
  public final TextView tvSuggestionTitle;

  @NonNull
  public final FlowLayout layContainerSuggestion;

  private LayoutSearchFlowBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout layContainer, @NonNull FrameLayout frameContainer, @NonNull ImageView ivClose, @NonNull FlowLayout layContainerHistory, @NonNull TextView tvSuggestionTitle, @NonNull FlowLayout layContainerSuggestion) {
    this.rootView = rootView;
    this.layContainer = layContainer;
    this.frameContainer = frameContainer;
    this.ivClose = ivClose;
    this.layContainerHistory = layContainerHistory;
    this.tvSuggestionTitle = tvSuggestionTitle;
    this.layContainerSuggestion = layContainerSuggestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so nothing is attached and no layout params are created from a container; the
    // caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attach false; when parent is null and attachToParent is true, the
    // addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_search_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchFlowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layContainer;
      FrameLayout layContainer = ViewBindings.findChildViewById(rootView, id);
      if (layContainer == null) {
        break missingId;
      }

      id = R.id.frameContainer;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layContainerHistory;
      // Both FlowLayout fields share one class, so only the ids tell the history container from
      // the suggestion container; a swapped id in the layout would bind the wrong one without
      // error.
      FlowLayout layContainerHistory = ViewBindings.findChildViewById(rootView, id);
      if (layContainerHistory == null) {
        break missingId;
      }

      id = R.id.tvSuggestionTitle;
      TextView tvSuggestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggestionTitle == null) {
        break missingId;
      }

      id = R.id.layContainerSuggestion;
      FlowLayout layContainerSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (layContainerSuggestion == null) {
        break missingId;
      }

      // The seven constructor arguments follow lookup order; the root cast assumes a LinearLayout
      // at the top of the layout.
      return new LayoutSearchFlowBinding((LinearLayout) rootView, layContainer, frameContainer, ivClose, layContainerHistory, tvSuggestionTitle, layContainerSuggestion);
    }
    // When, for example, ivClose is the first absent view, id equals R.id.ivClose and the message
    // ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
