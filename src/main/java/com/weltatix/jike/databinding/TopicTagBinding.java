/*
 * Binds topic_tag_content, whose views are inflated straight into a caller-supplied parent.
 * inflate adds them to parent and then binds parent itself, so getRoot returns that parent rather
 * than a view of the layout. bind looks up layContainer, ivIcon and tvContent in that order below
 * the given root, and each lookup must succeed before the next runs.
 */
package com.weltatix.jike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

/**
 * View binding for R.layout.topic_tag_content. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class TopicTagBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout layContainer;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvContent;

  private TopicTagBinding(@NonNull View rootView, @NonNull LinearLayout layContainer, @NonNull ImageView ivIcon, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.layContainer = layContainer;
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicTagBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The parent is required because it becomes the binding's root; a null parent fails here with
    // an exception naming "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null root with no attach flag means the inflated views are added to parent at once.
    inflater.inflate(R.layout.topic_tag_content, parent);
    return bind(parent);
  }

  @NonNull
  public static TopicTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layContainer;
      LinearLayout layContainer = ViewBindings.findChildViewById(rootView, id);
      if (layContainer == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // rootView is stored uncast, so any View can serve as the root.
      return new TopicTagBinding(rootView, layContainer, ivIcon, tvContent);
    }
    // id is whichever lookup failed. For example, if layContainer is found but ivIcon is not, the
    // message names ivIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
