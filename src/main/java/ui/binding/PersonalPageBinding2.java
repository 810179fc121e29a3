/*
 * Collects typed references to the views of the personal_page2 layout, whose root is a
 * NestedCoordinatorLayout. inflate builds the tree and passes its root to bind. bind walks sixteen
 * IDs in a fixed order, wraps the view found under lay_loading in a LoadingBinding3, and throws
 * with the first ID it cannot find. The root appears twice in the result: as the private root that
 * getRoot returns, and as the public coordinator field.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.huawei.hms.kit.hihealth.R;
import com.weltatix.jike.bu.personal.widget.PersonalActionBarLayout;
import com.weltatix.jike.bu.personal.widget.PersonalHeaderBackgroundLayout;
import com.weltatix.jike.bu.personal.widget.PersonalHeaderView;
import com.weltatix.jike.bu.personal.widget.PersonalToolbarBgImageView;
import com.weltatix.jike.library.mod_scaffold.widget.viewpager.RgViewPager;
import com.weltatix.jike.view.widget.nestedscroll.NestedAppBarLayout;
import com.weltatix.jike.view.widget.nestedscroll.NestedCoordinatorLayout;

public final class PersonalPageBinding2 implements ViewBinding {
    public final FrameLayout frameOne;

    public final FrameLayout frameTwo;

    public final LinearLayout tabContainer;

    public final CollapsingToolbarLayout collapsingToolbar;

    public final TabLayout tabLayout;

    public final RgViewPager viewPager;

    public final PersonalToolbarBgImageView toolbarBackground;

    public final PersonalActionBarLayout actionBar;

    public final NestedAppBarLayout appBar;

    public final PersonalHeaderView headerView;

    public final PersonalHeaderBackgroundLayout headerBackground;

    /**
     * A nested binding built from the view found under lay_loading, not a plain view reference.
     */
    public final LoadingBinding3 headerInfo;

    public final View divider;

    public final View bottomDivider;

    public final ImageView avatar;

    /**
     * Same object as root; bind casts rootView separately for each.
     */
    public final NestedCoordinatorLayout coordinator;

    public final TextView label;

    private final NestedCoordinatorLayout root;

    private PersonalPageBinding2(NestedCoordinatorLayout root, View divider, ImageView avatar,
                                 PersonalToolbarBgImageView toolbarBackground,
                                 CollapsingToolbarLayout collapsingToolbar, NestedAppBarLayout appBar,
                                 PersonalHeaderView headerView,
                                 PersonalHeaderBackgroundLayout headerBackground,
                                 LoadingBinding3 headerInfo, PersonalActionBarLayout actionBar,
                                 NestedCoordinatorLayout coordinator, FrameLayout frameOne,
                                 FrameLayout frameTwo, LinearLayout tabContainer, TabLayout tabLayout,
                                 View bottomDivider, TextView label, RgViewPager viewPager) {
        this.root = root;
        this.frameOne = frameOne;
        this.frameTwo = frameTwo;
        this.tabContainer = tabContainer;
        this.collapsingToolbar = collapsingToolbar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.toolbarBackground = toolbarBackground;
        this.actionBar = actionBar;
        this.appBar = appBar;
        this.headerView = headerView;
        this.headerBackground = headerBackground;
        this.headerInfo = headerInfo;
        this.divider = divider;
        this.bottomDivider = bottomDivider;
        this.avatar = avatar;
        this.coordinator = coordinator;
        this.label = label;
    }

    @Override
    public NestedCoordinatorLayout getRoot() {
        return root;
    }

    /**
     * The sixteen lookups run in the order written, and id is set before each so the throw below
     * names the first ID that returned null. The nested binding and the root cast happen partway
     * through the sequence, so their own failures surface before later IDs are checked.
     */
    public static PersonalPageBinding2 bind(View rootView) {
        int id;
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.ivSearch;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.ivToolbarBg;
            PersonalToolbarBgImageView toolbarBackground = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBackground == null) {
                break missingId;
            }
            id = R.id.layCollapsingToolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }
            id = R.id.layFragAppBar;
            NestedAppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }
            id = R.id.layHeader;
            PersonalHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            id = R.id.layHeaderBg;
            PersonalHeaderBackgroundLayout headerBackground = ViewBindings.findChildViewById(rootView, id);
            if (headerBackground == null) {
                break missingId;
            }
            id = R.id.lay_loading;
            // Looked up as a plain View; only its presence is checked here before it is handed to
            // LoadingBinding3.bind.
            View _header_info = ViewBindings.findChildViewById(rootView, id);
            if (_header_info == null) {
                break missingId;
            }
            android.view.View header_info = _header_info;
            // This runs before the remaining lookups. If a later ID such as layPersonalActionBar
            // is missing, this nested binding is built and then dropped when the throw is reached.
            // Any exception from LoadingBinding3.bind itself propagates unchanged, not as the
            // missing-view message.
            LoadingBinding3 headerInfo = LoadingBinding3.bind(header_info);
            id = R.id.layPersonalActionBar;
            PersonalActionBarLayout actionBar = ViewBindings.findChildViewById(rootView, id);
            if (actionBar == null) {
                break missingId;
            }
            // The cast sits between lookups. A root that is not a NestedCoordinatorLayout throws
            // ClassCastException after the first nine IDs succeed but before layStatusContainer is
            // checked.
            NestedCoordinatorLayout coordinator = (NestedCoordinatorLayout) rootView;
            id = R.id.layStatusContainer;
            FrameLayout frameOne = ViewBindings.findChildViewById(rootView, id);
            if (frameOne == null) {
                break missingId;
            }
            id = R.id.layTab;
            FrameLayout frameTwo = ViewBindings.findChildViewById(rootView, id);
            if (frameTwo == null) {
                break missingId;
            }
            id = R.id.layUnavailableUser;
            LinearLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
            if (tabContainer == null) {
                break missingId;
            }
            id = R.id.tab;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.touchConsumerView;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }
            id = R.id.tvUnavailableReason;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }
            id = R.id.view_pager;
            RgViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            // Arguments follow the constructor's parameter order, which differs from the field
            // declaration order. Swapping two of the same type, such as frameOne and frameTwo or
            // divider and bottomDivider, would compile but bind the wrong views.
            return new PersonalPageBinding2(((NestedCoordinatorLayout) rootView), divider, avatar, toolbarBackground, collapsingToolbar, appBar, headerView, headerBackground, headerInfo, actionBar, coordinator, frameOne, frameTwo, tabContainer, tabLayout, bottomDivider, label, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Builds the tree with no parent and leaves it detached; the caller adds getRoot() to a
     * hierarchy.
     */
    public static PersonalPageBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PersonalPageBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
                                                       boolean attachToParent) {
        // Always inflated unattached so the returned view is the coordinator root. Attaching
        // afterwards needs a non-null parent, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.personal_page2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
