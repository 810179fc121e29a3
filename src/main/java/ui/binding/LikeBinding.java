/*
 * Binds a ConstraintLayout-rooted layout carrying a LottieLikeView, a PopTextView and five
 * standard image and text views. inflate builds the tree and passes its root to bind. bind looks
 * up seven children in a fixed order, casts each to the type its field declares, and constructs
 * the binding only if all are present.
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
import com.weltatix.jike.library.widget.like.LottieLikeView;
import com.weltatix.jike.library.widget.view.poptext.PopTextView;

public final class LikeBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field to ID: backgroundImage is ivComment, likeView is ivLike, iconImage is ivMore and
   * shadowImage is ivShare. countText is tvCommentCount, popText is tvLikeCount and labelText is
   * tvShareCount.
   */
  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final LottieLikeView likeView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView shadowImage;

  @NonNull
  public final TextView countText;

  @NonNull
  public final PopTextView popText;

  @NonNull
  public final TextView labelText;

  private LikeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backgroundImage,
      @NonNull LottieLikeView likeView, @NonNull ImageView iconImage,
      @NonNull ImageView shadowImage, @NonNull TextView countText,
      @NonNull PopTextView popText, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.likeView = likeView;
    this.iconImage = iconImage;
    this.shadowImage = shadowImage;
    this.countText = countText;
    this.popText = popText;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params only, and attaching is a separate addView, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LikeBinding bind(@NonNull View rootView) {
    int id;
    // id is set to the child being sought before each lookup, so a null result breaks out with
    // that ID. For example, if every view up to ivShare is found but tvCommentCount is missing,
    // the message ends with tvCommentCount's full resource name and the last two children are
    // never checked.
    missingId: {
      id = R.id.ivComment;
      ImageView backgroundImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ivComment);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.ivLike;
      // If ivLike or tvLikeCount resolves to a view that is not the custom class, bind fails with
      // ClassCastException rather than the missing-ID message.
      LottieLikeView likeView = (LottieLikeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ivLike);
      if (likeView == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView iconImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ivMore);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView shadowImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ivShare);
      if (shadowImage == null) {
        break missingId;
      }

      id = R.id.tvCommentCount;
      TextView countText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvCommentCount);
      if (countText == null) {
        break missingId;
      }

      id = R.id.tvLikeCount;
      PopTextView popText = (PopTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvLikeCount);
      if (popText == null) {
        break missingId;
      }

      id = R.id.tvShareCount;
      TextView labelText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvShareCount);
      if (labelText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws after all seven children
      // were found.
      return new LikeBinding((ConstraintLayout) rootView, backgroundImage, likeView, iconImage,
          shadowImage, countText, popText, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
