/*
 * Inflates the view_pager2 layout and binds its RelativeLayout root and a single RgViewPager. With
 * only one child to find, bind checks it directly and needs no labelled block. It throws if the
 * view pager is missing and otherwise returns the binding.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltatix.jike.R;
import com.weltatix.jike.library.mod_scaffold.widget.viewpager.RgViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewPagerBinding2 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RgViewPager viewPager;

  private ViewPagerBinding2(@NonNull RelativeLayout rootView, @NonNull RgViewPager viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPagerBinding2 inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPagerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached only by the addView below, never by LayoutInflater.
    View root = inflater.inflate(R.layout.view_pager2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPagerBinding2 bind(@NonNull View rootView) {
    int id = R.id.view_pager;
    // A view_pager view that is not an RgViewPager throws ClassCastException here.
    RgViewPager viewPager = (RgViewPager) ViewBindings.findChildViewById(rootView, id);
    if (viewPager == null) {
      // The message carries the package:type/entry name of view_pager.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a RelativeLayout, or this cast throws ClassCastException after the child
    // was already found.
    return new ViewPagerBinding2((RelativeLayout) rootView, viewPager);
  }
}
