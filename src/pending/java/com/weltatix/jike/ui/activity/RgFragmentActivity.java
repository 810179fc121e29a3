/*
 * Base activity that shows the single fragment from createFragment inside the container of a fixed
 * layout. setupContent runs the parent setup first, stores the fragment in the inherited field,
 * and hands it to the support fragment manager with R.id.container. A null fragment throws
 * instead.
 */
package com.weltatix.jike.ui.activity;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.fragment.BaseFragment;

public abstract class RgFragmentActivity extends RgActivity {

    @Override
    public void setupContent() {
        super.setupContent();
        fragment = createFragment();
        if (fragment != null) {
            getSupportFragmentManager()
                    .m()
                    .o(R.id.container, fragment)
                    .g();
        } else {
            throw new RuntimeException("you must set a not null fragment in getJFragment");
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_fragment_container;
    }

    /**
     * Must return non-null, or setupContent throws a RuntimeException.
     */
    protected abstract BaseFragment createFragment();
}
