/*
 * Gives typed access to the carousel layout's views. inflate builds the view tree from
 * R.layout.carousel and passes its root to bind. bind looks up eight child views by id and stores
 * them, with the RelativeLayout root, in final fields. Instances come only from bind, so a binding
 * that is returned always holds every view; a missing id ends in an exception instead of a
 * half-filled object.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.HorizontalOverScrollLayout;

public final class CarouselBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is set from the view passed to bind after a cast, so the layout's top
   * element must be a RelativeLayout or bind throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout linearFirst;

  @NonNull
  public final HorizontalOverScrollLayout overScroll;

  @NonNull
  public final LinearLayout linearSecond;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  private CarouselBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageFirst,
      @NonNull ImageView imageSecond, @NonNull FrameLayout frameContainer,
      @NonNull LinearLayout linearFirst, @NonNull HorizontalOverScrollLayout overScroll,
      @NonNull LinearLayout linearSecond, @NonNull TextView textFirst,
      @NonNull TextView textSecond) {
    this.rootView = rootView;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.frameContainer = frameContainer;
    this.linearFirst = linearFirst;
    this.overScroll = overScroll;
    this.linearSecond = linearSecond;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarouselBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root gets no layout params from a container and stays detached
    // for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from parent without adding it. Attaching is done by hand next, so with attachToParent true a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarouselBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id before searching, so when a break leaves the block, id still names the
    // view that failed. For example, if ivBubble and ivClose are found but layAdd is not, the
    // message reports the layAdd resource.
    missingId: {
      id = R.id.ivBubble;
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.id.layAdd;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.layContent;
      LinearLayout linearFirst = ViewBindings.findChildViewById(rootView, id);
      if (linearFirst == null) {
        break missingId;
      }

      id = R.id.layRvContainer;
      HorizontalOverScrollLayout overScroll = ViewBindings.findChildViewById(rootView, id);
      if (overScroll == null) {
        break missingId;
      }

      id = R.id.layTip;
      LinearLayout linearSecond = ViewBindings.findChildViewById(rootView, id);
      if (linearSecond == null) {
        break missingId;
      }

      id = R.id.tvDaily;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.tvFeatured;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      return new CarouselBinding((RelativeLayout) rootView, imageFirst, imageSecond, frameContainer,
          linearFirst, overScroll, linearSecond, textFirst, textSecond);
    }
    // Reached only by a break; the int id is turned into its full resource name so the message
    // reads as text, not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
