/*
 * Shows a point of interest in a header row and opens it in an installed map app after the user
 * confirms. Control runs from bind through confirmOpenMap, navigateToMap and showMapChooser to
 * openInMapApp, which builds a view-intent URI and hands it to Navigator. When both apps are
 * installed, the pick is remembered in AppConfig under one key, so the list dialog appears only
 * while no index is stored. Views come from ButterKnife in the constructor and their contexts feed
 * the dialogs, so bind needs an inflated root.
 */
package com.weltatix.jike.bu.lbs.ui;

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
import com.weltatix.jike.core.AppConfig;
import com.weltatix.jike.core.AppContextHolder;
import com.weltatix.jike.core.toast.ToastUtils;
import com.weltatix.jike.core.util.AppInstallChecker;
import com.weltatix.jike.library.data.server.meta.Poi;
import com.weltatix.jike.glide.request.GlideLoader;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.util.DialogUtils;
import com.weltatix.jike.widget.transform.CornerRadiusTransform;

import f.g.a.c.a;

import io.belvinor.android.sdk.ktx.size.ContextSizeKt;

import kotlin.Unit;

import java.util.Locale;

public class PoiAroundHeaderPresenter {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.lay_pic)
    View layPic;
    @BindView(R.id.iv_pic)
    ImageView ivPic;

    public PoiAroundHeaderPresenter(View rootView) {
        ButterKnife.bind(this, rootView);
    }

    private void showMapChooser(Context context, Poi poi) {
        // Installation is checked by package name. With neither app present only a toast is shown
        // and no intent is built.
        boolean amapInstalled = AppInstallChecker.isInstalled("com.autonavi.minimap");
        boolean baiduMapInstalled = AppInstallChecker.isInstalled("com.baidu.BaiduMap");

        if (amapInstalled && baiduMapInstalled) {
            // 两者都安装
            int lastIndex = AppConfig.instance().get("prefer_baidu_map_app_index", -1);
            if (lastIndex == -1) {
                DialogUtils.showListDialog(context, 2130903051
                        , null, (dialog, indexValue) -> onMapAppPicked(context, poi, dialog, indexValue));
            } else {
                openInMapApp(context, poi, lastIndex == 0);
            }
        } else if (amapInstalled) {
            // 只有高德
            openInMapApp(context, poi, false);
        } else if (baiduMapInstalled) {
            // 只有百度
            openInMapApp(context, poi, true);
        } else {
            // 都没有
            ToastUtils.show("未发现可用的地图应用");
        }
    }

    /**
     * Example: with baiduMap true, the template yields location=<location[1]>,<location[0]>. With
     * false, the same values fill lat and lon, so index 1 is latitude and index 0 is longitude.
     * Only the name is URI-encoded; the package name goes in as is.
     */
    private void openInMapApp(Context context, Poi poi, boolean baiduMap) {
        String uri = baiduMap ?
                String.format(Locale.CHINA
                        , "baidumap://map/marker?coord_type=gcj02&src=jike|%s&location=%s,%s&title=%s"
                        , AppContextHolder.context.getPackageName()
                        , poi.location[1]
                        , poi.location[0]
                        , Uri.encode(poi.name))
                :
                String.format(Locale.CHINA
                        , "androidamap://viewMap?sourceApplication=%s&poiname=%s&lat=%s&lon=%s&dev=0"
                        , AppContextHolder.context.getPackageName()
                        , Uri.encode(poi.name)
                        , poi.location[1]
                        , poi.location[0]);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        Navigator.startActivity(context, intent);
    }

    /**
     * Opens the chosen app, then saves the index, so later taps with both apps installed skip the
     * list. Returns Unit to match the callback passed to showListDialog.
     */
    private Unit onMapAppPicked(Context context, Poi poi, DialogInterface dialog, Integer indexValue) {
        openInMapApp(context, poi, (indexValue == 0));
        AppConfig.instance().put("prefer_baidu_map_app_index", indexValue);
        return Unit.INSTANCE;
    }

    private Unit navigateToMap(Poi poi) {
        showMapChooser(ivPic.getContext(), poi);
        return Unit.INSTANCE;
    }

    private void confirmOpenMap(Poi poi, Unit unit) throws Exception {
        DialogUtils.showConfirmDialog(layPic.getContext(), "在地图中打开？", "打开", () -> navigateToMap(poi));
    }

    public void bind(Poi poi) {
        tvName.setText(poi.name);
        // TextUtils.isEmpty treats null and "" alike, so the address row is hidden rather than
        // shown blank, and its text is set only when visible.
        boolean showAddress = !TextUtils.isEmpty(poi.formattedAddress);
        tvAddress.setVisibility(showAddress ? View.VISIBLE : View.GONE);
        if (showAddress) {
            tvAddress.setText(poi.formattedAddress);
        }

        GlideLoader.with(ivPic)
                .e(poi.pictureUrl)
                .o0(new CornerRadiusTransform(ivPic.getContext(), ContextSizeKt.dp(ivPic, 10)))
                .d0(2131099794)
                .J0(ivPic);

        // The lambda passed to c ignores its value and captures the poi given to this bind call.
        a.b(layPic).c(u -> confirmOpenMap(poi, u));
    }
}
