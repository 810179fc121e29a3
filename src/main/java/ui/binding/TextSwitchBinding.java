/*
 * Binds the text_switch layout, a ConstraintLayout root, to an ImageView, a TextSwitchView and two
 * TextViews. The root is also exposed as the container field. inflate builds the layout and hands
 * its root to bind. bind checks each child by ID in a fixed order and returns a full binding, or
 * throws a NullPointerException naming the first missing ID. Because of the container field,
 * getRoot and container return the same object.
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

import com.weltatix.jike.R;
import com.weltatix.jike.bu.feed.ui.widget.TextSwitchView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextSwitchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextSwitchView textSwitcher;

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The container parameter receives the same object as rootView. The other parameters follow
   * bind's lookup order, and the two TextViews could be swapped without a compile error.
   */
  private TextSwitchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull ConstraintLayout container, @NonNull TextSwitchView textSwitcher,
      @NonNull TextView primaryText, @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.icon = icon;
    this.container = container;
    this.textSwitcher = textSwitcher;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters. The addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.text_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextSwitchBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw below, and id keeps the ID that failed.
    missingId: {
      // ivTopicPic is checked first, so its absence is reported before any other missing view.
      id = R.id.ivTopicPic;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root view itself serves as the container.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.ts_content;
      // A view with ID ts_content that is not a TextSwitchView raises ClassCastException rather
      // than the missing-view error.
      TextSwitchView textSwitcher = (TextSwitchView) ViewBindings.findChildViewById(rootView, id);
      if (textSwitcher == null) {
        break missingId;
      }

      id = R.id.tvTopic;
      // tvTopic fills primaryText and tv_topic_action fills secondaryText, by position rather than
      // by name.
      TextView primaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.tv_topic_action;
      TextView secondaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // This cast repeats the one made for container, so it cannot fail once that earlier cast has
      // succeeded.
      return new TextSwitchBinding((ConstraintLayout) rootView, icon, container, textSwitcher,
          primaryText, secondaryText);
    }
    // The failing ID's resource name becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
