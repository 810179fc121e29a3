/*
 * Connects PersonalProfileFragment to its profile layout. The constructor assigns twelve required
 * views: the container, the medal section and its parts, the basic info section with its three
 * info rows, and the school, industry and bio sections. unbind clears the same twelve fields and
 * throws if called again. The class implements Unbinder directly, so no superclass binding runs.
 */
package com.weltatix.jike.business.personal.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.business.personal.widget.PersonalInfoLayout;
import com.weltatix.jike.business.personal.widget.PersonalSectionLayout;

public final class PersonalProfileFragment_ViewBinding implements Unbinder {
    private PersonalProfileFragment target;

    public PersonalProfileFragment_ViewBinding(PersonalProfileFragment target, View source) {
        this.target = target;

        target.mLayContainer = Utils.findRequiredViewAsType(source, R.id.lay_container, "field 'mLayContainer'", ViewGroup.class);
        // The medal views come in four parts: the section layout, its content group, the label
        // counting further medals, and a LinearLayout container.
        target.mLayMedal = Utils.findRequiredViewAsType(source, R.id.lay_medal, "field 'mLayMedal'", PersonalSectionLayout.class);
        target.mLayMedalContent = Utils.findRequiredViewAsType(source, R.id.lay_medals_content, "field 'mLayMedalContent'", ViewGroup.class);
        target.mTvMoreMedalsCount = Utils.findRequiredViewAsType(source, R.id.tv_more_medals_count, "field 'mTvMoreMedalsCount'", TextView.class);
        target.mLayMedalContainer = Utils.findRequiredViewAsType(source, R.id.lay_medal_container, "field 'mLayMedalContainer'", LinearLayout.class);
        target.mLayBasicInfo = Utils.findRequiredViewAsType(source, R.id.lay_basic_info, "field 'mLayBasicInfo'", PersonalSectionLayout.class);
        // The gradual, zodiac and location rows are PersonalInfoLayout, while the other sections
        // are PersonalSectionLayout. A class mismatch at any of these ids throws at bind time.
        target.mLayGradual = Utils.findRequiredViewAsType(source, R.id.lay_gradual, "field 'mLayGradual'", PersonalInfoLayout.class);
        target.mLayZodiac = Utils.findRequiredViewAsType(source, R.id.lay_zodiac, "field 'mLayZodiac'", PersonalInfoLayout.class);
        target.mLayLocation = Utils.findRequiredViewAsType(source, R.id.lay_location, "field 'mLayLocation'", PersonalInfoLayout.class);
        target.mLaySchool = Utils.findRequiredViewAsType(source, R.id.lay_school, "field 'mLaySchool'", PersonalSectionLayout.class);
        target.mLayIndustry = Utils.findRequiredViewAsType(source, R.id.lay_industry, "field 'mLayIndustry'", PersonalSectionLayout.class);
        target.mLayBio = Utils.findRequiredViewAsType(source, R.id.lay_bio, "field 'mLayBio'", PersonalSectionLayout.class);
    }

    @Override
    public void unbind() {
        PersonalProfileFragment target = this.target;
        // A second call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field lets the fragment drop all its view references once its view is
        // released.
        target.mLayContainer = null;
        target.mLayMedal = null;
        target.mLayMedalContent = null;
        target.mTvMoreMedalsCount = null;
        target.mLayMedalContainer = null;
        target.mLayBasicInfo = null;
        target.mLayGradual = null;
        target.mLayZodiac = null;
        target.mLayLocation = null;
        target.mLaySchool = null;
        target.mLayIndustry = null;
        target.mLayBio = null;
    }
}
