/*
 * Binds layout_recent_visitor, a ConstraintLayout root with two TextViews, a constraint Group and
 * an AvatarImageView. bind searches for the four in field order and builds the holder only when
 * all exist. A caller therefore gets non-null fields or an exception, never a partly filled
 * holder.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.badge.AvatarImageView;

/**
 * View binding for R.layout.layout_recent_visitor. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class LayoutRecentVisitorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTodayVisitor;

  @NonNull
  public final TextView tvRecentVisitorLabel;

  /**
   * A ConstraintLayout Group is itself a View with an id, so it is found like the others. Its
   * visibility applies to the views it references, and those references are set in the layout, not
   * here.
   */
  @NonNull
  public final Group groupLatestVisitor;

  @NonNull
  public final AvatarImageView ivRecentVisitorAvatar;

  private LayoutRecentVisitorBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTodayVisitor, @NonNull TextView tvRecentVisitorLabel, @NonNull Group groupLatestVisitor, @NonNull AvatarImageView ivRecentVisitorAvatar) {
    this.rootView = rootView;
    this.tvTodayVisitor = tvTodayVisitor;
    this.tvRecentVisitorLabel = tvRecentVisitorLabel;
    this.groupLatestVisitor = groupLatestVisitor;
    this.ivRecentVisitorAvatar = ivRecentVisitorAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecentVisitorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecentVisitorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Only the layout root is returned and bound. parent gets the root only through addView, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_recent_visitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecentVisitorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Worked case: a root missing only ivRecentVisitorAvatar passes the first three checks, then
      // exits with id set to R.id.ivRecentVisitorAvatar.
      id = R.id.tvTodayVisitor;
      TextView tvTodayVisitor = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayVisitor == null) {
        break missingId;
      }

      id = R.id.tvRecentVisitorLabel;
      TextView tvRecentVisitorLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentVisitorLabel == null) {
        break missingId;
      }

      id = R.id.groupLatestVisitor;
      Group groupLatestVisitor = ViewBindings.findChildViewById(rootView, id);
      if (groupLatestVisitor == null) {
        break missingId;
      }

      id = R.id.ivRecentVisitorAvatar;
      AvatarImageView ivRecentVisitorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRecentVisitorAvatar == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last, after all four children were found.
      return new LayoutRecentVisitorBinding((ConstraintLayout) rootView, tvTodayVisitor, tvRecentVisitorLabel, groupLatestVisitor, ivRecentVisitorAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
