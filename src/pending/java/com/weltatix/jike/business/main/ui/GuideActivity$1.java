/*
 * Supplies the guide screen's topic grid as a list bound to one GuideActivity, whose fields it
 * reads and writes. loadData builds the topic request, first setting up the account when the
 * activity has not done so and the load starts at the list's current end. Any load error shows an
 * error page whose wording and button depend on whether the device is online; that button either
 * reloads or opens the system settings. Scrolling fades the activity's see-more label, and each
 * finished load makes the activity recount subscribed topics.
 */
package com.weltatix.jike.business.main.ui;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.weltatix.jike.R;
import com.weltatix.jike.core.network.NetworkUtil;
import com.weltatix.jike.core.rx.EmptySubscriber;
import com.weltatix.jike.data.topic.TopicBean;
import com.weltatix.jike.global.Router;
import com.weltatix.jike.lib.util.ScreenUtil;
import com.weltatix.jike.lib.util.ViewUtil;
import com.weltatix.jike.model.api.AccountApi;
import com.weltatix.jike.model.api.TopicApi;
import com.weltatix.jike.view.PagingRecyclerView;

import java.util.List;

import rx.e_2;

class GuideActivity$1 extends PagingRecyclerView<TopicBean> {
    private View errorView;
    final GuideActivity guideActivity;

    GuideActivity$1(GuideActivity guideActivity, Context context) {
        super(context);
        this.guideActivity = guideActivity;
    }

    @Override
    protected e_2<List<TopicBean>> loadData(int skip) {
        e_2<List<TopicBean>> req;
        // On a first load into an empty adapter, skip is 0 and the data count is 0, so the account
        // branch runs; once accountInitDone is true, only topics are requested.
        if (!guideActivity.accountInitDone && skip == this.getAdapter().getDataCount()) {
            // the account has to be set up before the guide topics are loaded
            req = AccountApi.initAccount(guideActivity.getActivityContext())
                    .b(__ -> this.onAccountInitDone(__))
                    .c(___ -> TopicApi.getGuideTopics());
        } else {
            req = TopicApi.getGuideTopics();
        }
        return req
                .a(err -> onLoadError(err));
    }

    void onAccountInitDone(String s) {
        // Written on the shared activity so that later loads skip account setup.
        guideActivity.accountInitDone = true;
    }

    @Override
    protected boolean isPagingEnabled() {
        return false;
    }

    @Override
    protected android.support.v7.widget.ba.h createLayoutManager() {
        return createGridLayoutManager(4);
    }

    @Override
    public void onDataLoaded() {
        super.onDataLoaded();
        // Recounting after each load makes the next button match the subscription states that
        // arrived with the data.
        guideActivity.updateNextButton();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        guideActivity.scrollOffset += dy;
        // Opacity falls linearly and reaches 0 after a third of the screen height: on a 1920 px
        // screen a summed offset of 320 gives 1 - 960/1920 = 0.5, and from 640 on it stays 0.
        float alpha = Math.max(0, 1 - (float) guideActivity.scrollOffset * 3 / ScreenUtil.getScreenHeight());
        guideActivity.mTvScrollViewMore.setAlpha(alpha);
    }

    @Override
    protected View createErrorView(FrameLayout parent) {
        errorView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_guide_error, parent, false);
        TextView button = (TextView) ViewUtil.findView(errorView, R.id.tv_button);
        ViewUtil.setBackgroundColor(errorView, ContextCompat.getColor(getContext(), R.color.light_grayish_blue_e9));
        ViewUtil.setBackgroundColor(button, ContextCompat.getColor(getContext(), R.color.bright_blue));
        return errorView;
    }


    /**
     * Reads its views from errorView, so it depends on createErrorView having run first.
     */
    private void showErrorState() {
        TextView tvTitle = (TextView) ViewUtil.findView(errorView, R.id.tv_title);
        TextView tvDescription = (TextView) ViewUtil.findView(errorView, R.id.tv_description);
        TextView tvButton = (TextView) ViewUtil.findView(errorView, R.id.tv_button);

        // True when the device has a connection; then the register-fail texts and a retry label
        // are shown, otherwise the connect-fail texts and a network-settings label.
        boolean openFailed = NetworkUtil.isConnected(guideActivity.getActivityContext());
        tvTitle.setText(openFailed ? R.string.register_fail : R.string.connect_fail);
        tvDescription.setText(openFailed ? R.string.register_fail_description : R.string.connect_fail_description);
        tvButton.setText(openFailed ? R.string.retry : R.string.config_network);
        com.d.a.b.a_2.c(tvButton)
                .b(v -> onSettingsResult(openFailed, v))
                .b(new EmptySubscriber());
    }

    void onSettingsResult(boolean granted, Void __) {
        // granted carries openFailed, so a click while online reloads at once; offline, it opens
        // settings and sets returnedFromSettings so GuideActivity.onResume reloads on return.
        if (granted) {
            reload();
        } else {
            guideActivity.returnedFromSettings = true;
            Router.startActivity(guideActivity.getActivityContext(), new Intent(Settings.ACTION_SETTINGS));
        }
    }

    void onLoadError(Throwable err) {
        showErrorState();
    }
}
