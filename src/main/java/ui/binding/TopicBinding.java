/*
 * Wraps the topic layout: a ConstraintLayout root with a topic image and three text views. inflate
 * creates the tree and passes it to bind. bind checks the four views in field order and builds the
 * binding only when every one is found; otherwise it throws, naming the first absent view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

/**
 * View binding for R.layout.topic. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class TopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTopicImage;

  @NonNull
  public final TextView tvTopicContent;

  @NonNull
  public final TextView tvTopicIntro;

  /**
   * Required like the others, so a topic tree without this view fails in bind even if the caller
   * never uses it.
   */
  @NonNull
  public final TextView tvRemoveRestrict;

  private TopicBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivTopicImage, @NonNull TextView tvTopicContent, @NonNull TextView tvTopicIntro, @NonNull TextView tvRemoveRestrict) {
    this.rootView = rootView;
    this.ivTopicImage = ivTopicImage;
    this.tvTopicContent = tvTopicContent;
    this.tvTopicIntro = tvTopicIntro;
    this.tvRemoveRestrict = tvRemoveRestrict;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicBinding bind(@NonNull View rootView) {
    // Updated before each lookup. For example, if ivTopicImage is found but tvTopicContent is
    // missing, the exception names tvTopicContent and the last two views are not searched.
    int id;
    missingId: {
      id = R.id.ivTopicImage;
      ImageView ivTopicImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTopicImage == null) {
        break missingId;
      }

      id = R.id.tvTopicContent;
      TextView tvTopicContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicContent == null) {
        break missingId;
      }

      id = R.id.tvTopicIntro;
      TextView tvTopicIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicIntro == null) {
        break missingId;
      }

      id = R.id.tvRemoveRestrict;
      TextView tvRemoveRestrict = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveRestrict == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the tree's root is not a ConstraintLayout.
      return new TopicBinding((ConstraintLayout) rootView, ivTopicImage, tvTopicContent, tvTopicIntro, tvRemoveRestrict);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
