/*
 * View binding for the merged-mentions layout. inflate always inflates without attaching, adds the
 * root to the parent itself when asked, and then calls bind. bind looks up the one required child,
 * an InputLayout, and casts the root to FrameLayout. If the child is missing, it throws a
 * NullPointerException that names the missing id.
 */
package com.weltatix.jike.business.notification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;
import com.weltatix.jike.component.input.InputLayout;

/**
 * View binding for R.layout.notification_fragment_merged_mentions. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class NotificationFragmentMergedMentionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final InputLayout layInput;

  /**
   * Private, so instances only come from bind, after its lookup has succeeded.
   */
  private NotificationFragmentMergedMentionsBinding(@NonNull FrameLayout rootView, @NonNull InputLayout layInput) {
    this.rootView = rootView;
    this.layInput = layInput;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationFragmentMergedMentionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationFragmentMergedMentionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent while not attaching lets the parent's layout params apply to the root.
    // The root is then added below only when asked. With attachToParent true, the parent must not
    // be null.
    View root = inflater.inflate(R.layout.notification_fragment_merged_mentions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationFragmentMergedMentionsBinding bind(@NonNull View rootView) {
    // id holds the last id looked up. After the break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.layInput;
      InputLayout layInput = ViewBindings.findChildViewById(rootView, id);
      if (layInput == null) {
        break missingId;
      }

      // The root cast throws a ClassCastException if the layout's root is not a FrameLayout.
      return new NotificationFragmentMergedMentionsBinding((FrameLayout) rootView, layInput);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
