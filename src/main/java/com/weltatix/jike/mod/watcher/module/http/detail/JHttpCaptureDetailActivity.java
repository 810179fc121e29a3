/*
 * Shows one captured HTTP exchange on two tabs, Request and Response. start() puts the
 * HttpCaptureDto into an intent under "data". onCreate and onNewIntent both pass their intent to
 * loadIntent, which reads the dto back, titles the toolbar and builds the pager. The pager holds
 * two CaptureDetailFragment instances that differ only in their "is_request" argument. Opening and
 * finishing both use the same fade animations.
 */
package com.weltatix.jike.mod.watcher.module.http.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.widget.TextView;

import com.weltatix.jike.mod.watcher.R;
import com.weltatix.jike.jwatcher.global.domain.HttpCaptureDto;

import java.util.ArrayList;
import java.util.List;

public class JHttpCaptureDetailActivity extends AppCompatActivity {

    /**
     * Set only when the intent carries a dto, so it stays null when there is none.
     */
    private TextView toolbarTitle;

    private HttpCaptureDto captureDto;
    private CapturePagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called right after super.onCreate so the fade replaces the default opening transition.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        setContentView(R.layout.watcher_activity_capture_detail);

        loadIntent(getIntent());
    }

    private void loadIntent(Intent intent) {
        // Reads the same "data" key that start() writes, so the two strings must stay identical.
        captureDto = intent.getParcelableExtra("data");

        // When the extra is missing, the layout stays bare: no action bar, title, pager or tabs
        // are set up.
        if (captureDto != null) {
            setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
            toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
            // The title is the method and the path joined by a space, for example "GET" and
            // "/api/feed" give "GET /api/feed".
            toolbarTitle.setText(captureDto.method + " " + captureDto.path);

            ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
            setupViewPager(viewPager);
            TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
            // Called after setupViewPager has set the adapter, so the tabs take their labels from
            // getPageTitle.
            tabLayout.setupWithViewPager(viewPager);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to a running instance goes through loadIntent again, which builds
        // a new adapter for the pager.
        loadIntent(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish so that the fade is used for the closing transition.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public static void start(Context context, HttpCaptureDto dto) {
        Intent intent = new Intent(context, JHttpCaptureDetailActivity.class);
        intent.putExtra("data", dto);
        // Without NEW_TASK, starting an activity from a context that is not an Activity, such as
        // the application context, throws an exception.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    private void setupViewPager(ViewPager viewPager) {
        pagerAdapter = new CapturePagerAdapter(getSupportFragmentManager());

        Bundle bundleOfRequest = new Bundle();
        // The two argument bundles differ only in this flag: true for the Request tab, false for
        // the Response tab.
        bundleOfRequest.putBoolean("is_request", true);
        Fragment requestDetailFragment = new CaptureDetailFragment();
        requestDetailFragment.setArguments(bundleOfRequest);

        Bundle bundleOfResponse = new Bundle();
        bundleOfResponse.putBoolean("is_request", false);
        Fragment responseDetailFragment = new CaptureDetailFragment();
        responseDetailFragment.setArguments(bundleOfResponse);

        // The order of the addFragment calls sets the tab order: position 0 is Request and
        // position 1 is Response.
        pagerAdapter.addFragment(requestDetailFragment, "Request");
        pagerAdapter.addFragment(responseDetailFragment, "Response");
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * fragments and titles are parallel lists. addFragment appends to both together, so index i in
     * each list describes the same page.
     */
    static class CapturePagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        CapturePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            // Valid positions run from 0 to getCount() - 1. Any other position throws
            // IndexOutOfBoundsException from the list.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
