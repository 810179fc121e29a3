/*
 * Binds the image_text7 layout, a LinearLayout root with five required children: two ImageViews
 * and three TextViews. The first four IDs it looks up are the same as in ConstraintImageBinding,
 * and tvTitle is added last. inflate builds the layout and passes its root to bind. bind either
 * returns a full instance or throws a NullPointerException naming the first ID it could not find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

public final class ImageTextBinding7 implements ViewBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  private final LinearLayout rootView;

  /**
   * The parameters follow bind's lookup order. With two ImageViews and three TextViews, any swap
   * of same-typed arguments compiles and quietly misroutes views.
   */
  private ImageTextBinding7(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
      @NonNull ImageView icon, @NonNull TextView nameText, @NonNull TextView contentText,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.icon = icon;
    this.nameText = nameText;
    this.contentText = contentText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextBinding7 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageTextBinding7 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false leaves attachment to the addView below, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.image_text7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextBinding7 bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block. Only when all five lookups succeed does control
    // reach the return inside.
    missingId: {
      id = R.id.ivClose;
      // ivClose fills avatar, ivPic fills icon and tvButton fills nameText. Fields follow
      // position, not ID names.
      ImageView avatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.ivPic;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tvButton;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView contentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      // tvTitle fills timeText. As the last lookup, it is reported only when the other four views
      // exist.
      TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The root cast to LinearLayout restricts bind to views of that type.
      return new ImageTextBinding7((LinearLayout) rootView, avatar, icon, nameText, contentText,
          timeText);
    }
    // id still holds the lookup that failed. Its resource name is placed in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
