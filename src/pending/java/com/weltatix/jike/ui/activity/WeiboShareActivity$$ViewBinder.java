/*
 * Generated binder that, after the parent binder, finds five views of the share screen and casts
 * each to its field's type, then nulls all five on unbind. Each findRequiredView call fails when
 * its id is absent from the layout, using the quoted field name in its message, so the activity
 * can rely on these fields being set.
 */
package com.weltatix.jike.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.base.JikeActivity$$ViewBinder;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("unchecked")
public class WeiboShareActivity$$ViewBinder<T extends WeiboShareActivity> extends JikeActivity$$ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'");
    // castView converts the found View to the field's declared type and uses the same description
    // if that fails.
    target.mEtContent = finder.castView(view, R.id.et_content, "field 'mEtContent'");
    view = finder.findRequiredView(source, R.id.iv_picture, "field 'mIvPicture'");
    target.mIvPicture = finder.castView(view, R.id.iv_picture, "field 'mIvPicture'");
    view = finder.findRequiredView(source, R.id.iv_pic_delete, "field 'mIvPicDelete'");
    target.mIvPicDelete = finder.castView(view, R.id.iv_pic_delete, "field 'mIvPicDelete'");
    view = finder.findRequiredView(source, R.id.btn_select_visible, "field 'mBtnSelectVisible'");
    target.mBtnSelectVisible = finder.castView(view, R.id.btn_select_visible, "field 'mBtnSelectVisible'");
    view = finder.findRequiredView(source, R.id.tv_text_over_count, "field 'mTvTextOverCount'");
    target.mTvTextOverCount = finder.castView(view, R.id.tv_text_over_count, "field 'mTvTextOverCount'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Dropping the references keeps the activity from holding the views after unbind.
    target.mEtContent = null;
    target.mIvPicture = null;
    target.mIvPicDelete = null;
    target.mBtnSelectVisible = null;
    target.mTvTextOverCount = null;
  }
}
