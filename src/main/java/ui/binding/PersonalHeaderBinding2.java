/*
 * Binds the personal_header2 layout to its RelativeLayout root and five required children: two
 * PersonalHeaderBackgroundLayouts, a FrameLayout, an RgViewPager and an XmasIntroView. inflate
 * creates the tree and hands its root to bind. bind looks each child up by id in a fixed order,
 * throws naming the first one missing, and otherwise passes the views to the private constructor.
 * The two background fields share a type, so only their ids tell them apart.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.weltatix.jike.R;
import com.weltatix.jike.bu.personal.widget.PersonalHeaderBackgroundLayout;
import com.weltatix.jike.bu.personal.xmas.XmasIntroView;
import com.weltatix.jike.library.mod_scaffold.widget.viewpager.RgViewPager;

public final class PersonalHeaderBinding2 implements androidx.viewbinding.ViewBinding {
    /**
     * The view with id fakeGradientBackground.
     */
    public final PersonalHeaderBackgroundLayout coverBackground;

    /**
     * The view with id fakeBackground. It shares its type with coverBackground, so the compiler
     * does not catch the two being mixed up.
     */
    public final PersonalHeaderBackgroundLayout headerBackground;

    public final FrameLayout container;

    public final XmasIntroView introView;

    public final RgViewPager pager;

    private final RelativeLayout root;

    /**
     * headerBackground and coverBackground are adjacent parameters of the same type, and bind must
     * pass them in this order.
     */
    private PersonalHeaderBinding2(RelativeLayout root, PersonalHeaderBackgroundLayout headerBackground,
            PersonalHeaderBackgroundLayout coverBackground, FrameLayout container,
            RgViewPager pager, XmasIntroView introView) {
        this.root = root;
        this.headerBackground = headerBackground;
        this.coverBackground = coverBackground;
        this.container = container;
        this.pager = pager;
        this.introView = introView;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    public static PersonalHeaderBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PersonalHeaderBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so bind gets the RelativeLayout root. A null parent with
        // attachToParent true fails in addView.
        View root = inflater.inflate(R.layout.personal_header2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return PersonalHeaderBinding2.bind(root);
    }

    public static PersonalHeaderBinding2 bind(View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.fakeBackground;
            PersonalHeaderBackgroundLayout headerBackground = (PersonalHeaderBackgroundLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (headerBackground == null) {
                break missingId;
            }

            id = R.id.fakeGradientBackground;
            PersonalHeaderBackgroundLayout coverBackground = (PersonalHeaderBackgroundLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (coverBackground == null) {
                break missingId;
            }

            id = R.id.layFakeBackground;
            // The FrameLayout with id layFakeBackground, looked up on its own after the two
            // background layouts.
            FrameLayout container = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.viewPager;
            RgViewPager pager = (RgViewPager) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.xmasIntroView;
            XmasIntroView introView = (XmasIntroView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (introView == null) {
                break missingId;
            }

            // The cast requires a RelativeLayout root, and any other type throws
            // ClassCastException.
            return new PersonalHeaderBinding2((RelativeLayout) rootView, headerBackground, coverBackground, container, pager, introView);
        }
        // The message uses the name of whichever id was assigned last, for example xmasIntroView
        // when only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
