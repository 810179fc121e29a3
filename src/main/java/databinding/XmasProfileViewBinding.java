package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

/**
 * View binding for R.layout.xmas_profile_view. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class XmasProfileViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvScreenName;

  @NonNull
  public final LinearLayout layRespectCount;

  @NonNull
  public final LinearLayout layRecentVisitor;

  @NonNull
  public final LinearLayout layActions;

  @NonNull
  public final TextView btnFollow;

  @NonNull
  public final TextView btnRespect;

  @NonNull
  public final TextView btnMail;

  private XmasProfileViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvScreenName, @NonNull LinearLayout layRespectCount, @NonNull LinearLayout layRecentVisitor, @NonNull LinearLayout layActions, @NonNull TextView btnFollow, @NonNull TextView btnRespect, @NonNull TextView btnMail) {
    this.rootView = rootView;
    this.tvScreenName = tvScreenName;
    this.layRespectCount = layRespectCount;
    this.layRecentVisitor = layRecentVisitor;
    this.layActions = layActions;
    this.btnFollow = btnFollow;
    this.btnRespect = btnRespect;
    this.btnMail = btnMail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XmasProfileViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XmasProfileViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.xmas_profile_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XmasProfileViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvScreenName;
      TextView tvScreenName = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenName == null) {
        break missingId;
      }

      id = R.id.layRespectCount;
      LinearLayout layRespectCount = ViewBindings.findChildViewById(rootView, id);
      if (layRespectCount == null) {
        break missingId;
      }

      id = R.id.layRecentVisitor;
      LinearLayout layRecentVisitor = ViewBindings.findChildViewById(rootView, id);
      if (layRecentVisitor == null) {
        break missingId;
      }

      id = R.id.layActions;
      LinearLayout layActions = ViewBindings.findChildViewById(rootView, id);
      if (layActions == null) {
        break missingId;
      }

      id = R.id.btnFollow;
      TextView btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.btnRespect;
      TextView btnRespect = ViewBindings.findChildViewById(rootView, id);
      if (btnRespect == null) {
        break missingId;
      }

      id = R.id.btnMail;
      TextView btnMail = ViewBindings.findChildViewById(rootView, id);
      if (btnMail == null) {
        break missingId;
      }

      return new XmasProfileViewBinding((ConstraintLayout) rootView, tvScreenName, layRespectCount, layRecentVisitor, layActions, btnFollow, btnRespect, btnMail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
