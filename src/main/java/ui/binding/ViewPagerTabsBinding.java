/*
 * Binds the view_pager_tabs layout: a LinearLayout root holding a slide bar, a tab row, a
 * TabLayout, an InterceptFrameLayout and an RgViewPager. bind resolves lay_slide_bar, layTab,
 * lay_view_pager_container, tab and view_pager in that order and requires all five. The binding
 * only exposes the views; it does not connect the TabLayout to the pager.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.weltatix.jike.R;
import com.weltatix.jike.bu.main.ui.topicdetail.widget.InterceptFrameLayout;
import com.weltatix.jike.library.mod_scaffold.widget.viewpager.RgViewPager;

import io.belvinor.android.widget.slide.SlideBarLayout;

public final class ViewPagerTabsBinding implements ViewBinding {
    private final LinearLayout root;
    public final SlideBarLayout slideBar;
    /**
     * The view found at layTab. tabLayout is looked up separately by the id tab and has its own
     * field.
     */
    public final LinearLayout linearLayout;
    public final InterceptFrameLayout interceptLayout;
    public final TabLayout tabLayout;
    public final RgViewPager viewPager;

    private ViewPagerTabsBinding(LinearLayout root, SlideBarLayout slideBar, LinearLayout linearLayout, InterceptFrameLayout interceptLayout, TabLayout tabLayout, RgViewPager viewPager) {
        this.root = root;
        this.slideBar = slideBar;
        this.linearLayout = linearLayout;
        this.interceptLayout = interceptLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public static ViewPagerTabsBinding bind(View view) {
         int id;
         id = R.id.lay_slide_bar;
        SlideBarLayout slideBar = ViewBindings.findChildViewById(view, id);
         if(slideBar != null) {
        id = R.id.layTab;
        LinearLayout linearLayout = ViewBindings.findChildViewById(view, id);
         if(linearLayout != null) {
        id = R.id.lay_view_pager_container;
        InterceptFrameLayout interceptLayout = ViewBindings.findChildViewById(view, id);
         if(interceptLayout != null) {
        id = R.id.tab;
        TabLayout tabLayout = ViewBindings.findChildViewById(view, id);
         if(tabLayout != null) {
        id = R.id.view_pager;
        // findChildViewById runs findViewById on each direct child of the root, so this pager is
        // found even when it is nested deeper inside other containers.
        RgViewPager viewPager = ViewBindings.findChildViewById(view, id);
         if(viewPager != null) {
        return new ViewPagerTabsBinding((LinearLayout) view, slideBar, linearLayout, interceptLayout, tabLayout, viewPager);
         }}}}}
         String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    /**
     * Convenience overload with no parent. The returned root has no container layout parameters
     * until the caller adds it to one.
     */
    public static ViewPagerTabsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ViewPagerTabsBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.view_pager_tabs, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }
}
