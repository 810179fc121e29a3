/*
 * Screen listing country codes parsed from the bundled country_code.csv asset. onCreateWithLayout
 * adds a recycler view whose fetchData returns the shared countryCodes list, then calls
 * loadCountryCodes. That stream passes the parsed entries through an io transformer, appends each
 * one to the list and reloads the recycler view on completion. The stream stays bound to the
 * activity until it is destroyed.
 */
package com.weltatix.jike.business.login.ui;

import android.os.Bundle;
import android.view.ViewGroup;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.login.domain.CountryCode;
import app.util.FileUtils;
import app.util.RxUtils;
import com.weltatix.jike.helper.ViewHelper;
import com.weltatix.jike.ui.activity.JActivity;
import com.weltatix.jike.view.JRecyclerView;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.LinkedList;
import java.util.List;

public class CountryCodeActivity extends JActivity {
    @BindView
    ViewGroup mLayContainer;

    /**
     * Written by the parse stream and read by fetchData; the recycler view sees the entries only
     * after reload runs.
     */
    private List<CountryCode> countryCodes = new LinkedList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.layout_container_with_action_bar_right_text;
    }

    @Override
    protected void applyContainerInsets() {
        super.applyContainerInsets();

        ViewHelper.adjustContainer(mLayContainer);
    }

    @Override
    public void onCreateWithLayout(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState);
        recyclerView = new JRecyclerView<CountryCode>(this) {
            @Override
            protected Observable<List<CountryCode>> fetchData(int skip) {
                // The skip offset is ignored, so every fetch returns the whole list instance.
                return Observable.just(countryCodes);
            }

            protected boolean isPullRefreshEnabled() {
                return false;
            }
        };
        recyclerView.setAdapter(new CountryCodeAdapter());
        mLayContainer.addView(recyclerView);

        // Called after recyclerView is assigned, because the completion handler calls reload() on
        // it.
        loadCountryCodes();
    }

    private void loadCountryCodes() {
        Flowable.<CountryCode>create(emitter -> {
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new InputStreamReader(getResources().getAssets().open("country_code.csv")));
                String line;
                // Reset after each emitted code, so a code line with no name line before it gets
                // an empty country.
                String country = "";
                while ((line = reader.readLine()) != null) {
                    // A line with "/" names the country, the next line with "," holds its code
                    if (line.contains("/")) {
                        country = line;
                    } else if (line.contains(",")) {
                        String[] split = line.split(",");
                        // The first column is used, and the third column is prefixed with "+";
                        // e.g. a line "a,b,86" gives "+86". A line with fewer than three columns
                        // throws, and the catch turns that into onError.
                        CountryCode countryCode = new CountryCode(country, split[0], "+" + split[2]);
                        emitter.onNext(countryCode);
                        country = "";
                    }
                }
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            } finally {
                // Runs on both success and error; reader is still null if opening the asset
                // failed.
                FileUtils.closeQuietly(reader);
            }
        }, BackpressureStrategy.BUFFER)
                .compose(RxUtils.<CountryCode>ioTransformer())
                .doOnNext((Consumer<CountryCode>) countryCode -> countryCodes.add(countryCode))
                .doOnComplete(() -> recyclerView.reload())
                .as(RxUtils.<CountryCode>bindUntilDestroy(this))
                .subscribe();
    }
}
