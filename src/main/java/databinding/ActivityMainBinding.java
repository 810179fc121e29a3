/*
 * Binds activity_main: a RelativeLayout root with three required views, the pager, a background
 * view and the intro view. bind checks them in field order, writing each id into id before its
 * lookup, so the single throw after the labelled block can report which one was absent. Both
 * inflate overloads funnel into bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;
import com.weltatix.jike.bu.personal.xmas.XmasIntroView;
import com.weltatix.jike.library.mod_scaffold.widget.viewpager.RgViewPager;

/**
 * View binding for R.layout.activity_main. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RgViewPager viewPager;

  @NonNull
  public final View layFakeBackground;

  @NonNull
  public final XmasIntroView xmasIntroView;

  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull RgViewPager viewPager, @NonNull View layFakeBackground, @NonNull XmasIntroView xmasIntroView) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.layFakeBackground = layFakeBackground;
    this.xmasIntroView = xmasIntroView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root; attaching is
    // done separately below, and only when asked.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block exits either by returning the finished binding or by break, which skips
    // straight to the throw below with id left at the failing view.
    missingId: {
      id = R.id.viewPager;
      RgViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.layFakeBackground;
      View layFakeBackground = ViewBindings.findChildViewById(rootView, id);
      if (layFakeBackground == null) {
        break missingId;
      }

      id = R.id.xmasIntroView;
      XmasIntroView xmasIntroView = ViewBindings.findChildViewById(rootView, id);
      if (xmasIntroView == null) {
        break missingId;
      }

      return new ActivityMainBinding((RelativeLayout) rootView, viewPager, layFakeBackground, xmasIntroView);
    }
    // For example, with viewPager and layFakeBackground present but xmasIntroView missing, id is
    // R.id.xmasIntroView and the exception reads "Missing required view with ID: " followed by a
    // name of the form package:id/xmasIntroView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
