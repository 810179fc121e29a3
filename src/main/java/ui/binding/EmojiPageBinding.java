/*
 * Binds emoji_page, whose root is a LinearLayout holding a ViewPager, a PageNavigateDotBar and an
 * image, ivNullEmoji. inflate makes the page detached and adds it to parent only when
 * attachToParent is true. bind finds the three views in that order and throws for the first one
 * absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.PageNavigateDotBar;

/**
 * View binding for R.layout.emoji_page. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class EmojiPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final PageNavigateDotBar dotBar;

  @NonNull
  public final ImageView ivNullEmoji;

  private EmojiPageBinding(@NonNull LinearLayout rootView, @NonNull ViewPager viewPager, @NonNull PageNavigateDotBar dotBar, @NonNull ImageView ivNullEmoji) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.dotBar = dotBar;
    this.ivNullEmoji = ivNullEmoji;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmojiPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.emoji_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiPageBinding bind(@NonNull View rootView) {
    int id;
    // A root that is not a ViewGroup has no children to search, so binding one fails at viewPager,
    // the first id.
    missingId: {
      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.dotBar;
      // The generic lookup is cast to PageNavigateDotBar on assignment, so a different view class
      // under dotBar throws ClassCastException instead of counting as missing.
      PageNavigateDotBar dotBar = ViewBindings.findChildViewById(rootView, id);
      if (dotBar == null) {
        break missingId;
      }

      id = R.id.ivNullEmoji;
      ImageView ivNullEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivNullEmoji == null) {
        break missingId;
      }

      // Unlike the ConstraintLayout bindings, this cast needs the page root to be a LinearLayout,
      // matching getRoot's return type.
      return new EmojiPageBinding((LinearLayout) rootView, viewPager, dotBar, ivNullEmoji);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
