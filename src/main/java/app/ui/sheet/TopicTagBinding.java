/*
 * Binds the topic tag layout (an icon, a LinearLayout container and a title) into a parent the
 * caller supplies. The layout is inflated directly into parent and parent is then bound, so the
 * binding's root is that parent rather than a new view. bind needs all three children and stops at
 * the first one missing, throwing a NullPointerException that names it.
 */
package app.ui.sheet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.weltatix.jike.library.widget.R;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TopicTagBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout layContainer;

  @NonNull
  public final TextView tvTitle;

  private TopicTagBinding(@NonNull View rootView, @NonNull ImageView ivIcon,
      @NonNull LinearLayout layContainer, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.layContainer = layContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicTagBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_topic_tag, parent);
    // Because the whole parent is searched, a child that was already in parent with one of these
    // IDs can be matched instead of the newly inflated one.
    return bind(parent);
  }

  @NonNull
  public static TopicTagBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layContainer;
      LinearLayout layContainer = ViewBindings.findChildViewById(rootView, id);
      if (layContainer == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new TopicTagBinding(rootView, ivIcon, layContainer, tvTitle);
    }
    // The ID still stored in id is turned into its resource name; for example, the layContainer ID
    // is reported when ivIcon was found but layContainer was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
