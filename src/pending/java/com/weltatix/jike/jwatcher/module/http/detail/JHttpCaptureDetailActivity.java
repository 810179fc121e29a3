/*
 * Shows one captured HTTP exchange in a detail screen. start puts the HttpCaptureDto into the
 * intent under the key data, and loadCapture reads it back, titles the toolbar with the method and
 * path, and builds a two-tab pager of HttpDetailFragment instances told apart by an is_request
 * flag. A new intent delivered to a running instance goes through the same loading path.
 */
package com.weltatix.jike.jwatcher.module.http.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.weltatix.jike.jwatcher.R;
import com.weltatix.jike.jwatcher.global.domain.HttpCaptureDto;

import java.util.ArrayList;
import java.util.List;

public class JHttpCaptureDetailActivity extends AppCompatActivity {

    private TextView titleView;
    private HttpCaptureDto captureDto;

    private DetailPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fades in on entry; finish sets the same animation pair for the exit.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        setContentView(R.layout.watcher_activity_capture_detail);
        loadCapture(getIntent());
    }

    private void loadCapture(Intent intent) {
        captureDto = intent.getParcelableExtra("data");
        // Without a capture the layout stays on screen, but the toolbar, title and pager are left
        // as they are.
        if (captureDto != null) {
            setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
            titleView = findViewById(R.id.toolbar_title);
            String displayTitle = captureDto.method + " " + captureDto.path;
            titleView.setText(displayTitle);

            ViewPager viewPager = findViewById(R.id.view_pager);
            setupPager(viewPager);

            TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
            tabLayout.setupWithViewPager(viewPager);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Rebuilds the title and pager from the new capture, setting a new adapter in place of the
        // old one.
        loadCapture(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // Called right after super.finish so the fade applies to this activity's closing
        // transition.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public static void start(Context context, HttpCaptureDto dto) {
        Intent intent = new Intent(context, JHttpCaptureDetailActivity.class);
        intent.putExtra("data", dto);
        // Needed when the given context is not an Activity, such as an application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void setupPager(ViewPager viewPager) {
        // adapter
        pagerAdapter = new DetailPagerAdapter(getSupportFragmentManager());
        // request
        Bundle request = new Bundle();
        // Each fragment gets only the is_request flag in its arguments, true for the first tab and
        // false for the second.
        request.putBoolean("is_request", true);
        Fragment requestFragment = new HttpDetailFragment();
        requestFragment.setArguments(request);
        // response
        Bundle response = new Bundle();
        response.putBoolean("is_request", false);
        Fragment responseFragment = new HttpDetailFragment();
        responseFragment.setArguments(response);

        // pager
        pagerAdapter.addPage(requestFragment, "Request");
        pagerAdapter.addPage(responseFragment, "Response");
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Keeps fragments and titles in two parallel lists indexed by page position; addPage is the
     * only writer and adds to both, so they stay the same length.
     */
    static class DetailPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        DetailPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        void addPage(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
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
