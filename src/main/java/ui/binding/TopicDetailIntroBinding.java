/*
 * Wraps topic_detail_intro, whose views are inflated straight into a caller's parent rather than
 * under a root of their own. inflate adds the layout's views to that parent and then binds the
 * parent itself. getRoot therefore returns the parent, and the five views are looked up below it.
 * bind must be given the container that holds them.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.CollapseTextView;

/**
 * View binding for R.layout.topic_detail_intro. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class TopicDetailIntroBinding implements ViewBinding {
  /**
   * Typed as View because the root is whichever container the views were inflated into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivTopicAvatar;

  @NonNull
  public final TextView tvTopicName;

  @NonNull
  public final TextView tvTopicSubscribers;

  @NonNull
  public final CollapseTextView tvTopicDescription;

  @NonNull
  public final TextView tvFloating;

  private TopicDetailIntroBinding(@NonNull View rootView, @NonNull ImageView ivTopicAvatar, @NonNull TextView tvTopicName, @NonNull TextView tvTopicSubscribers, @NonNull CollapseTextView tvTopicDescription, @NonNull TextView tvFloating) {
    this.rootView = rootView;
    this.ivTopicAvatar = ivTopicAvatar;
    this.tvTopicName = tvTopicName;
    this.tvTopicSubscribers = tvTopicSubscribers;
    this.tvTopicDescription = tvTopicDescription;
    this.tvFloating = tvFloating;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Takes a parent and no attach flag, because the two-argument inflate below always attaches the
   * inflated views to it.
   */
  @NonNull
  public static TopicDetailIntroBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // An explicit check despite @NonNull, so a null parent fails here with the message parent
    // before any inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate form attaches the result to parent, so bind below
    // searches parent for the new views.
    inflater.inflate(R.layout.topic_detail_intro, parent);
    return bind(parent);
  }

  @NonNull
  public static TopicDetailIntroBinding bind(@NonNull View rootView) {
    // Keeps the current lookup's id for the error message. For example, a parent without
    // tvFloating passes four lookups and then throws, naming tvFloating.
    int id;
    missingId: {
      id = R.id.ivTopicAvatar;
      ImageView ivTopicAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivTopicAvatar == null) {
        break missingId;
      }

      id = R.id.tvTopicName;
      TextView tvTopicName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicName == null) {
        break missingId;
      }

      id = R.id.tvTopicSubscribers;
      TextView tvTopicSubscribers = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicSubscribers == null) {
        break missingId;
      }

      id = R.id.tvTopicDescription;
      CollapseTextView tvTopicDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicDescription == null) {
        break missingId;
      }

      id = R.id.tvFloating;
      TextView tvFloating = ViewBindings.findChildViewById(rootView, id);
      if (tvFloating == null) {
        break missingId;
      }

      // No cast is made here, so a container of any view type is accepted as the root.
      return new TopicDetailIntroBinding(rootView, ivTopicAvatar, tvTopicName, tvTopicSubscribers, tvTopicDescription, tvFloating);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
