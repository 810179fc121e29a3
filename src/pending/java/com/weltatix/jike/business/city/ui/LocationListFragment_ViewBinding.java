/*
 * Binds the four views LocationListFragment needs from its content view: the list container, the
 * letter bar, the bar's touch container and the selected-letter text. unbind clears them and
 * throws if called twice.
 */
package com.weltatix.jike.business.city.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.LetterLocationBar;

public class LocationListFragment_ViewBinding implements Unbinder {
    private LocationListFragment target;

    public LocationListFragment_ViewBinding(LocationListFragment target, View source) {
        this.target = target;

        // mContainer only needs to be a ViewGroup, since the fragment adds its recycler view into
        // it at runtime.
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.lay_container, "field 'mContainer'", ViewGroup.class);
        target.mLetterBar = Utils.findRequiredViewAsType(source, R.id.letter_location_bar, "field 'mLetterBar'", LetterLocationBar.class);
        // The container must be a FrameLayout; the fragment forwards touches from it to the letter
        // bar.
        target.mLetterContainer = Utils.findRequiredViewAsType(source, R.id.letter_bar_container, "field 'mLetterContainer'", FrameLayout.class);
        // mTvSelected is handed to the letter bar as its text dialog, so it must be a TextView.
        target.mTvSelected = Utils.findRequiredViewAsType(source, R.id.tv_selected, "field 'mTvSelected'", TextView.class);
    }

    @Override
    public void unbind() {
        LocationListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContainer = null;
        target.mLetterBar = null;
        target.mLetterContainer = null;
        target.mTvSelected = null;
    }
}
