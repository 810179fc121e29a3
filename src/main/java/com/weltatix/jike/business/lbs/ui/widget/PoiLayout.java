/*
 * Location entry widget that shows either a chosen point of interest or a search hint.
 * Construction inflates layout_poi into the view and binds the icon and name views. setPoi then
 * stores the poi and restyles both views. clearPoi goes through setPoi with Poi.NONE, so a cleared
 * poi and a null poi share one branch.
 */
package com.weltatix.jike.business.lbs.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltatix.jike.R;
import com.weltatix.jike.core.util.ResourceUtils;
import com.weltatix.jike.library.data.server.meta.Poi;
import com.weltatix.jike.ktx.common.ColorUtils;
import com.weltatix.jike.view.widget.GradualRelativeLayout;

public class PoiLayout extends GradualRelativeLayout {
    @BindView
    ImageView ivLocation;
    @BindView
    TextView tvName;

    private Poi poi;

    public PoiLayout(Context context) {
        this(context, null);
    }

    public PoiLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PoiLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.layout_poi, this);
        // In the layout editor the views are never bound, so ivLocation and tvName stay null
        // there.
        if (isInEditMode()) {
            return;
        }
        ButterKnife.bind(this);
    }

    public Poi getPoi() {
        return poi;
    }

    public void setPoi(Poi poi) {
        // Poi.NONE is stored as null, so after clearPoi getPoi returns null and the gray icon and
        // hint text are shown.
        if (Poi.NONE.equals(poi)) {
            poi = null;
        }
        this.poi = poi;
        boolean hasPoi = poi != null;
        ivLocation.setColorFilter(ColorUtils.getColor(getContext(), hasPoi ? R.color.jike_blue : R.color.jike_text_light_gray));
        tvName.setSelected(hasPoi);
        tvName.setText(hasPoi ? poi.name : ResourceUtils.getString(R.string.poi_search_entry_hint));
    }

    public void clearPoi() {
        setPoi(Poi.NONE);
    }
}
