package com.weltatix.jike.business.lbs.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.feed.ui.BaseFeedAdapter;
import com.weltatix.jike.business.feed.ui.card.PoiOriginalPostTitleViewHolder;
import com.weltatix.jike.business.lbs.model.PoiOriginalPostsUpdater;
import com.weltatix.jike.business.lbs.ui.widget.ChangeableTitleActionBarLayout;
import com.weltatix.jike.util.ActivityUtils;
import com.weltatix.jike.util.ViewUtils;
import com.weltatix.jike.core.AppContext;
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerItemHolder;
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerListeners;
import com.weltatix.jike.core.util.PermissionUtil;
import com.weltatix.jike.core.util.ResourceUtils;
import com.weltatix.jike.library.data.server.meta.Poi;
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost;
import com.weltatix.jike.library.data.server.response.PoiOriginalPostResponse;
import com.weltatix.jike.model.api.IndustryRequest;
import com.weltatix.jike.model.api.LinkInfoApi;
import com.weltatix.jike.ui.activity.RgGenericActivity;
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView;
import com.weltatix.jike.view.widget.recyclerview.RecyclerConfig;
import com.weltatix.jike.view.widget.recyclerview.RecyclerViewFactory;
import com.weltatix.jike.view.widget.refresh.PullRefreshLayout;
import com.weltatix.jike.widget.view.ViewStyler;
import com.weltatix.jike.tracking.Analytics;
import com.weltatix.jike.business.personalupdate.create.PostCreator;
import com.b.a.b.b_2;

import io.reactivex.c.f;

import java.util.Map;

import kotlin.s;

import org.joor.ReflectException;

/**
 * Lists original posts around one POI under a header for that POI. The toolbar title switches
 * between a fixed label and the POI name as the header scrolls away.
 */
public class PoiAroundOriginalPostsActivity extends RgGenericActivity<OriginalPost> {

    /**
     * Scroll offset in pixels up to which the header counts as still showing: list padding plus
     * the header name's text size.
     */
    private static final int scrollThreshold;

    private PoiAroundHeaderPresenter headerPresenter;
    private ChangeableTitleActionBarLayout actionBarLayout;
    private String poiId;

    @BindView(R.id.lay_container)
    ViewGroup mLayContainer;

    static {
        scrollThreshold = ResourceUtils.getDimensionPixelSize(R.dimen.jike_list_common_padding) + ResourceUtils.getDimensionPixelSize(R.dimen.poi_around_header_name_text_size);
    }

    @Override
    public boolean readIntent(Intent intent) {
        poiId = intent.getStringExtra("id");
        // The intent is rejected when the "id" extra is missing or empty, since every request here
        // needs it.
        return !TextUtils.isEmpty(poiId);
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        toolbar.setOnClickListener(this::onToolbarClicked);
        ViewUtils.styleToolbar(toolbar);
        toolbar.b(0, 0);
        //append title layout
        actionBarLayout = new ChangeableTitleActionBarLayout(this);
        actionBarLayout.setFirstText("附近");
        toolbar.addView(actionBarLayout, new Toolbar.LayoutParams(Toolbar.LayoutParams.MATCH_PARENT, Toolbar.LayoutParams.MATCH_PARENT));
        actionBarLayout.backClicks().a(bindToLifecycle()).a(this::onBackClicked);
    }

    private void onToolbarClicked(View view) {
        // A tap anywhere on the toolbar scrolls the list back to the top.
        scrollToTop((RecyclerListeners.ItemClickListener) null);
    }

    private void onBackClicked(Object o) throws Exception {
        onBackPressed();
    }

    @Override
    public void initContent() {
        super.initContent();

        setupFab();

        mRecyclerView = RecyclerViewFactory.create(new RecyclerConfig<OriginalPost>(this) {

            private boolean loaded;

            @Override
            protected io.reactivex.v<PoiOriginalPostResponse> loadPage(Object loadMoreKey) {
                // A null key means a first load or refresh. The POI header is re-fetched, and
                // loaded is reset so the next response gets a fresh updater.
                if (loadMoreKey == null) {
                    IndustryRequest.getPoi(poiId).e((f<Poi>) this::onPoiLoaded);
                    loaded = false;
                }
                return LinkInfoApi.getPoiOriginalPosts(poiId, loadMoreKey).b((f<PoiOriginalPostResponse>) this::onPostsLoaded);
            }

            private void onPoiLoaded(Poi poi) throws Exception {
                headerPresenter.bind(poi);
                actionBarLayout.setSecondText(poi.name);
            }

            private void onPostsLoaded(PoiOriginalPostResponse response) throws Exception {
                // The updater is only passed until one response reports an update. Later pages
                // pass null.
                boolean updated = response.updateList(loaded ? null : new PoiOriginalPostsUpdater());
                if (updated) {
                    loaded = true;
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                updateToolbarAlpha(mRecyclerView);
            }
        });
        // Every view type is created as a title holder.
        mAdapter = new BaseFeedAdapter() {
            @Override
            protected RecyclerItemHolder createHolder(ViewGroup parent, int viewType) throws ReflectException {
                return createTitleHolder(parent, viewType);
            }

            protected PoiOriginalPostTitleViewHolder createTitleHolder(ViewGroup parent, int viewType) throws ReflectException {
                View view = LayoutInflater.from(PoiAroundOriginalPostsActivity.this).inflate(R.layout.layout_poi_around_original_post_title,
                        parent, false);
                return new PoiOriginalPostTitleViewHolder(view, this);
            }
        };
        // Must run after both mRecyclerView and mAdapter exist: the header is inflated against the
        // list and registered on the adapter before the adapter is attached.
        setupHeader();
        mRecyclerView.setAdapter(mAdapter);

        PullRefreshLayout refreshLayout = new PullRefreshLayout(this);
        refreshLayout.setRecyclerView(mRecyclerView);
        mLayContainer.addView(refreshLayout);

        // Starts the first page load, which also loads the POI header.
        mRecyclerView.refresh();

        //request location
        boolean needRequest = !AppContext.preferences().get("requested_location_permission_in_poi_around", false);
        if (needRequest) {
            AppContext.preferences().put("requested_location_permission_in_poi_around", true);
            AppContext.permissions().request(this, this::requestLocation, PermissionUtil.LOCATION).a(bindToLifecycle()).a();
        }
    }

    private Object requestLocation() {
        ActivityUtils.showPermissionDialog(this, getTrackPage());
        return s.a;
    }

    /**
     * The first text shows only while item 0 is first and the offset is at most scrollThreshold.
     * For example, with a 40 px threshold, an offset of 40 keeps "附近" and 41 switches to the POI
     * name.
     */
    private void updateToolbarAlpha(RgRecyclerView view) {
        int scroll = view.computeVerticalScrollOffset();
        boolean firstHeader = view.getLinearLayoutManager().o() == 0;
        boolean isHeaderShowing = firstHeader && scroll <= scrollThreshold;
        if (!isHeaderShowing) {
            actionBarLayout.showSecondText(true);
        } else {
            actionBarLayout.showFirstText(true);
        }
    }

    private void setupHeader() {
        View header = LayoutInflater.from(this).inflate(R.layout.header_poi_around, mRecyclerView, false);
        headerPresenter = new PoiAroundHeaderPresenter(header);
        mAdapter.addHeader(() -> createHeaderHolder(header));
    }

    private Object createHeaderHolder(View header) {
        return new PoiOriginalPostTitleViewHolder(header, mAdapter);
    }

    /**
     * Adds a round create-post button at the bottom right with equal margins. The pressed alpha of
     * 1 keeps it from fading on touch.
     */
    private void setupFab() {
        ImageView btnCreate = new ImageView(this);
        btnCreate.setImageResource(R.drawable.ic_personaltab_activity_post_messages_big);
        int size = ResourceUtils.getDimensionPixelSize(R.dimen.fab_create_original_post_size);
        int margin = ResourceUtils.getDimensionPixelSize(R.dimen.jike_list_margin_15);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        params.setMargins(margin, margin, margin, margin);
        mLayContainer.addView(btnCreate, params);
        ViewStyler.create()
                .radius(Float.MAX_VALUE)
                .alpha(1f)
                .pressedAlpha(1f)
                .applyTo(btnCreate);

        b_2.c(btnCreate)
                .a(bindToLifecycle())
                .a(this::openCreatePost);
    }

    private void openCreatePost(Object o) throws Exception {
        PostCreator.start(this);
    }

    /**
     * The container gets status bar padding on top of the base padding.
     */
    @Override
    protected void adjustPadding() {
        super.adjustPadding();
        ViewUtils.addStatusBarPadding(mLayContainer);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_container_with_action_bar;
    }

    @Override
    public String getPageName() {
        return "POI_DETAIL";
    }

    @Override
    public Map<String, Object> getTrackingParams() {
        return Analytics.mapOf("poi_id", poiId);
    }
}
