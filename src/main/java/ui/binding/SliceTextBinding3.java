/*
 * Binds the slice_text layout, a LinearLayout root, to the avatar, badge, info block, name,
 * content and time views, plus a nested CreatePostBinding. inflate builds the tree and passes it
 * to bind, which resolves each id in field order and wraps the author_binding view with
 * CreatePostBinding.bind. bind throws a NullPointerException with the resource name of the first
 * absent id.
 */
package ui.binding;

import com.weltatix.jike.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import io.belvinor.android.widget.slicetext.SliceTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SliceTextBinding3 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved from id user_avatar.
   */
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView badge;

  /**
   * Nested binding over the view with id author_binding.
   */
  @NonNull
  public final CreatePostBinding authorBinding;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final TextView nameText;

  /**
   * Typed as SliceTextView, so the layout's content_text element must be that class or a subclass
   * for the cast in bind to succeed.
   */
  @NonNull
  public final SliceTextView contentText;

  @NonNull
  public final TextView timeText;

  private SliceTextBinding3(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
      @NonNull ImageView badge, @NonNull CreatePostBinding authorBinding,
      @NonNull ConstraintLayout infoLayout, @NonNull TextView nameText,
      @NonNull SliceTextView contentText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.badge = badge;
    this.authorBinding = authorBinding;
    this.infoLayout = infoLayout;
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
  public static SliceTextBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SliceTextBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives LayoutParams only; the view joins parent below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.slice_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SliceTextBinding3 bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so leaving the block by break keeps the failing id for the
    // message.
    missingId: {
      id = R.id.user_avatar;
      ImageView avatar = (ImageView) ViewBindings.findChildViewById(rootView, R.id.user_avatar);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.badge;
      ImageView badge = (ImageView) ViewBindings.findChildViewById(rootView, R.id.badge);
      if (badge == null) {
        break missingId;
      }

      id = R.id.author_binding;
      View authorBinding = ViewBindings.findChildViewById(rootView, R.id.author_binding);
      if (authorBinding == null) {
        break missingId;
      }
      // Runs after avatar and badge are found but before info_layout is looked up. Any exception
      // from the nested bind passes through unchanged.
      CreatePostBinding binding_authorBinding = CreatePostBinding.bind(authorBinding);

      id = R.id.info_layout;
      ConstraintLayout infoLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.info_layout);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, R.id.name_text);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.content_text;
      SliceTextView contentText = (SliceTextView) ViewBindings.findChildViewById(rootView, R.id.content_text);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, R.id.time_text);
      if (timeText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new SliceTextBinding3((LinearLayout) rootView, avatar, badge, binding_authorBinding,
          infoLayout, nameText, contentText, timeText);
    }
    // For example, a layout lacking time_text passes every earlier check and then reports
    // R.id.time_text's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
