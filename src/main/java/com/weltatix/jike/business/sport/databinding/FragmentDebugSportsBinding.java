/*
 * Holds typed references to the debug sports screen's LinearLayout root, its status text view and
 * three buttons, so a caller reads them as fields instead of looking each one up. Both inflate
 * overloads end in bind, which is the only place an instance is built, and a caller may also call
 * bind on a view it inflated itself.
 */
package com.weltatix.jike.business.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

/**
 * View binding for R.layout.fragment_debug_sports. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class FragmentDebugSportsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final Button btnAuth;

  @NonNull
  public final Button btnPolling;

  @NonNull
  public final Button btnMock;

  private FragmentDebugSportsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvStatus, @NonNull Button btnAuth, @NonNull Button btnPolling, @NonNull Button btnMock) {
    this.rootView = rootView;
    this.tvStatus = tvStatus;
    this.btnAuth = btnAuth;
    this.btnPolling = btnPolling;
    this.btnMock = btnMock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDebugSportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDebugSportsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false, then adding by hand, gives the root layout params from parent but adds
    // it only when attachToParent is true. That case needs a non-null parent; inflate(inflater)
    // passes null only together with false.
    View root = inflater.inflate(R.layout.fragment_debug_sports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDebugSportsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a break leaves this labelled block, id still holds the
    // view that failed for the message below.
    missingId: {
      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.btnAuth;
      Button btnAuth = ViewBindings.findChildViewById(rootView, id);
      if (btnAuth == null) {
        break missingId;
      }

      id = R.id.btnPolling;
      Button btnPolling = ViewBindings.findChildViewById(rootView, id);
      if (btnPolling == null) {
        break missingId;
      }

      id = R.id.btnMock;
      Button btnMock = ViewBindings.findChildViewById(rootView, id);
      if (btnMock == null) {
        break missingId;
      }

      // The cast expects the layout's top view to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentDebugSportsBinding((LinearLayout) rootView, tvStatus, btnAuth, btnPolling, btnMock);
    }
    // getResourceName gives the id in the form package:id/name for the message. Throwing here
    // means no binding is ever returned with one of its @NonNull fields null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
