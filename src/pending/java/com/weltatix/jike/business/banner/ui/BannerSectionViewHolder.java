/*
 * Shows a banner section as a horizontal strip inside the shared recommendation container.
 * configureViews restyles the inherited container: the more button and title are hidden, the
 * divider is shown, and the strip is 130 dp high with 15 dp of vertical padding. bindData pushes
 * the section's banners into the inner list, since the list does not load on its own. Each banner
 * carries a tracked flag so its received-impression event fires once, either from bindData for the
 * item at position 0 or from trackVisibleItem for the first visible item.
 */
package com.weltatix.jike.business.banner.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.weltatix.jike.R;
import com.weltatix.jike.business.feed.ui.HorizontalRecommendContainerViewHolder;
import com.weltatix.jike.core.scaffold.recyclerview.BaseViewHolder;
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost;
import com.weltatix.jike.core.util.DisplayUtils;
import com.weltatix.jike.core.util.ViewInflater;
import com.weltatix.jike.library.data.server.meta.type.banner.Banner;
import com.weltatix.jike.data.server.meta.type.banner.BannerSection;
import com.weltatix.jike.ktx.common.ColorUtils;
import com.weltatix.jike.model.api.Analytics;
import com.weltatix.jike.ui.adapter.JAdapter;
import com.weltatix.jike.view.JRecyclerView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.l;

public class BannerSectionViewHolder extends HorizontalRecommendContainerViewHolder<BannerSection, Banner> {
    public BannerSectionViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void configureViews() {
        super.configureViews();

        ivMore.setVisibility(View.GONE);
        tvRecommendTitle.setVisibility(View.GONE);
        divider.setVisibility(View.VISIBLE);
        ((ViewGroup.MarginLayoutParams) layContainer.getLayoutParams()).bottomMargin = 0;
        // Whenever the night callback runs, it sets the white background from the current theme.
        layContainer.setNightCallback(() -> {
            layContainer.setBackgroundColor(ColorUtils.getColor(layContainer.getContext(), R.color.jike_background_white));
        });
        recyclerView.setPadding(recyclerView.getPaddingLeft(), DisplayUtils.dp(15), recyclerView.getPaddingRight(), DisplayUtils.dp(15));
        layRvContainer.getLayoutParams().height = DisplayUtils.dp(130);
    }

    @Override
    public void bindData(BannerSection data, int pos) {
        super.bindData(data, pos);
        recyclerView.appendData(data.items);
        // Scrolls back to the first banner, since this holder can be bound to another section.
        recyclerView.scrollToPosition(0);
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    protected JAdapter createItemAdapter() {
        // Every item holder is a BannerSectionItemViewHolder built through createBannerViewHolder,
        // with items spaced 10 dp apart and no dividers.
        return new BannerAdapter(R.layout.layout_banner_item) {
            @Override
            protected BaseViewHolder createViewHolder(ViewGroup parent) {
                return createBannerViewHolder(parent);
            }

            @Override
            protected BannerViewHolder createBannerViewHolder(ViewGroup parent) {
                return new BannerSectionItemViewHolder(ViewInflater.inflate(parent.getContext(), layoutId, parent), this) {
                    @Override
                    public void onItemClick() {
                        buildTrackingProperties(getData());
                    }

                    @Override
                    public void onItemShow() {
                        // Show events are sent each time this runs; only the received impression
                        // is deduplicated by tracked.
                        Analytics.track(getData(), "view_recommendation_individual", buildTrackingProperties(getData()).toArray());
                    }

                    @Override
                    public void bindData(Banner data, int pos) {
                        super.bindData(data, pos);
                        // Only the item at position 0 records its impression on bind; other items
                        // are recorded by trackVisibleItem when they become the first visible
                        // item.
                        if (getPosition() == 0 && !data.tracked) {
                            data.tracked = true;
                            Analytics.trackImpression(data, "horizontal_recommendation_received_individual", buildTrackingProperties(data).toArray());
                        }
                    }
                };
            }

            @Override
            protected boolean hasDivider() {
                return false;
            }

            @Override
            protected int getItemSpacing() {
                return DisplayUtils.dp(10);
            }
        };
    }

    @Override
    protected JRecyclerView<Banner> createRecyclerView() {
        // The inner list does not load on its own; items come only from bindData.
        return new JRecyclerView<Banner>(itemView.getContext()) {
            @Override
            protected l<List<Banner>> fetchData(int skip) {
                return null;
            }

            @Override
            protected boolean isLoadEnabled() {
                return false;
            }
        };
    }

    /**
     * Builds a flat key-value list, e.g. type, BANNER_SECTION, url, the banner url, title, the
     * banner name; callers pass it on as an array of alternating pairs.
     */
    private List<Object> buildTrackingProperties(Banner data) {
        List<Object> list = new ArrayList<>();
        list.add("type");
        list.add(getSectionType());
        list.add("url");
        list.add(data.url);
        list.add("title");
        list.add(data.name);
        return list;
    }

    @Override
    protected void trackVisibleItem() {
        int firstVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).p();
        // Only a position inside the items list is used, so an empty strip or a negative position
        // records nothing.
        if (firstVisible >= 0 && firstVisible < getItems().size()) {
            // tracked is stored on the banner itself, so an impression already recorded from
            // bindData is not sent again.
            if (!getItems().get(firstVisible).tracked) {
                Banner data = getItems().get(firstVisible);
                data.tracked = true;
                Analytics.trackImpression(data, "horizontal_recommendation_received_individual", buildTrackingProperties(data).toArray());
            }
        }
    }

    @Override
    protected List<Banner> getItems() {
        // Items come straight from the bound section, so data must be bound before any tracking
        // runs.
        return getData().items;
    }

    @Override
    protected String getSectionType() {
        return "BANNER_SECTION";
    }
}
