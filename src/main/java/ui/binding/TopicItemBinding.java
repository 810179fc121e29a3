/*
 * Binds the topic_item_2 layout into a caller-supplied parent. inflate adds the layout's views
 * directly under parent and binds against parent, so getRoot returns the caller's view, typed only
 * as View. bind finds an ImageView, a TextView and two custom text views by id in a fixed order,
 * and throws naming the first missing one.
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
import com.weltatix.jike.library.widget.view.TopicSubscribeTextView;
import com.weltatix.jike.library.widget.view.poptext.PopTextView;

public final class TopicItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Holds ivTopicPic; name holds tvTopicContent, topic holds tv_topic_subscribe and popText holds
   * tv_topic_subscribers.
   */
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView name;

  @NonNull
  public final TopicSubscribeTextView topic;

  @NonNull
  public final PopTextView popText;

  private TopicItemBinding(@NonNull View rootView, @NonNull ImageView avatar, @NonNull TextView name,
      @NonNull TopicSubscribeTextView topic, @NonNull PopTextView popText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.name = name;
    this.topic = topic;
    this.popText = popText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly since @NonNull does not reject null at runtime; there is no overload
    // without a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null parent means the inflated views are attached to it here.
    inflater.inflate(R.layout.topic_item_2, parent);
    // Lookups run against parent, whose children now include the inflated views.
    return bind(parent);
  }

  @NonNull
  public static TopicItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up and is reported if that view is missing.
    int id;
    missingId: {
      id = R.id.ivTopicPic;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tvTopicContent;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_topic_subscribe;
      TopicSubscribeTextView topic = ViewBindings.findChildViewById(rootView, id);
      if (topic == null) {
        break missingId;
      }

      // Last lookup: if only tv_topic_subscribers is missing, the exception names it after the
      // other three have succeeded.
      id = R.id.tv_topic_subscribers;
      PopTextView popText = ViewBindings.findChildViewById(rootView, id);
      if (popText == null) {
        break missingId;
      }

      // No cast is needed because the root is kept as a plain View.
      return new TopicItemBinding(rootView, avatar, name, topic, popText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
