/*
 * Populates LoginActivity's bound view fields from the inflated view tree. The base binding fills
 * the inherited fields first, then each field here is looked up by its id and, where a type is
 * given, cast to TabLayout, ViewPager, the triangle indicator or PhoneInputView. Ids and field
 * names must stay in step with the BindView annotations.
 */
package com.weltatix.jike.business.login.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.business.login.widget.PhoneInputView;
import com.weltatix.jike.view.widget.indicator.TrianglePagerIndicator;

public class LoginActivity_ViewBinding extends BaseLoginActivity_ViewBinding {
    private LoginActivity target;

    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        super(target, source);

        this.target = target;

        // Butter Knife's findRequired methods throw when an id is absent from source, naming the
        // field from the description string, so every one of these views must exist in the layout.
        target.mLayTab = Utils.findRequiredViewAsType(source, R.id.lay_tab, "field 'mLayTab'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", TrianglePagerIndicator.class);
        target.mTvLoginWithPhonePassword = Utils.findRequiredView(source, R.id.tv_login_with_phone_password, "field 'mTvLoginWithPhonePassword'");
        target.mLayQQ = Utils.findRequiredView(source, R.id.lay_qq, "field 'mLayQQ'");
        target.mLayWeibo = Utils.findRequiredView(source, R.id.lay_weibo, "field 'mLayWeibo'");
        target.mLayWechat = Utils.findRequiredView(source, R.id.lay_wechat, "field 'mLayWechat'");
        target.mLayJike = Utils.findRequiredView(source, R.id.lay_jike, "field 'mLayJike'");
        target.mPhoneInputView = Utils.findRequiredViewAsType(source, R.id.phone_input_view, "field 'mPhoneInputView'", PhoneInputView.class);
    }

}
