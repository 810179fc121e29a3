/*
 * Feed card that asks for the location permission so weather can be shown. The OK button is tinted
 * with the accent colour. Its handler requests location through AppCore.permissions() for the
 * hosting activity, passing a callback that opens the permission settings page and passing
 * ErrorHandlers.DEFAULT. When the resulting boolean is true, the card tracks
 * permission_guide_location, removes itself, starts a location update and shows a toast.
 */
package com.weltatix.jike.business.feed.ui.insert;

import android.app.Activity;
import android.view.View;

import com.b.a.b.b_2;
import com.weltatix.jike.R;
import com.weltatix.jike.business.feed.ui.card.FeedViewHolder;
import com.weltatix.jike.core.AppCore;
import com.weltatix.jike.core.da.view.DaTextView;
import com.weltatix.jike.core.toast.ToastUtils;
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost;
import com.weltatix.jike.core.util.ActivityUtils;
import com.weltatix.jike.core.util.ErrorHandlers;
import com.weltatix.jike.helper.ChatRouter;
import com.weltatix.jike.data.client.ClientData;
import com.weltatix.jike.model.api.Analytics;
import com.weltatix.jike.model.api.LocationApi;
import com.weltatix.jike.widget.view.ColorDrawableHelper;

public class FeedWeatherGuideViewHolder extends FeedViewHolder {
    private final DaTextView tvOk;

    public FeedWeatherGuideViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
        tvOk = itemView.findViewById(R.id.tv_ok);

        ColorDrawableHelper.of(R.color.jike_accent).applyTo(tvOk);
        b_2.c(tvOk)
                .a(o -> hasItem())
                .e(o -> AppCore.permissions().requestLocation(ActivityUtils.findActivity(tvOk.getContext()), () -> {
                    Activity activity = ActivityUtils.findActivity(tvOk.getContext());
                    // The activity is looked up again inside the callback and checked for null, so
                    // navigation is skipped when the view's context does not lead to an Activity.
                    if (activity != null) {
                        ChatRouter.openPermissionSettings(activity, ((ClientData) getItem()).currentPageName());
                    }
                }, ErrorHandlers.DEFAULT)
                        .e(have -> {
                            // A false result does nothing, so the card stays in the feed and can
                            // be tapped again.
                            if (have) {
                                Analytics.track(Analytics.event("permission_guide_location", ((ClientData) getItem()).currentPageName()), true);
                                // The card is removed before the location update and toast, using
                                // its current adapter position.
                                getHost().removeItem(getItemPosition());
                                LocationApi.updateLocation(true).g();
                                ToastUtils.show("即刻之后将为你显示天气信息");
                            }
                        }));
    }
}
