/*
 * Shows one country entry in a list and, when tapped, returns its dialing code to the screen that
 * asked for it. onCreated sets up the click stream once per holder. bindData refills the three
 * text views each time the list reuses the holder. The click reads whichever item is bound at tap
 * time through getData.
 */
package com.weltatix.jike.business.login.domain;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.weltatix.jike.R;
import com.weltatix.jike.business.core.viewholder.JViewHolder;
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost;
import com.weltatix.jike.core.util.ActivityUtils;
import com.weltatix.jike.core.util.MessageExtParser;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

public class CountryCodeViewHolder extends JViewHolder<CountryCode> {
    @BindView(R.id.tv_country_title)
    TextView tvCountryTitle;
    @BindView(R.id.tv_country_name)
    TextView tvCountryName;
    @BindView(R.id.tv_country_code)
    TextView tvCountryCode;

    public CountryCodeViewHolder(View itemView, ViewHolderHost<CountryCode> host) {
        super(itemView, host);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        // Clicks that arrive before an item is bound are dropped by the hasItem filter, so getData
        // below never runs on an unbound holder.
        RxView.clicks(itemView)
             .filter((Predicate<Object>) o -> hasItem())
             .subscribe((Consumer<Object>) o -> {
                 Activity activity = ActivityUtils.findActivity(itemView.getContext());
                 Intent data = new Intent();
                 // The caller reads the code under the key "data" from the result intent, and
                 // finishing right after setResult closes the picker.
                 data.putExtra("data", getData().code);
                 activity.setResult(Activity.RESULT_OK, data);
                 activity.finish();
             });

    }

    @Override
    public void bindData(CountryCode value, int position) {
        // An empty or null title hides the header row, so only entries that carry a title show it.
        tvCountryTitle.setVisibility(TextUtils.isEmpty(value.title) ? View.GONE : View.VISIBLE);
        tvCountryTitle.setText(MessageExtParser.parse(value.title));
        tvCountryName.setText(value.name);
        tvCountryCode.setText(value.code);
    }
}
