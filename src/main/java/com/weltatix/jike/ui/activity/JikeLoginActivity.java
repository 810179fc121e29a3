/*
 * Hosts a two-page pager, register at index 0 and login at index 1, sizes the upper area to half
 * the screen height, and slides a triangle marker under the tab labels in step with the pager.
 * layoutTriangle is posted to the upper area so it reads real view coordinates after layout. Until
 * it sets triangleMargin and tabSpacing, scroll callbacks leave the triangle alone. Tab clicks
 * hide the keyboard, then switch pages 50 ms later. setupPager reuses restored fragments and
 * builds both pages only when the adapter is empty.
 */
package com.weltatix.jike.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.base.SwipeBackActivity;
import com.weltatix.jike.ui.adapter.TabPagerAdapter;
import com.weltatix.jike.ui.fragment.JikeLoginFragment;
import com.weltatix.jike.view.widget.JikeViewPager;
import app.util.KeyboardUtils;
import com.weltatix.jike.core.util.ScreenUtil;

public class JikeLoginActivity extends SwipeBackActivity {

    @Bind(R.id.lay_login_above) View mLayLoginAbove;
    @Bind(R.id.tv_login) View mTvLogin;
    @Bind(R.id.tv_register) View mTvRegister;
    @Bind(R.id.iv_white_triangle) ImageView mIvWhiteTriangle;
    @Bind(R.id.view_pager) JikeViewPager mJikeViewPager;
    @Bind(R.id.iv_back) View mIvBack;

    private int triangleMargin;
    private int tabSpacing;
    private TabPagerAdapter<JikeLoginFragment> pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jike_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Changing the existing params has no effect until requestLayout on the next line.
        mLayLoginAbove.getLayoutParams().height = ScreenUtil.getScreenHeight() / 2;
        mLayLoginAbove.requestLayout();

        setupPager(savedInstanceState);

        mTvRegister.setOnClickListener(this::onRegisterClicked);
        mTvLogin.setOnClickListener(this::onLoginClicked);
        mLayLoginAbove.post(this::layoutTriangle);
        mJikeViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Both values are still 0 until the posted layoutTriangle has run.
                if (tabSpacing != 0 && triangleMargin != 0) {
                    // Example: with triangleMargin 90 and tabSpacing 200, position 0 at offset 0.5
                    // gives 90 + 100 = 190, halfway between tabs; position 1 at offset 0 gives
                    // 290, under the login tab.
                    int offset = triangleMargin + (int) (tabSpacing * (position + positionOffset));
                    setTriangleOffset(offset);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // ignore
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // ignore
            }
        });
        mIvBack.setOnClickListener(this::onBackClicked);
    }

    final void onRegisterClicked(View view) {
        KeyboardUtils.hideSoftInput(view);
        // The page switch is queued 50 ms after the keyboard hide call rather than done at once.
        postDelayed(this::selectRegisterPage, 50L);
    }

    final void selectRegisterPage() {
        // Index 0 is the fragment created with purpose_extra 0 in setupPager.
        mJikeViewPager.setCurrentItem(0, true);
    }

    final void onLoginClicked(View view) {
        KeyboardUtils.hideSoftInput(view);
        postDelayed(this::selectLoginPage, 50L);
    }

    final void selectLoginPage() {
        mJikeViewPager.setCurrentItem(1, true);
    }

    final void layoutTriangle() {
        // Example: register spanning 40..160 has center 100; a 20 px triangle gets margin 90;
        // login spanning 240..360 has center 300, so tabSpacing is 200.
        int center = (mTvRegister.getLeft() + mTvRegister.getRight()) / 2;
        triangleMargin = center - mIvWhiteTriangle.getWidth() / 2;

        setTriangleOffset(triangleMargin);
        int tabCenter = (mTvLogin.getLeft() + mTvLogin.getRight()) / 2;
        tabSpacing = tabCenter - center;
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void setupPager(Bundle savedInstanceState) {
        pagerAdapter = new TabPagerAdapter<>(getSupportFragmentManager());
        // A restored adapter may already hold fragments, which the count check below then keeps.
        if (savedInstanceState != null) {
            pagerAdapter.restoreState(savedInstanceState);
        }

        // Creating pages only when empty stops them being added a second time after restore.
        if (pagerAdapter.getCount() == 0) {
            JikeLoginFragment registerFragment = new JikeLoginFragment();
            Bundle args1 = new Bundle();
            // Purpose 0 (register) and 1 (login) match the pager indices used by
            // selectRegisterPage and selectLoginPage.
            args1.putInt("purpose_extra", 0);
            registerFragment.setArguments(args1);

            JikeLoginFragment loginFragment = new JikeLoginFragment();
            Bundle args = new Bundle();
            args.putInt("purpose_extra", 1);
            loginFragment.setArguments(args);

            pagerAdapter.addFragment(registerFragment, getString(R.string.register));
            pagerAdapter.addFragment(loginFragment, getString(R.string.login));
        }

        mJikeViewPager.setAdapter(pagerAdapter);
    }

    private void setTriangleOffset(int leftMargin) {
        // The cast requires the triangle's parent to be a RelativeLayout; any other parent throws
        // ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mIvWhiteTriangle.getLayoutParams();
        params.leftMargin = leftMargin;
        mIvWhiteTriangle.requestLayout();
    }
}
