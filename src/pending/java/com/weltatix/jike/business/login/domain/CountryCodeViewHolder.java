package com.weltatix.jike.business.login.domain;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.b.a.b.b_2;
import com.weltatix.jike.R;
import com.weltatix.jike.business.core.viewholder.BaseViewHolder;
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost;
import com.weltatix.jike.core.util.ActivityUtil;
import com.weltatix.jike.core.util.MessageExtParser;

import io.reactivex.c.f;
import io.reactivex.c.j;

/**
 * One row of the country-code list. Tapping a row returns its code to the calling activity and
 * closes that activity.
 */
public class CountryCodeViewHolder extends BaseViewHolder<CountryCode> {
    @BindView(R.id.tv_country_title)
    TextView tvCountryTitle;
    @BindView(R.id.tv_country_name)
    TextView tvCountryName;
    @BindView(R.id.tv_country_code)
    TextView tvCountryCode;

    public CountryCodeViewHolder(View itemView, RecyclerHost<CountryCode> host) {
        super(itemView, host);
    }

    @Override
    public void onBindEvents() {
        super.onBindEvents();
        b_2.c(itemView)
             .a((j<Object>) o -> canClick())
             .e((f<Object>) o -> {
                 // The cast assumes the item view's context resolves to an Activity. The picked
                 // code goes back under the "data" extra with RESULT_OK.
                 Activity activity = (Activity) ActivityUtil.findActivity(itemView.getContext());
                 Intent data = new Intent();
                 data.putExtra("data", ((CountryCode) getItem()).code);
                 activity.setResult(Activity.RESULT_OK, data);
                 activity.finish();
             });

    }

    @Override
    protected void bindData(CountryCode oldValue, CountryCode value, int position) {
        // An empty title hides the header view, but its text is still set from
        // MessageExtParser.parse(value.title).
        tvCountryTitle.setVisibility(TextUtils.isEmpty(value.title) ? View.GONE : View.VISIBLE);
        tvCountryTitle.setText(MessageExtParser.parse(value.title));
        tvCountryName.setText(value.name);
        tvCountryCode.setText(value.code);
    }
}
