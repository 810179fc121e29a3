/*
 * Binds the view_pager_panel layout, a ConstraintLayout root with a nested header, three text
 * views and a pager. bind finds the header view by id and wraps it in its own
 * GuidelineTextBinding2 before looking up the other four children. The header's binding is
 * therefore built first and exposed as a field. Any missing id stops the walk and is reported in
 * the thrown exception.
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
import com.weltatix.jike.library.mod_scaffold.widget.viewpager.RgViewPager;

public final class ViewPagerPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final GuidelineTextBinding2 header;

  @NonNull
  public final RgViewPager pager;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private ViewPagerPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull GuidelineTextBinding2 header, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView actionText, @NonNull RgViewPager pager) {
    this.rootView = rootView;
    this.header = header;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPagerPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPagerPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation; addView below attaches the view when attachToParent is true, and parent
    // must be non-null then.
    View root = inflater.inflate(R.layout.view_pager_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPagerPanelBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id.
    int id;
    missingId: {
      id = R.id.layGiftTab;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs before tvBalance and the later ids are checked, so anything this nested bind does,
      // including any exception, happens ahead of those lookups.
      GuidelineTextBinding2 binding_header = GuidelineTextBinding2.bind(header);

      // Example: with layGiftTab found but tvBalance absent, the nested bind has already run, and
      // the message names tvBalance.
      id = R.id.tvBalance;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvDonate;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.vp;
      RgViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The cast runs only after every lookup, so a missing id is reported before a wrong root
      // type.
      return new ViewPagerPanelBinding((ConstraintLayout) rootView, binding_header, titleText,
          subtitleText, actionText, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
