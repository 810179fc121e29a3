/*
 * Gives typed access to the avatar_stack2 layout: two AvatarStackLayout views, each paired with a
 * TextView, inside a ConstraintLayout root. bind checks avatarA, then avatarB, then the two texts,
 * stopping at the first missing id and throwing with its resource name. The inflate overloads only
 * create the tree and delegate to bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.view.AvatarStackLayout;

public final class AvatarStackBinding2 implements ViewBinding {
  @NonNull
  public final AvatarStackLayout avatarA;

  @NonNull
  public final AvatarStackLayout avatarB;

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * textA and textB are looked up under the stackTextA and stackTextB ids.
   */
  @NonNull
  public final TextView textA;

  @NonNull
  public final TextView textB;

  private AvatarStackBinding2(@NonNull ConstraintLayout rootLayout,
      @NonNull AvatarStackLayout avatarA, @NonNull AvatarStackLayout avatarB,
      @NonNull TextView textA, @NonNull TextView textB) {
    this.rootLayout = rootLayout;
    this.avatarA = avatarA;
    this.avatarB = avatarB;
    this.textA = textA;
    this.textB = textB;
  }

  @NonNull
  public static AvatarStackBinding2 bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.avatarA;
      // findChildViewById searches below the given view, not the view itself, so the root's own id
      // plays no part here.
      AvatarStackLayout avatarA = ViewBindings.findChildViewById(view, R.id.avatarA);
      if (avatarA == null) {
        break missingId;
      }

      id = R.id.avatarB;
      AvatarStackLayout avatarB = ViewBindings.findChildViewById(view, R.id.avatarB);
      if (avatarB == null) {
        break missingId;
      }

      id = R.id.stackTextA;
      TextView textA = ViewBindings.findChildViewById(view, R.id.stackTextA);
      if (textA == null) {
        break missingId;
      }

      id = R.id.stackTextB;
      TextView textB = ViewBindings.findChildViewById(view, R.id.stackTextB);
      if (textB == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The root is cast to ConstraintLayout and kept
      // as the getRoot result.
      return new AvatarStackBinding2((ConstraintLayout) view, avatarA, avatarB, textA, textB);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AvatarStackBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AvatarStackBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. bind then runs on the root the same way whether
    // it stayed detached or was just attached.
    View view = inflater.inflate(R.layout.avatar_stack2, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
