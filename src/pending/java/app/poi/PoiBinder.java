/*
 * Fills a ratio-gradual row with a place's name, an optional address and a rounded picture, and
 * turns a tap into a request to open that place in a map app. A tap shows a confirm dialog. On
 * confirm, chooseMapApp checks which of the two map packages are installed and either launches one
 * directly or shows a picker when both are present. The picked index is saved in the store, so
 * later taps with both apps installed skip the picker. launchMapIntent builds an app-specific URI
 * and hands it to Navigator as a VIEW intent.
 */
package app.poi;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import lang.Unit;

import com.weltatix.jike.R;
import com.weltatix.jike.library.data.server.meta.Poi;

import app.dialog.DialogUtil;

import transform.RoundedCornersTransformation;

import java.util.Locale;

import app.util.AndroidUtil;
import app.util.AppContext;

import viewevents.RxViews;

import route.Navigator;

import app.services.ServiceLocator;

import app.theme.DimensionsKt;

import ui.binding.RatioGradualBinding;

import app.image2.ImageLoader;

import app.toast.ToastAlert;

public class PoiBinder {
    TextView nameView;
    TextView addressView;
    View container;
    ImageView imageView;

    public PoiBinder(RatioGradualBinding binding) {
        nameView = binding.secondText;
        addressView = binding.firstText;
        container = binding.gradualLayout;
        imageView = binding.ratioImage;
    }

    public void bind(final Poi poi) {
        nameView.setText(poi.name);

        // An empty address hides its view with GONE so it takes no space; the text is set only
        // when the view is shown.
        boolean visible = !TextUtils.isEmpty(poi.formattedAddress);
        addressView.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            addressView.setText(poi.formattedAddress);
        }

        // A corner radius of 10 dip, converted to pixels for this view.
        int radius = DimensionsKt.viewDipToPx(imageView, 10);
        ImageLoader.forView(imageView)
                .load(poi.pictureUrl)
                .transform(new RoundedCornersTransformation(imageView.getContext(), radius))
                .placeholder(2131099810)
                .into(imageView);

        RxViews.clicks(container)
                .subscribe(unit -> confirmOpenInMap(poi, unit));
    }

    private void confirmOpenInMap(final Poi poi, Unit unit) throws Exception {
        DialogUtil.showConfirmDialog(container.getContext(), "在地图中打开？", "打开", () -> onOpenMapClicked(poi));
    }

    private Unit onOpenMapClicked(Poi poi) {
        Context context = imageView.getContext();
        chooseMapApp(context, poi);

        return Unit.INSTANCE;
    }

    private void chooseMapApp(Context context, Poi poi) {
        boolean autonavi = AndroidUtil.isAppInstalled("com.autonavi.minimap");
        boolean baidu = AndroidUtil.isAppInstalled("com.baidu.BaiduMap");
        if (autonavi && baidu) {
            // Stored choice: 0 opens Baidu Map, any other index opens Amap; -1 means not chosen yet
            int preferBaiduMapApp = ServiceLocator.getStore().getInt("prefer_baidu_map_app_index", -1);
            // -1 shows the picker; its handler both launches the chosen app and stores the choice.
            if (preferBaiduMapApp == -1) {
                DialogUtil.showResourceItems(context, R.array.map_app, null, (di, index) -> onMapAppPicked(context, poi, di, index));
            } else {
                launchMapIntent(context, poi, preferBaiduMapApp == 0);
            }
        } else if (baidu) {
            launchMapIntent(context, poi, true);
        } else if (autonavi) {
            launchMapIntent(context, poi, false);
        } else {
            ToastAlert.showMessage("未发现可用的地图应用");
        }
    }

    private Unit onMapAppPicked(Context context, Poi poi, DialogInterface dialog, Integer which) {
        launchMapIntent(context, poi, which == 0);
        // Storing which means later taps with both apps installed skip the picker.
        ServiceLocator.getStore().put("prefer_baidu_map_app_index", which);

        return Unit.INSTANCE;
    }

    private void launchMapIntent(Context context, Poi poi, boolean baidu) {
        // location holds longitude at index 0 and latitude at index 1, so both URIs pass
        // location[1] as latitude; the name is URI-encoded so spaces or symbols cannot break the
        // query, and Locale.CHINA fixes how the numbers are formatted.
        String uri = baidu ? String.format(Locale.CHINA, "baidumap://map/marker?coord_type=gcj02&src=jike|%s&location=%s,%s&title=%s",
                AppContext.getApp().getPackageName(), poi.location[1], poi.location[0], Uri.encode(poi.name))
                : String.format(Locale.CHINA, "androidamap://viewMap?sourceApplication=%s&poiname=%s&lat=%s&lon=%s&dev=0",
                AppContext.getApp().getPackageName(), Uri.encode(poi.name), poi.location[1], poi.location[0]);
        Navigator.startIntentSafely(context, new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }
}
