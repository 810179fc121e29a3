/*
 * Lists one level of locations for the picker and hands the user's choice back to
 * LocationChooserActivity. readIntent takes the parent location from the param argument, and
 * setupViews uses its type to pick the query: the cities of a province, the districts of a city,
 * or all provinces when there is no parent. Each query is given emptyListAction, which selects the
 * parent itself when it has no children, and a LetterSectionMarker. Only the top level gets a
 * current-location header, which onLocationEvent fills, and a side letter bar scrolls to a
 * letter's first row.
 */
package com.weltatix.jike.business.city.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.core.AppConfig;
import com.weltatix.jike.core.event.location.LocationSource;
import com.weltatix.jike.core.util.ActivityUtils;
import com.weltatix.jike.core.util.ErrorHandler;
import com.weltatix.jike.core.util.ResourceUtils;
import com.weltatix.jike.core.util.RxUtil;
import com.weltatix.jike.business.city.model.CityLocation;
import com.weltatix.jike.business.city.model.DistrictLocation;
import com.weltatix.jike.business.city.model.LocationItem;
import com.weltatix.jike.business.city.model.ProvinceLocation;
import com.weltatix.jike.util.ActionHelper;
import com.weltatix.jike.data.neo.client.ClientData;
import com.weltatix.jike.model.room.JLocationDatabase;
import com.weltatix.jike.ui.fragment.JFragment;
import com.weltatix.jike.view.JRecyclerView;
import com.weltatix.jike.view.widget.LetterLocationBar;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.h_2;

import java.util.List;

public class LocationListFragment extends JFragment {
    @BindView(R.id.lay_container)
    ViewGroup mContainer;
    @BindView(R.id.letter_location_bar)
    LetterLocationBar mLetterBar;
    @BindView(R.id.letter_bar_container)
    FrameLayout mLetterContainer;
    @BindView(R.id.tv_selected)
    TextView mTvSelected;

    /**
     * The parent whose children this fragment lists; it is null at the top level.
     */
    private LocationItem location;
    /**
     * The x position of the last ACTION_DOWN on the letter container, used to shift every later
     * event of the same gesture.
     */
    private float touchDownX;
    // current location
    TextView headerLocationText;
    /**
     * The record found for the last location event; header taps are ignored while it is null.
     */
    private LocationItem currentLocation;

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public void onLocationEvent(LocationSource locationChangedEvent) {
        // Only the top level builds a header, so other levels ignore location events.
        if (headerLocationText == null) {
            return;
        }
        // The event's province is looked up, and the found record becomes both the header text and
        // currentLocation, so a header tap passes that record to showLocation.
        JLocationDatabase.provinceDao()
                .find(locationChangedEvent.getProvince())
                .b(cityItem -> {
                    currentLocation = cityItem;
                    headerLocationText.setText(cityItem.name);
                })
                .g();
    }

    @Override
    public void readIntent(Intent intent) {
        // The top-level fragment has no arguments, which leaves location null.
        if (getArguments() != null) {
            this.location = getArguments().getParcelable("param");
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_location_chooser, container, false);
    }

    @Override
    public void setupViews(View view, Bundle savedInstanceState) {
        // Runs on each loaded list. An empty list means the parent has no children, so the parent
        // itself is selected and the activity finishes; for example, a city with no districts
        // returns its province and the city.
        Consumer emptyListAction = (Consumer<List>) list -> {
            if (list.isEmpty()) {
                Context context = ActivityUtils.findActivity(getContext());
                if (context instanceof LocationChooserActivity) {
                    ((LocationChooserActivity) context).selectLocation(this.location);
                }
            }
        };
        // Set only when no parent type matched, which is also the only case that builds the
        // header.
        boolean topLevel = false;
        if (this.location instanceof ProvinceLocation) {
            recyclerView = new LocationChooserRecyclerView<CityLocation>(getContext()) {
                @Override
                protected h_2<List<CityLocation>> loadData(int skip) {
                    // The skip argument is unused, and LocationChooserRecyclerView reports no
                    // further pages, so one query supplies the whole level.
                    return JLocationDatabase.cityDao().findByParentId(LocationListFragment.this.location.id).b(emptyListAction).c(new LetterSectionMarker<>());
                }
            };
        } else if (this.location instanceof CityLocation) {
            recyclerView = new LocationChooserRecyclerView<DistrictLocation>(getContext()) {
                @Override
                protected h_2<List<DistrictLocation>> loadData(int skip) {
                    return JLocationDatabase.districtDao().findByParentId(LocationListFragment.this.location.id).b(emptyListAction).c(new LetterSectionMarker<>());
                }
            };
        } else {
            recyclerView = new LocationChooserRecyclerView<ProvinceLocation>(getContext()) {
                @Override
                protected h_2<List<ProvinceLocation>> loadData(int skip) {
                    return JLocationDatabase.provinceDao().getAll().b(emptyListAction).c(new LetterSectionMarker<>());
                }
            };
            topLevel = true;
        }

        // setupHeader must run before setAdapter, because it creates the adapter that is attached
        // next.
        setupHeader(topLevel);

        recyclerView.setAdapter(adapter);
        mContainer.addView(recyclerView);
        setupLetterBar();

        // The lambda starts locating only when canLocate is true; the top level has already
        // started locating in setupHeader.
        AppConfig.permissions().request(getHostActivity(), () -> ActionHelper.showLocationPermissionDialog(getHostActivity(), getPageName()), ErrorHandler.DEFAULT)
                .e(canLocate -> {
                    if (canLocate) {
                        AppConfig.locator().startLocating();
                    }
                });
    }

    private void setupHeader(boolean top) {
        // The adapter is created here for every level, not only the top one.
        adapter = new LocationAdapter(R.layout.list_item_location_chooser);

        String defaultText = ResourceUtils.getString(R.string.locating);
        if (top) {
            View header = ResourceUtils.inflate(getHostActivity(), R.layout.header_location_choose);
            headerLocationText = (TextView) header.findViewById(R.id.tv_current_location);
            RxUtil.clicks(header.findViewById(R.id.lay_current_location))
                    .a(o -> currentLocation != null)
                    .b(o -> {
                        Context context = ActivityUtils.findActivity(getContext());
                        if (context instanceof LocationChooserActivity) {
                            ((LocationChooserActivity) context).showLocation(currentLocation);
                        }
                    })
                    .g();
            // The header shows the locating text until onLocationEvent replaces it.
            headerLocationText.setText(defaultText);
            // The header view is wrapped in a LocationChooserViewHolder so the adapter can hold
            // it; its tap handling is the lambda above.
            adapter.addHeader(new LocationChooserViewHolder(header, adapter));
            AppConfig.locator().startLocating();
        }
    }

    private void setupLetterBar() {
        mLetterBar.setTextDialog(mTvSelected);
        mLetterBar.setOnTouchLitterChangedListener(letter -> {
            // A negative position means no row starts with that letter, so the list stays where it
            // is.
            int position = getLetterAdapter().getPositionForLetter(letter);
            if (position >= 0) {
                ((LinearLayoutManager) recyclerView.getLayoutManager()).b(position, 0);
            }
        });
        // Posted so that the bar has been laid out and its width is known before the offset is
        // taken.
        mLetterBar.post(() -> {
            int offset = mLetterBar.getWidth() / 2;
            mLetterContainer.setOnTouchListener((v, event) -> {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    touchDownX = event.getX();
                }
                // Each event is shifted so the gesture's down point lands on the bar's horizontal
                // centre, while later moves stay relative to it. With a bar 40 wide the offset is
                // 20, so a down at x=100 shifts by -80, and a move to 105 reaches the bar at 25.
                event.offsetLocation(offset - touchDownX, 0);
                return mLetterBar.dispatchTouchEvent(event);
            });
        });
    }

    private LocationAdapter getLetterAdapter() {
        return (LocationAdapter) adapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        android.view.View view = super.onCreateView(inflater, container, savedInstanceState);
        // The shared recycler view's items and state are cleared each time the view is created, so
        // returning to a level does not keep its old rows.
        recyclerView.getAdapter().getItems().clear();
        recyclerView.getAdapter().clearAll();
        recyclerView.reset();
        return view;
    }

    /**
     * The base for the three query-specific lists; it only turns off paging.
     */
    private static abstract class LocationChooserRecyclerView<DATA extends ClientData> extends JRecyclerView<DATA> {

        public LocationChooserRecyclerView(Context context) {
            super(context);
        }

        @Override
        protected boolean hasLoadMore() {
            return false;
        }
    }

    /**
     * Flags the first item of each initial-letter group so its letter title is shown.
     */
    private static class LetterSectionMarker<T extends LocationItem>
            implements Function<List<T>, List<T>> {

        @Override
        public List<T> apply(List<T> source) {
            // The input must already be sorted by sortKey, or one initial may be flagged more than
            // once.
            String previousLetter = null;
            for (T s : source) {
                // The whole key is tested against the previous group's first letter, so only a
                // change of initial starts a new group: beijing, baoding, changsha flags beijing
                // and changsha.
                String firstChar = s.sortKey.toLowerCase();
                if (previousLetter == null || !firstChar.startsWith(previousLetter)) {
                    previousLetter = s.sortKey.substring(0, 1).toLowerCase();
                    s.showLetter = true;
                }
            }
            return source;
        }
    }
}
