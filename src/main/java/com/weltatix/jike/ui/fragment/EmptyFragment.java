/*
 * Fragment whose content is a bare FrameLayout and whose onViewReady does nothing, so it has no
 * list and loads nothing.
 */
package com.weltatix.jike.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class EmptyFragment extends JFragment {

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        return new FrameLayout(getJActivity());
    }

    @Override
    public void onViewReady(View rootView, Bundle savedInstanceState) {
    }
}
