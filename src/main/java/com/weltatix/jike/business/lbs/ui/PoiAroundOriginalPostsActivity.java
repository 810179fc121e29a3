/*
 * Shows the posts tied to one place, given by the "id" extra, in a pull-to-refresh list whose
 * first row is a header holding the place's details. Each first-page request also fetches the
 * place itself. That result goes to the header presenter and becomes the toolbar's second title.
 * The posts response gets a list title row inserted once per load. Scrolling switches between the
 * fixed first title and the place name, depending on whether the header is still in view. A round
 * button opens post creation, and the location permission is asked for once, remembered in
 * preferences.
 */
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
import butterknife.ButterKnife;

import app.api.LocationApi;
import app.api.OriginalPostApi;
import app.page.ContentInfo;
import app.permission3.Permission;
import app.permission3.PermissionRequester;
import app.util.RxUtils;
import app.util.StatusBarUtils;
import com.jakewharton.rxbinding3.view.RxView;
import com.ralrero.jike.proto.ContentType;
import com.ralrero.jike.proto.PageName;
import com.weltatix.jike.R;
import com.weltatix.jike.bu.lbs.ui.widget.ChangeableTitleActionBarLayout;
import com.weltatix.jike.util.ViewUtils;
import com.weltatix.jike.core.AppContext;
import com.weltatix.jike.core.util.ResourceUtils;
import com.weltatix.jike.library.data.server.meta.Poi;
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost;
import com.weltatix.jike.library.data.server.response.PoiOriginalPostResponse;
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgGenericActivity;
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView;
import com.weltatix.jike.view.widget.recyclerview.RecyclerConfig;
import com.weltatix.jike.view.widget.recyclerview.RecyclerViewFactory;
import com.weltatix.jike.library.mod_scaffold.widget.refresh.PullRefreshLayout;
import com.weltatix.jike.widget.view.ViewStyler;
import databinding.LayoutPoiHeaderBinding;
import feed.PoiAroundAdapter;
import lbs.PostListHeader;
import navigation.CreatePostKt;
import poi.PoiHeaderPresenter;
import viewholder.PoiHeaderViewHolder;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public class PoiAroundOriginalPostsActivity extends RgGenericActivity<OriginalPost> {

    /**
     * Scroll offset in pixels up to which the header still counts as showing. It is the list
     * padding plus the header name's text size, computed once when the class loads.
     */
    private static final int scrollThreshold;

    /**
     * Built in setupHeader, which runs before refreshData, so it exists by the time onPoiLoaded
     * binds a place.
     */
    private PoiHeaderPresenter headerPresenter;
    private ChangeableTitleActionBarLayout actionBarLayout;
    /**
     * Read in isValidIntent and used by both requests and by the page context.
     */
    private String poiId;

    @BindView(R.id.lay_container)
    ViewGroup mLayContainer;

    static {
        scrollThreshold = ResourceUtils.getDimensionPixelSize(R.dimen.jike_list_common_padding) + ResourceUtils.getDimensionPixelSize(R.dimen.poi_around_header_name_text_size);
    }

    @Override
    public boolean isValidIntent(Intent intent) {
        // A null or empty "id" extra makes this return false.
        poiId = intent.getStringExtra("id");
        return !TextUtils.isEmpty(poiId);
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        // Tapping anywhere on the toolbar jumps the list back to its top.
        toolbar.setOnClickListener(this::onToolbarClicked);
        StatusBarUtils.applyToolbarInset(toolbar);
        // Zero content insets let the title layout added below span the whole toolbar width.
        toolbar.setContentInsetsAbsolute(0, 0);
        //append title layout
        actionBarLayout = new ChangeableTitleActionBarLayout(this);
        actionBarLayout.setFirstText("附近");
        toolbar.addView(actionBarLayout, new Toolbar.LayoutParams(Toolbar.LayoutParams.MATCH_PARENT, Toolbar.LayoutParams.MATCH_PARENT));
        // Back clicks are bound until destroy, so the subscription ends with the activity.
        actionBarLayout.backClicks().as(RxUtils.bindUntilDestroy(this)).subscribe(this::onBackClicked);
    }

    private void onToolbarClicked(View view) {
        activityRecyclerView.scrollToTop();
    }

    private void onBackClicked(Object o) throws Exception {
        onBackPressed();
    }

    @Override
    public void initViews() {
        super.initViews();

        setupFab();

        // In this config a null loadMoreKey marks the first page of a load or refresh, and any
        // other key marks a later page.
        activityRecyclerView = (RgRecyclerView<OriginalPost>) RecyclerViewFactory.create(new RecyclerConfig<PoiOriginalPostResponse>(this) {

            // Whether the title row has been placed in the current load. It is reset on every
            // first-page request, so a refresh places it again.
            private boolean loaded;

            @Override
            public Observable<PoiOriginalPostResponse> createRequest(Object loadMoreKey) {
                if (loadMoreKey == null) {
                    // Place details are fetched next to the first page. Errors go to the empty
                    // handler, which leaves the header and second title as they were.
                    LocationApi.INSTANCE.getPoi(poiId).as(RxUtils.bindUntilDestroy(PoiAroundOriginalPostsActivity.this))
                            .subscribe((Consumer<Poi>) this::onPoiLoaded, e -> { });
                    loaded = false;
                }
                // Every page, first or later, passes through onPostsLoaded before it reaches the
                // list.
                return OriginalPostApi.INSTANCE.listPoiPosts(poiId, loadMoreKey).doOnNext((Consumer<PoiOriginalPostResponse>) this::onPostsLoaded);
            }

            private void onPoiLoaded(Poi poi) throws Exception {
                headerPresenter.bind(poi);
                actionBarLayout.setSecondText(poi.name);
            }

            private void onPostsLoaded(PoiOriginalPostResponse response) throws Exception {
                // A fresh PostListHeader is passed until a response reports an update, and null
                // after that, so the title row goes in once per load. For example, if page one
                // reports no update, loaded stays false and page two tries again.
                boolean updated = response.updateList(loaded ? null : new PostListHeader());
                if (updated) {
                    loaded = true;
                }
            }
        });
        activityRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Each scroll re-checks whether the header is visible and switches the title to
                // match.
                updateToolbarAlpha(activityRecyclerView);
            }
        });
        // The title row between the place's posts and those around it is the adapter's PostListHeader type.
        activityAdapter = new PoiAroundAdapter();
        // Must run after both activityRecyclerView and activityAdapter exist: the header is inflated against the
        // list and registered on the adapter before the adapter is attached.
        setupHeader();
        activityRecyclerView.setAdapter(activityAdapter);

        PullRefreshLayout<OriginalPost> refreshLayout = new PullRefreshLayout<>(this);
        // The list lives inside the refresh layout, and the refresh layout is what gets added to
        // the container.
        refreshLayout.setRecyclerView(activityRecyclerView);
        mLayContainer.addView(refreshLayout);

        // Starts the first load, which also sets off the place request in createRequest.
        activityRecyclerView.refreshData();

        //request location
        boolean needRequest = !AppContext.preferences().get("requested_location_permission_in_poi_around", false);
        if (needRequest) {
            AppContext.preferences().put("requested_location_permission_in_poi_around", true);
            PermissionRequester.Companion.forActivity(this).requestPermissions(new Permission[]{Permission.LOCATION}, null)
                    .as(RxUtils.bindUntilDestroy(this)).subscribe();
        }
    }

    private void updateToolbarAlpha(RgRecyclerView view) {
        int scroll = view.computeVerticalScrollOffset();
        boolean firstHeader = view.getLinearLayoutManager().findFirstVisibleItemPosition() == 0;
        // The header counts as showing only while item 0 is the first visible row and the offset
        // is within scrollThreshold. For example, with a threshold of 40, offset 30 at item 0
        // shows the first title and offset 50 hides it.
        boolean isHeaderShowing = firstHeader && scroll <= scrollThreshold;
        if (!isHeaderShowing) {
            actionBarLayout.hideFirstTitle(true);
        } else {
            actionBarLayout.showFirstTitle(true);
        }
    }

    private void setupHeader() {
        // Inflated with the list as parent but not attached. Each call of the adapter's header
        // creator wraps this same root view.
        LayoutPoiHeaderBinding header = LayoutPoiHeaderBinding.inflate(LayoutInflater.from(this), activityRecyclerView, false);
        headerPresenter = new PoiHeaderPresenter(header);
        ((PoiAroundAdapter) activityAdapter).setHeaderCreator(() -> createHeaderHolder(header.getRoot()));
    }

    private PoiHeaderViewHolder createHeaderHolder(View header) {
        return new PoiHeaderViewHolder(header, (PoiAroundAdapter) activityAdapter);
    }

    private void setupFab() {
        ImageView btnCreate = new ImageView(this);
        btnCreate.setImageResource(R.drawable.ic_personaltab_activity_post_messages_big);
        int size = ResourceUtils.getDimensionPixelSize(R.dimen.fab_create_original_post_size);
        int margin = ResourceUtils.getDimensionPixelSize(R.dimen.jike_list_margin_15);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
        // The button sits in the container's bottom-right corner with the same margin on all four
        // sides.
        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        params.setMargins(margin, margin, margin, margin);
        mLayContainer.addView(btnCreate, params);
        ViewStyler.roundedCorner()
                .cornerRadius(Float.MAX_VALUE)
                .applyTo(btnCreate);

        // The click stream is bound until destroy, and each click opens post creation.
        RxView.clicks(btnCreate)
                .as(RxUtils.bindUntilDestroy(this))
                .subscribe(this::openCreatePost);
    }

    private void openCreatePost(Object o) throws Exception {
        CreatePostKt.startCreatePost(this);
    }

    @Override
    protected void initWindow() {
        super.initWindow();
        // The built base binds no views: the container is bound here, as the window step comes first.
        ButterKnife.bind(this);
        // Runs after binding, since mLayContainer is null until ButterKnife.bind fills it.
        ViewUtils.fitStatusBar(mLayContainer);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_container_with_action_bar;
    }

    @Override
    public PageName getPageName() {
        return PageName.POST_LOCATION_DETAIL;
    }

    @Override
    public ContentInfo getPageContext() {
        // Identifies this page's content as the place id, with LOCATION as its type.
        return ContentInfo.Companion.create(poiId, ContentType.LOCATION);
    }
}
