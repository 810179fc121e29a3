/*
 * Hosts the register and login forms as two pages of a view pager. Tab labels above the pager
 * switch pages, and a triangle indicator slides under the current tab. Fragments are restored from
 * saved state when present and created only otherwise. After layout, the triangle's start position
 * and the distance between tab centres are measured, and page-scroll progress moves the triangle
 * between those points. The back view just finishes the activity.
 */
package com.weltatix.jike.business.main.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.core.rx.EmptySubscriber;
import com.weltatix.jike.lib.util.KeyboardUtil;
import com.weltatix.jike.ui.activity.JActivity;
import com.weltatix.jike.ui.adapter.TitledFragmentPagerAdapter;
import com.weltatix.jike.util.StatusBarInsetHelper;
import com.weltatix.jike.view.widget.JViewPager;

public class JikeLoginActivity extends JActivity {
    @BindView(R.id.lay_login_above)
    View mLayLoginAbove;
    @BindView(R.id.tv_login)
    View mTvLogin;
    @BindView(R.id.tv_register)
    View mTvRegister;
    @BindView(R.id.iv_white_triangle)
    ImageView mIvWhiteTriangle;
    @BindView(R.id.view_pager)
    JViewPager mJViewPager;
    @BindView(R.id.iv_back)
    View mIvBack;

    private int triangleSpan;
    private int triangleX;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jike_login;
    }

    @Override
    protected boolean isTranslucent() {
        return true;
    }

    @Override
    protected boolean useLightStatusBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupViewPager(savedInstanceState);

        com.d.a.b.a_2.c(mTvRegister)
                .b(aVoid -> onRegisterClicked(aVoid))
                .b(new EmptySubscriber());

        com.d.a.b.a_2.c(mTvLogin)
                .b(aVoid -> onLoginClicked(aVoid))
                .b(new EmptySubscriber());

        // Posted so that the tabs and the triangle have been laid out and their left, right and
        // width values are real.
        mLayLoginAbove.post(() -> updateTrianglePosition());
        mJViewPager.a(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Both stay 0 until the posted measurement runs, so scroll callbacks before it
                // leave the triangle where it is.
                if (triangleSpan == 0 || triangleX == 0) {
                    return;
                }
                // 计算当前位置
                int curPosition = (int) ((position + positionOffset) * triangleSpan);
                curPosition += triangleX;
                setTriangleLeftMargin(curPosition);
            }
        });

        com.d.a.b.a_2.c(mIvBack)
                .b(aVoid -> onBackClicked(aVoid))
                .b(new EmptySubscriber());
        StatusBarInsetHelper.apply(mIvBack, false);
    }

    void onRegisterClicked(Void v) {
        KeyboardUtil.hide(mTvRegister);
        runDelayed(() -> showRegisterPage(), 50);
    }

    void showRegisterPage() {
        // Page 0 is the register fragment, in the order setupViewPager adds them.
        mJViewPager.setCurrentItem(0, true);
    }

    void onLoginClicked(Void v) {
        KeyboardUtil.hide(mTvLogin);
        runDelayed(() -> showLoginPage(), 50);
    }

    void showLoginPage() {
        mJViewPager.setCurrentItem(1, true);
    }

    void updateTrianglePosition() {
        // pageSpan holds the register tab's centre x: left 100 and right 300 give 200. With a 40
        // px triangle, triangleX becomes 180, and a login tab from 500 to 700 gives triangleSpan
        // 600 - 200 = 400.
        int pageSpan = (mTvRegister.getLeft() + mTvRegister.getRight()) / 2;
        triangleX = pageSpan - mIvWhiteTriangle.getWidth() / 2;
        setTriangleLeftMargin(triangleX);
        triangleSpan = (mTvLogin.getLeft() + mTvLogin.getRight()) / 2 - pageSpan;
    }

    void onBackClicked(Void v) {
        finish();
    }

    private void setupViewPager(Bundle savedInstanceState) {
        TitledFragmentPagerAdapter pagerAdapter = new TitledFragmentPagerAdapter<>(getSupportFragmentManager());
        if (savedInstanceState != null) {
            pagerAdapter.restoreFragments(savedInstanceState);
        }
        // New fragments are added only when nothing was restored, so a recreated activity does not
        // get duplicate pages. purpose_extra 0 and 1 make the two fragments act as register and
        // login.
        if (pagerAdapter.getFragmentCount() == 0) {
            JikeLoginFragment registerFragment = new JikeLoginFragment();
            Bundle args = new Bundle();
            args.putInt("purpose_extra", 0);
            registerFragment.setArguments(args);

            JikeLoginFragment loginFragment = new JikeLoginFragment();
            args = new Bundle();
            args.putInt("purpose_extra", 1);
            loginFragment.setArguments(args);

            pagerAdapter.addFragment(registerFragment, getString(R.string.register));
            pagerAdapter.addFragment(loginFragment, getString(R.string.login));
        }
        mJViewPager.setAdapter(pagerAdapter);
    }

    private void setTriangleLeftMargin(int leftMargin) {
        ((RelativeLayout.LayoutParams) mIvWhiteTriangle.getLayoutParams()).leftMargin = leftMargin;
        mIvWhiteTriangle.requestLayout();
    }
}
