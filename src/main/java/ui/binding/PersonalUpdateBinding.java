/*
 * Binds the personal_update layout, rooted in a LinearLayout, into typed fields for a divider, two
 * image views, several custom containers and a text view. inflate builds the tree and hands it to
 * bind. bind runs ten ID lookups in a fixed order and builds the binding only if every one returns
 * a view. At the first absent view it breaks out and throws a NullPointerException with that ID's
 * resource name, and the later lookups are skipped. Several fields have names unlike their IDs;
 * the lookups in bind give the mapping between them.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.R;
import com.weltatix.jike.bu.personalupdate.ui.PostBannerLayout;
import com.weltatix.jike.bu.personalupdate.ui.SpecialWatchingLayout;
import com.weltatix.jike.library.widget.gradual.GradualLinearLayout;
import com.weltatix.jike.view.widget.HorizontalOverScrollLayout;

public final class PersonalUpdateBinding implements ViewBinding {
    /**
     * The view given to bind, cast to LinearLayout; getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * android.view.View
     */
    @NonNull
    public final View divider;

    /**
     * android.widget.LinearLayout
     */
    @NonNull
    public final LinearLayout actionsLayout;

    /**
     * android.widget.ImageView
     */
    @NonNull
    public final ImageView iconView;

    /**
     * android.widget.ImageView
     */
    @NonNull
    public final ImageView closeIcon;

    /**
     * com.weltatix.jike.bu.personalupdate.ui.PostBannerLayout
     */
    @NonNull
    public final PostBannerLayout bannerLayout;

    /**
     * com.weltatix.jike.library.widget.gradual.GradualLinearLayout
     */
    @NonNull
    public final GradualLinearLayout gradualLayout;

    /**
     * com.weltatix.jike.view.widget.HorizontalOverScrollLayout
     */
    @NonNull
    public final HorizontalOverScrollLayout scrollLayout;

    /**
     * android.widget.FrameLayout
     */
    @NonNull
    public final FrameLayout frameContainer;

    /**
     * com.weltatix.jike.bu.personalupdate.ui.SpecialWatchingLayout
     */
    @NonNull
    public final SpecialWatchingLayout watchingLayout;

    /**
     * android.widget.TextView
     */
    @NonNull
    public final TextView titleText;

    /**
     * Each argument comes from bind after passing its null check, and bind passes them in this
     * exact parameter order.
     */
    private PersonalUpdateBinding(@NonNull LinearLayout rootView, @NonNull View divider,
                                  @NonNull LinearLayout actionsLayout, @NonNull ImageView iconView,
                                  @NonNull ImageView closeIcon, @NonNull PostBannerLayout bannerLayout,
                                  @NonNull GradualLinearLayout gradualLayout,
                                  @NonNull HorizontalOverScrollLayout scrollLayout,
                                  @NonNull FrameLayout frameContainer,
                                  @NonNull SpecialWatchingLayout watchingLayout,
                                  @NonNull TextView titleText) {
        this.rootView = rootView;
        this.divider = divider;
        this.actionsLayout = actionsLayout;
        this.iconView = iconView;
        this.closeIcon = closeIcon;
        this.bannerLayout = bannerLayout;
        this.gradualLayout = gradualLayout;
        this.scrollLayout = scrollLayout;
        this.frameContainer = frameContainer;
        this.watchingLayout = watchingLayout;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PersonalUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent and no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonalUpdateBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets parent supply layout params. The addView
        // below then attaches the root and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.personal_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PersonalUpdateBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // id is updated before every lookup so that, on a break, it names the view that was
            // not found. If several views are missing, the earliest in this order is reported.
            id = R.id.draftDivider;
            // The divider is typed only as View, so a view of any class with ID draftDivider
            // satisfies it.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.gradualMask;
            // actionsLayout holds the view with ID gradualMask.
            LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionsLayout == null) {
                break missingId;
            }

            id = R.id.ivDelete;
            // iconView holds ivDelete, and closeIcon below holds ivRefreshOrEdit.
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.ivRefreshOrEdit;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.layBanners;
            PostBannerLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
            if (bannerLayout == null) {
                break missingId;
            }

            // gradualLayout holds the view with ID layDraft.
            id = R.id.layDraft;
            GradualLinearLayout gradualLayout = ViewBindings.findChildViewById(rootView, id);
            if (gradualLayout == null) {
                break missingId;
            }

            // scrollLayout holds lay_story, and frameContainer below holds layStoryContainer.
            // These are separate lookups, so each ID must exist under the root.
            id = R.id.lay_story;
            HorizontalOverScrollLayout scrollLayout = ViewBindings.findChildViewById(rootView, id);
            if (scrollLayout == null) {
                break missingId;
            }

            id = R.id.layStoryContainer;
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }

            // watchingLayout holds layWatching and must be a SpecialWatchingLayout for the
            // assignment to succeed.
            id = R.id.layWatching;
            SpecialWatchingLayout watchingLayout = ViewBindings.findChildViewById(rootView, id);
            if (watchingLayout == null) {
                break missingId;
            }

            // titleText holds the view with ID tvInfo.
            id = R.id.tvInfo;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root cast runs only after all ten lookups succeed, and it throws
            // ClassCastException if the root is not a LinearLayout.
            return new PersonalUpdateBinding((LinearLayout) rootView, divider, actionsLayout,
                    iconView, closeIcon, bannerLayout, gradualLayout, scrollLayout, frameContainer,
                    watchingLayout, titleText);
        }
        // Reached only through a break, while id still holds the absent view's ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
