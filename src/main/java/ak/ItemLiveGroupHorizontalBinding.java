/*
 * Binds R.layout.item_live_group_horizontal: a LinearLayout root with the TextView moreText, the
 * HorizontalOverScrollLayout layRvContainer and a plain View overScroll. The inflate overloads
 * create the layout detached, optionally add it to a parent, and pass the root to bind. bind looks
 * up the three ids in declared order, and a missing one ends the lookup with an exception. Every
 * field of a returned binding is therefore non-null.
 */
package ak;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.HorizontalOverScrollLayout;

/**
 * View binding for R.layout.item_live_group_horizontal. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class ItemLiveGroupHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final HorizontalOverScrollLayout layRvContainer;

  @NonNull
  public final View overScroll;

  /**
   * Private; only bind calls it, after all three lookups succeeded.
   */
  private ItemLiveGroupHorizontalBinding(@NonNull LinearLayout rootView, @NonNull TextView moreText, @NonNull HorizontalOverScrollLayout layRvContainer, @NonNull View overScroll) {
    this.rootView = rootView;
    this.moreText = moreText;
    this.layRvContainer = layRvContainer;
    this.overScroll = overScroll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveGroupHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveGroupHorizontalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout's LinearLayout root.
    View root = inflater.inflate(R.layout.item_live_group_horizontal, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveGroupHorizontalBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order moreText, layRvContainer, overScroll. If the first two are found and
    // overScroll is not, id ends as R.id.overScroll, and that is the name in the thrown message.
    missingId: {
      id = R.id.moreText;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.layRvContainer;
      HorizontalOverScrollLayout layRvContainer = ViewBindings.findChildViewById(rootView, id);
      if (layRvContainer == null) {
        break missingId;
      }

      id = R.id.overScroll;
      // Typed as View, so a view of any class with this id is accepted.
      View overScroll = ViewBindings.findChildViewById(rootView, id);
      if (overScroll == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout, otherwise the cast throws.
      return new ItemLiveGroupHorizontalBinding((LinearLayout) rootView, moreText, layRvContainer, overScroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
