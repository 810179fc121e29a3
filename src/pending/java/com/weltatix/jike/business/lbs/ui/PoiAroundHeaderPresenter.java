/*
 * Binds a place to a header view: its name, an optional address and a blurred picture. Opening the
 * map goes through a confirmation dialog first. It then picks one of two map apps, based on which
 * are installed and any remembered choice. Finally it starts a VIEW intent whose URL carries the
 * place's coordinates and name, and records an analytics event on each attempt.
 */
package com.weltatix.jike.business.lbs.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltatix.jike.R;
import com.weltatix.jike.util.ActivityUtils;
import com.weltatix.jike.core.AppContext;
import com.weltatix.jike.core.toast.ToastUtil;
import com.weltatix.jike.core.util.ViewFinder;
import com.weltatix.jike.library.data.server.meta.Poi;
import com.weltatix.jike.tracking.Analytics;
import com.weltatix.jike.glide.request.GlideRequests;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.widget.transform.BlurTransform;

import io.reactivex.c.f;

import java.util.Locale;

import kotlin.s;

import org.jetbrains.anko.b_2;

public class PoiAroundHeaderPresenter {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.lay_pic)
    View layPic;

    public PoiAroundHeaderPresenter(View inflate) {
        // The fields are filled from inflate at construction, so bind can be called as soon as the
        // presenter exists.
        ButterKnife.bind(this, inflate);
    }

    public void bind(Poi poi) {
        tvName.setText(poi.name);
        // An empty or null address hides the row, and a non-empty one shows it again, so a header
        // bound twice stays correct.
        boolean hasAddress = !TextUtils.isEmpty(poi.formattedAddress);
        tvAddress.setVisibility(hasAddress ? View.VISIBLE : View.GONE);
        if (hasAddress) {
            tvAddress.setText(poi.formattedAddress);
        }

        // The picture is blurred before display, with a placeholder colour shown while it loads.
        GlideRequests.with(ivPic.getContext())
                .load(poi.pictureUrl)
                .transform(new BlurTransform(ivPic.getContext(), b_2.a(ivPic, 10)))
                .placeholder(R.color.image_placeholder)
                .into(ivPic);

        com.b.a.b.b_2.c(layPic)
                .e((f<Object>) o -> confirmOpenMap(poi, o));
    }

    private void confirmOpenMap(Poi poi, Object o) throws Exception {
        // The dialog's positive action runs openMapApp with the same place.
        ActivityUtils.showConfirmDialog(layPic.getContext(), "在地图中打开？", "打开", () -> openMapApp(poi));
    }

    private Object openMapApp(Poi poi) {
        launchMapApp(ivPic.getContext(), poi);
        return s.a;
    }

    private void launchMapApp(Context context, Poi poi) {
        boolean hasAMap = ViewFinder.isAppInstalled("com.autonavi.minimap");
        boolean hasBaiduMap = ViewFinder.isAppInstalled("com.baidu.BaiduMap");
        // With both apps present, a stored index of -1 means no choice yet, so a dialog asks.
        // Otherwise the stored index decides, with 0 meaning isBaidu. For example, a stored 1
        // opens the viewMap URL without asking.
        if (hasAMap && hasBaiduMap) {
            int index = AppContext.preferences().get("prefer_baidu_map_app_index", -1);
            if (index == -1) {
                ActivityUtils.showItemsDialog(context, R.array.select_map_app, null,
                        (dialog, which) -> onMapAppChosen(context, poi, dialog, which));
            } else {
                openMap(context, poi, index == 0);
            }
        } else if (hasBaiduMap) {
            openMap(context, poi, true);
        } else if (hasAMap) {
            openMap(context, poi, false);
        } else {
            ToastUtil.show("未发现可用的地图应用");
        }
        // Tracked on every path, including the no-app toast and before any dialog choice is made.
        Analytics.track(Analytics.event("view_poi", Analytics.pageOf(ivPic))
                .with("poi_name", poi.name, "poi_address", poi.formattedAddress));

    }

    private void onMapAppChosen(Context context, Poi poi, DialogInterface dialog, int which) {
        // The chosen position is stored so later opens skip the dialog. Position 0 in
        // R.array.select_map_app must be the isBaidu app for this mapping to hold.
        openMap(context, poi, which == 0);
        AppContext.preferences().put("prefer_baidu_map_app_index", which);
    }

    private void openMap(Context context, Poi poi, boolean isBaidu) {
        String url;
        if (isBaidu) {
            // location holds longitude at index 0 and latitude at index 1, so both URLs pass index
            // 1 first as latitude. For example, [116.4, 39.9] gives location=39.9,116.4. Only the
            // name is URL-encoded.
            url = String.format(Locale.CHINA,
                    "baidumap://map/marker?coord_type=gcj02&src=jike|%s&location=%s,%s&title=%s", AppContext.application().getPackageName(),
                    poi.location[1],
                    poi.location[0], Uri.encode(poi.name));
        } else {
            url = String.format(Locale.CHINA, "androidamap://viewMap?sourceApplication=%s&poiname=%s&lat=%s&lon=%s&dev=0",
                    AppContext.application().getPackageName(), Uri.encode(poi.name), poi.location[1],
                    poi.location[0]);
        }

        // Started through Navigator, with the URL parsed as the intent's data.
        Navigator.startActivity(context, new Intent("android.intent.action.VIEW", Uri.parse(url)));
    }
}
