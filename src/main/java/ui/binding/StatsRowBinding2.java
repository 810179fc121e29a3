/*
 * Binds the stats_row2 layout: a LinearLayout root with a divider, an image and four TextViews.
 * bind resolves six children by id in order and also exposes the root a second time as content.
 * inflate produces the tree and ends in the same bind. A missing child ends the binding with
 * NullPointerException naming that id, and no partial binding is returned.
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

public final class StatsRowBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  /**
   * Same object as rootView, assigned from the cast root in bind rather than looked up by id.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  private StatsRowBinding2(
      @NonNull LinearLayout rootView,
      @NonNull View divider,
      @NonNull LinearLayout content,
      @NonNull ImageView icon,
      @NonNull TextView text1,
      @NonNull TextView text2,
      @NonNull TextView text3,
      @NonNull TextView text4) {
    this.rootView = rootView;
    this.divider = divider;
    this.content = content;
    this.icon = icon;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatsRowBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent feeds layout params to the inflater. With attachToParent true, addView then adds the
   * root to parent, which must be non-null.
   */
  @NonNull
  public static StatsRowBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stats_row2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatsRowBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Checked first, before any root cast, so a missing dividerLine produces the missing-view
      // error whatever the root type is.
      id = R.id.dividerLine;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // This cast happens before the ivPic lookup, so a root that is not a LinearLayout throws
      // ClassCastException even if later children are missing.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.ivPic;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      return new StatsRowBinding2((LinearLayout) rootView, divider, content, icon, text1, text2,
          text3, text4);
    }
    // With dividerLine present but ivPic absent, id holds ivPic's value, so the message ends in
    // id/ivPic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
