/*
 * Binds the profile edit screen's views into fields of an EditPersonalInfoActivity. The
 * constructor does all the work: it looks each view up by id in the source view and casts it to
 * the field's declared type. Fields are assigned one after another. A missing id or a view of
 * another class therefore throws during construction, which leaves earlier fields set and later
 * ones unset.
 */
package com.weltatix.jike.business.personal.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.business.personal.widget.PersonalInfoLayout;
import com.weltatix.jike.ui.activity.RgGenericActivity_ViewBinding;

/**
 * The base binding runs first. This class adds no unbind, so it does not null these fields itself.
 */
public final class EditPersonalInfoActivity_ViewBinding extends RgGenericActivity_ViewBinding {
    private EditPersonalInfoActivity target;

    public EditPersonalInfoActivity_ViewBinding(EditPersonalInfoActivity target, View source) {
        super(target, source);

        this.target = target;

        // The quoted field name is used only in the exception message when a lookup fails. It does
        // not affect which view is found.
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
        target.mIvBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'mIvBackground'", ImageView.class);
        target.mTvChangeBackground = Utils.findRequiredViewAsType(source, R.id.tv_change_background, "field 'mTvChangeBackground'", TextView.class);
        // Each editable info row must be a PersonalInfoLayout in the layout, or the typed lookup
        // fails.
        target.mLayScreenName = Utils.findRequiredViewAsType(source, R.id.lay_screen_name, "field 'mLayScreenName'", PersonalInfoLayout.class);
        target.mLayBio = Utils.findRequiredViewAsType(source, R.id.lay_bio, "field 'mLayBio'", PersonalInfoLayout.class);
        target.mLayGender = Utils.findRequiredViewAsType(source, R.id.lay_gender, "field 'mLayGender'", PersonalInfoLayout.class);
        // Birthday and zodiac share one row under a single id.
        target.mLayBirthdayZodiac = Utils.findRequiredViewAsType(source, R.id.lay_birthday_zodiac, "field 'mLayBirthdayZodiac'", PersonalInfoLayout.class);
        // lay_school and lay_industry must be PersonalInfoLayout in this screen's layout, though
        // the profile fragment binds the same ids as PersonalSectionLayout.
        target.mLayLocation = Utils.findRequiredViewAsType(source, R.id.lay_location, "field 'mLayLocation'", PersonalInfoLayout.class);
        target.mLaySchool = Utils.findRequiredViewAsType(source, R.id.lay_school, "field 'mLaySchool'", PersonalInfoLayout.class);
        target.mLayIndustry = Utils.findRequiredViewAsType(source, R.id.lay_industry, "field 'mLayIndustry'", PersonalInfoLayout.class);
    }
}
