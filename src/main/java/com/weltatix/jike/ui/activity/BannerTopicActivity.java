/*
 * Screen showing the topics of one banner. It reads the banner from the launching intent and
 * builds a paged list whose first page it fetches at offset 0, while later pages come from the
 * list view itself. A header with the banner's picture, intro and name sits above the rows. The
 * share menu item passes the banner to a helper.
 */
package com.weltatix.jike.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltatix.jike.R;
import com.weltatix.jike.core.util.StringUtils;
import com.weltatix.jike.lib.helper.image.ImageLoader;
import com.weltatix.jike.lib.helper.image.ImageOptions;
import com.weltatix.jike.model.bean.BannerObject;
import com.weltatix.jike.model.manager.TopicService;
import com.weltatix.jike.ui.activity.base.BaseActivity;
import com.weltatix.jike.util.BannerHelper;
import com.weltatix.jike.view.holder.TopicViewHolder;

public class BannerTopicActivity extends BaseActivity {

    /**
     * Read by the list view's load-more callback, so it must be set before any further page is
     * requested.
     */
    BannerObject banner;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_with_action_bar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Parsed first because both the initial fetch and later page loads read its topic ids.
        banner = BannerHelper.parseBanner(getIntent());

        listView = new BannerTopicActivity$1(this, getBaseContext());
        // The first page starts at offset 0; errors are only printed.
        TopicService.getInstance().fetchTopics(banner.topicIds, 0).subscribe(listView::setData, Throwable::printStackTrace);

        adapter = new BannerTopicActivity$2(this, this, R.layout.list_item_topic);
        // Inflated without a parent, then used both as the adapter header and as the source of the
        // views filled below.
        View header = LayoutInflater.from(getBaseContext()).inflate(R.layout.header_banner_topic, null);
        adapter.addHeader(new TopicViewHolder(header));
        listView.setAdapter(adapter);
        ImageLoader.load((ImageView) header.findViewById(R.id.banner_picture),
                StringUtils.formatUrl(banner.pictureUrl),
                ImageOptions.builder().placeholder(R.drawable.banner_placeholder).build());
        ((TextView) header.findViewById(R.id.banner_intro)).setText(banner.getIntro());
        ((TextView) header.findViewById(R.id.banner_name)).setText(banner.getName());
        ((ViewGroup) findViewById(R.id.container)).addView(listView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.share:
                // Skips sharing when no banner is held.
                if (banner != null) {
                    BannerHelper.shareBanner(this, banner);
                }
                break;
            default:
                break;
        }

        // Every selection, handled here or not, still goes on to the base class.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.share, menu);
        return true;
    }

}
