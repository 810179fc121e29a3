/*
 * Binds the school chooser activity's views. The parent binding runs first and binds its own
 * views, then each field below is looked up by resource id in the source view and stored on the
 * activity. Every lookup is required: a layout that lacks one of these ids, or holds a view of
 * another class under it, fails with an exception naming the field instead of leaving that field
 * null.
 */
package com.weltatix.jike.business.personal.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.business.personal.widget.PersonalInfoLayout;
import com.weltatix.jike.ui.activity.RgGenericActivity_ViewBinding;

public final class SchoolChooserActivity_ViewBinding extends RgGenericActivity_ViewBinding {
  private SchoolChooserActivity target;

  public SchoolChooserActivity_ViewBinding(SchoolChooserActivity target, View source) {
    // Runs the parent binding first, so any views it binds are already set before the fields below
    // are filled.
    super(target, source);

    this.target = target;

    // The quoted field name only appears in the error message when the id is missing or the cast
    // fails.
    target.mLayContainer = Utils.findRequiredViewAsType(source, R.id.lay_container, "field 'mLayContainer'", ViewGroup.class);
    target.mLaySchool = Utils.findRequiredViewAsType(source, R.id.lay_school, "field 'mLaySchool'", PersonalInfoLayout.class);
    target.mLayMajor = Utils.findRequiredViewAsType(source, R.id.lay_major, "field 'mLayMajor'", PersonalInfoLayout.class);
    target.mLayYear = Utils.findRequiredViewAsType(source, R.id.lay_year, "field 'mLayYear'", PersonalInfoLayout.class);
    target.mRbPublic = Utils.findRequiredViewAsType(source, R.id.rb_public, "field 'mRbPublic'", RadioButton.class);
    target.mRbAlumniOnly = Utils.findRequiredViewAsType(source, R.id.rb_alumni_only, "field 'mRbAlumniOnly'", RadioButton.class);
    target.mRgPrivacyType = Utils.findRequiredViewAsType(source, R.id.rg_privacy_type, "field 'mRgPrivacyType'", RadioGroup.class);
    target.mTvToolbarAction = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_action, "field 'mTvToolbarAction'", TextView.class);
    target.mLayDeleteSchool = Utils.findRequiredViewAsType(source, R.id.lay_delete_school, "field 'mLayDeleteSchool'", ViewGroup.class);
  }
}
