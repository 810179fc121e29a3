/*
 * Inflates list_item_country_code for each new holder and binds its views straight away, so every
 * row is ready before its first bind.
 */
package com.weltatix.jike.business.login.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.weltatix.jike.R;
import com.weltatix.jike.business.login.domain.CountryCode;
import com.weltatix.jike.business.login.domain.CountryCodeViewHolder;
import com.weltatix.jike.ui.adapter.JAdapter;

/**
 * The rows of CountryCodeActivity's list: one CountryCodeViewHolder a country, its views bound.
 */
public class CountryCodeAdapter extends JAdapter<CountryCodeViewHolder, CountryCode> {

    @Override
    protected CountryCodeViewHolder createHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_country_code, parent, false);
        CountryCodeViewHolder holder = new CountryCodeViewHolder(view, this);
        // ButterKnife fills the holder's annotated view fields from the row; the holder can't read
        // them before this call.
        ButterKnife.bind(holder, view);
        return holder;
    }
}
