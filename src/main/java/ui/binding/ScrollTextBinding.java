/*
 * Binds the scroll_text layout: a MaxHeightScrollView and eight TextViews under a LinearLayout
 * root. bind resolves nine ids in a fixed order and throws NullPointerException with the first
 * missing id's resource name, so every field in a returned binding refers to a found view. inflate
 * builds the tree and calls bind.
 */
package ui.binding;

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
import com.weltatix.jike.library.widget.view.MaxHeightScrollView;

public final class ScrollTextBinding implements ViewBinding {
  @NonNull
  public final MaxHeightScrollView scrollView;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  public final TextView tvTitle;

  public final TextView tvContent;

  public final TextView tvConfirm;

  public final TextView tvCancel;

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Only bind calls this private constructor, passing the eight TextViews in the order declared
   * here.
   */
  private ScrollTextBinding(@NonNull LinearLayout rootLayout,
      @NonNull MaxHeightScrollView scrollView, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull TextView text3, @NonNull TextView text4, TextView tvTitle, TextView tvContent, TextView tvConfirm, TextView tvCancel) {
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
    this.tvConfirm = tvConfirm;
    this.tvCancel = tvCancel;
  }

  @NonNull
  public static ScrollTextBinding bind(@NonNull View view) {
    int id;
    missingId: {
      // The scroll view id comes from another package's R class, while the remaining ids come from
      // the app's R.
      id = com.bun.miitmdid.R.id.scrollView;
      MaxHeightScrollView scrollView =
          ViewBindings.findChildViewById(view, com.bun.miitmdid.R.id.scrollView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(view, R.id.text1);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(view, R.id.text2);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(view, R.id.text3);
      if (text3 == null) {
        break missingId;
      }

      // text4 is found under the title id, not under a text4 id.
      id = R.id.title;
      TextView text4 = ViewBindings.findChildViewById(view, R.id.title);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      // From here on, the lookups pass id itself, which was just set, so the searched id and the
      // reported id cannot drift apart.
      TextView tvTitle = ViewBindings.findChildViewById(view, id);
      if (tvTitle == null) {
          break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(view, id);
      if (tvContent == null) {
          break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(view, id);
      if (tvConfirm == null) {
          break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(view, id);
      if (tvCancel == null) {
          break missingId;
      }

      // The root is cast to LinearLayout here, after all nine children were found.
      return new ScrollTextBinding((LinearLayout) view, scrollView, text1, text2, text3, text4, tvTitle, tvContent, tvConfirm, tvCancel);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ScrollTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ScrollTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the root comes back unattached for the caller to place.
    View view = inflater.inflate(R.layout.scroll_text, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
