/*
 * Runs a drill-down location picker in which a list fragment first shows all provinces, a province
 * opens its cities and a city opens its districts. showLocation records the chosen province or
 * city, puts the matching fragment into lay_container, and ends the activity when given any other
 * kind of location. returnResult packs the chosen chain into the result intent and finishes.
 * selectLocation is the path taken when a level has no children, so the chain can stop at a
 * province or a city.
 */
package com.weltatix.jike.business.city.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;

import com.weltatix.jike.R;
import com.weltatix.jike.business.city.model.CityLocation;
import com.weltatix.jike.business.city.model.LocationItem;
import com.weltatix.jike.business.city.model.ProvinceLocation;
import com.weltatix.jike.util.ViewUtils;
import com.weltatix.jike.ui.activity.JActivity;
import com.weltatix.jike.ui.fragment.JFragment;

import java.util.ArrayList;

public class LocationChooserActivity extends JActivity {

    /**
     * Filled in by showLocation as the user descends, and read when the result list is built.
     */
    private LocationItem selectedProvince;
    private LocationItem selectedCity;
    private JFragment allFragment;
    private JFragment provinceFragment;
    private JFragment cityFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_container_with_action_bar_right_text;
    }

    @Override
    protected void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    @Override
    public void initFragments(Bundle savedInstanceState) {
        // There are three separate instances, so each level keeps its own arguments bundle.
        allFragment = new LocationListFragment();
        provinceFragment = new LocationListFragment();
        cityFragment = new LocationListFragment();
        // A null location selects allFragment with no tag, which is the top level.
        showLocation(null);
    }

    public void showLocation(LocationItem location) {
        JFragment fragment = allFragment;
        String tag = null;
        if (location != null) {
            if (location instanceof ProvinceLocation) {
                selectedProvince = location;
                fragment = provinceFragment;
                tag = "province";
            } else if (location instanceof CityLocation) {
                selectedCity = location;
                fragment = cityFragment;
                tag = "city";
            } else {
                ArrayList<LocationItem> locations = new ArrayList<>();
                locations.add(selectedProvince);
                locations.add(selectedCity);
                locations.add(location);
                returnResult(locations);
                return;
            }

            // Fragments are reused across calls, so an existing bundle is updated rather than
            // replaced; LocationListFragment reads param from it in readIntent.
            Bundle bundle = fragment.getArguments();
            if (bundle == null) {
                bundle = new Bundle();
                fragment.setArguments(bundle);
            }
            bundle.putParcelable("param", location);
        }

        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction()
                .a(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .a(R.id.lay_container, fragment);
        // Only the province and city levels pass their tag into the chain before the final call;
        // the top level skips that step.
        if (tag == null) {
            transaction.c();
        } else {
            transaction.a(tag).c();
        }
    }

    /**
     * 选中某一 location
     */
    public void selectLocation(LocationItem location) {
        ArrayList<LocationItem> locationList = new ArrayList<>();
        // A city is returned after its province, giving two entries; any other location is
        // returned alone.
        if (location instanceof CityLocation) {
            locationList.add(selectedProvince);
            locationList.add(location);
        } else {
            locationList.add(location);
        }
        returnResult(locationList);
    }

    /**
     * 返回结果
     */
    public void returnResult(ArrayList<LocationItem> locations) {
        Intent intent = new Intent();
        // The caller reads the list under the key location, and RESULT_OK marks a completed
        // choice.
        intent.putParcelableArrayListExtra("location", locations);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        ViewUtils.setupContainer(findViewById(R.id.lay_container));
    }
}
