/*
 * Lets a tester set a debug location by typing coordinates or picking a preset city, then stores
 * it under "debug_location" in MmkvStore. On creation the stored location, if any, fills the
 * fields and radio buttons. A spinner lists a stored-coordinate entry followed by the presets, and
 * picking one refills the fields. The menu's ok item validates the typed values and writes
 * currentLocation back.
 */
package com.weltatix.jike.business.debug.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.bu.debug.domain.DebugLocation;
import com.weltatix.jike.util.MmkvStore;
import com.weltatix.jike.core.toast.ToastUtils;
import com.weltatix.jike.loc.JLocation;
import com.weltatix.jike.ui.activity.JActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DebugLocationActivity extends JActivity {
    /**
     * Preset cities keyed by display name. The spinner label is looked up here, so labels and keys
     * must match exactly.
     */
    private static Map<String, DebugLocation> presetLocations = new HashMap<>();

    static {
        presetLocations.put("北京", new DebugLocation(39.90872, 116.39748));
        presetLocations.put("香港", new DebugLocation(22.28323, 114.155354));
        presetLocations.put("内蒙古", new DebugLocation(42.259621, 118.888634));
        presetLocations.put("三亚", new DebugLocation(18.252847, 109.511909));
        presetLocations.put("乌鲁木齐", new DebugLocation(43.825592, 87.616848));
        presetLocations.put("拉萨", new DebugLocation(29.654838, 91.140552));
        presetLocations.put("台北", new DebugLocation(25.032969, 121.565418));
        presetLocations.put("冲绳", new DebugLocation(26.212401, 127.680932));
        presetLocations.put("新加坡", new DebugLocation(1.286817, 103.854455));
        presetLocations.put("纽约", new DebugLocation(40.712743, -74.013379));
        presetLocations.put("旧金山", new DebugLocation(37.774929, -122.419416));
    }

    @BindView(R.id.edit_longitude)
    EditText mEditLongitude;
    @BindView(R.id.edit_latitude)
    EditText mEditLatitude;
    @BindView(R.id.rg_type)
    RadioGroup mRadioGroup;
    @BindView(R.id.rb_gcj)
    RadioButton mRbGcj;
    @BindView(R.id.rb_wgs)
    RadioButton mRbWgs;
    @BindView(R.id.sp_cities)
    Spinner mSpinner;
    private DebugLocation currentLocation;
    /**
     * Spinner position of the stored city. buildCityList sets it as a side effect, and it stays 0
     * when no preset matches.
     */
    private int selectedCityIndex;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_debug_location;
    }

    @Override
    public void onCreateWithLayout(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState);

        // The radio labels come from JLocation before the stored type is compared with them, so
        // this order must hold.
        mRbGcj.setText(JLocation.IWrapper.getGcjType());
        mRbWgs.setText(JLocation.IWrapper.getWgsType());

        currentLocation = MmkvStore.getDefault().get("debug_location", DebugLocation.class);
        if (currentLocation != null) {
            showLocation(currentLocation);
            if (TextUtils.equals(currentLocation.coordinateType, mRbGcj.getText().toString())) {
                mRbGcj.setChecked(true);
            } else if (TextUtils.equals(currentLocation.coordinateType, mRbWgs.getText().toString())) {
                mRbWgs.setChecked(true);
            }
        } else {
            // With nothing stored, a fresh DebugLocation is used, so later field writes and the
            // spinner's first entry have an object to work on.
            currentLocation = new DebugLocation();
            mRbGcj.setChecked(true);
        }

        SimpleAdapter adapter = new SimpleAdapter(this, buildCityList(),
                android.R.layout.simple_list_item_1, new String[]{"text"}, new int[]{android.R.id.text1});
        mSpinner.setAdapter(adapter);
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (view instanceof TextView) {
                    // the first entry stands for the stored coordinate
                    DebugLocation debugLocation = position == 0 ? currentLocation : presetLocations.get(((TextView) view).getText().toString());
                    // showLocation only fills the edit fields; nothing is saved until the ok item
                    // is chosen.
                    showLocation(debugLocation);
                }
            }


            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // setSelection must follow setAdapter and buildCityList, since selectedCityIndex is only
        // known once the list is built.
        mSpinner.setSelection(selectedCityIndex);
    }

    /**
     * NaN coordinates show as empty fields, so an unset location displays blanks rather than the
     * text NaN.
     */
    private void showLocation(DebugLocation debugLocation) {
        mEditLongitude.setText(!Double.isNaN(debugLocation.longitude) ? String.valueOf(debugLocation.longitude) : "");
        mEditLatitude.setText(!Double.isNaN(debugLocation.latitude) ? String.valueOf(debugLocation.latitude) : "");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.debug_ok, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed = true;
        if (item.getItemId() == R.id.menu_ok) {
            try {
                // Empty or non-numeric text makes Double.valueOf throw NumberFormatException,
                // which is caught below.
                double lon = Double.valueOf(mEditLongitude.getText().toString());
                double lat = Double.valueOf(mEditLatitude.getText().toString());
                // The bounds are inclusive: longitude from -180 to 180 and latitude from -90 to
                // 90. A longitude of 180 passes, while 180.5 or a latitude of 91 is rejected
                // without saving.
                if (!(lon > 180 || lon < -180 || lat > 90 || lat < -90)) {
                    currentLocation.latitude = lat;
                    currentLocation.longitude = lon;
                    // Saves the spinner label, which buildCityList later compares with preset keys
                    // to restore the selection.
                    currentLocation.selectedCity = ((Map<String, String>) mSpinner.getSelectedItem()).get("text");
                    // Any checked id other than rb_gcj, including none, saves the WGS type.
                    currentLocation.coordinateType = mRadioGroup.getCheckedRadioButtonId() == R.id.rb_gcj ?
                            JLocation.IWrapper.getGcjType() : JLocation.IWrapper.getWgsType();

                    MmkvStore.getDefault().put("debug_location", currentLocation);
                    ToastUtils.show("设置成功");
                    finish();
                } else {
                    ToastUtils.show("经纬度超出范围，设置失败");
                }
            } catch (NumberFormatException e) {
                ToastUtils.show("请输入正确的经纬度");
            }
        } else {
            consumed = super.onOptionsItemSelected(item);
        }
        return consumed;
    }

    public List<Map<String, String>> buildCityList() {
        List<Map<String, String>> list = new ArrayList<>();
        Map<String, String> map = new HashMap<>(1);
        map.put("text", "缓存坐标");
        list.add(map);
        // HashMap iteration order decides the order of the presets after the first entry, so it
        // may differ from the order of the put calls above.
        for (Map.Entry<String, DebugLocation> entry : presetLocations.entrySet()) {
            map = new HashMap<>(1);
            map.put("text", entry.getKey());
            // The index is taken before the add, so it equals the new item's position. For
            // example, a match on the third preset gives 3, because the fixed first entry comes
            // before it. This reads currentLocation, which must already be set.
            if (TextUtils.equals(currentLocation.selectedCity, entry.getKey())) {
                selectedCityIndex = list.size();
            }
            list.add(map);
        }
        return list;
    }
}
