/*
 * Fills four view fields of a WeiboShareActivity after the parent binding has run: each view is
 * found in the source view by its id, cast to the expected widget type and assigned to the
 * matching field.
 */
package com.weltatix.jike.business.sso.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.JActivity_ViewBinding;
import com.weltatix.jike.view.widget.WeiboSharePicGrids;

import butterknife.internal.Utils;

public class WeiboShareActivity_ViewBinding extends JActivity_ViewBinding {
    private WeiboShareActivity activity;

    public WeiboShareActivity_ViewBinding(WeiboShareActivity activity, View source) {
        // The parent binding runs first, so inherited fields are set before this class's own
        // fields.
        super(activity, source);
        this.activity = activity;
        // Butter Knife's findRequiredViewAsType throws if the id is missing or the view has
        // another type; the quoted text names the field in that error.
        activity.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
        activity.mLayPicGrids = Utils.findRequiredViewAsType(source, R.id.lay_weibo_share_grids, "field 'mLayPicGrids'", WeiboSharePicGrids.class);
        activity.mBtnSelectVisible = Utils.findRequiredViewAsType(source, R.id.btn_select_visible, "field 'mBtnSelectVisible'", Button.class);
        activity.mTvTextOverCount = Utils.findRequiredViewAsType(source, R.id.tv_text_over_count, "field 'mTvTextOverCount'", TextView.class);
    }
}
