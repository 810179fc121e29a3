/*
 * Binds views from a SecretaryActivity layout to the activity's fields through ButterKnife's
 * Finder, and clears those fields again on unbind. In both directions the parent binder runs
 * first, so inherited fields are handled before these.
 */
package com.weltatix.jike.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.base.JikeActivity$$ViewBinder;

public class SecretaryActivity$$ViewBinder<T extends SecretaryActivity> extends JikeActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent bind runs first so the base activity's own fields are set before these
        // lookups.
        super.bind(finder, target, source);
        // findRequiredView fails when the id is absent from source, and castView fails when the
        // found view is not the expected type; the quoted field name goes into those error
        // messages.
        target.mMessagesView = ((RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.messages, "field 'mMessagesView'"), R.id.messages, "field 'mMessagesView'"));
        // Stored as a plain View, so only the lookup is checked, not the type.
        target.mSendButton = finder.findRequiredView(source, R.id.send, "field 'mSendButton'");
        target.mInputView = ((EditText) finder.castView((View) finder.findRequiredView(source, R.id.input_content, "field 'mInputView'"), R.id.input_content, "field 'mInputView'"));
        target.mBtnSendPic = ((ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.btn_send_pic, "field 'mBtnSendPic'"), R.id.btn_send_pic, "field 'mBtnSendPic'"));
        target.mTvProvideMsgHint = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_provide_msg_hint, "field 'mTvProvideMsgHint'"), R.id.tv_provide_msg_hint, "field 'mTvProvideMsgHint'"));
        target.mIvProvideMsgHintClose = ((ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_provide_msg_hint_close, "field 'mIvProvideMsgHintClose'"), R.id.iv_provide_msg_hint_close, "field 'mIvProvideMsgHintClose'"));
        target.mLayProvideMsgHint = finder.findRequiredView(source, R.id.lay_provide_msg_hint, "field 'mLayProvideMsgHint'");
        target.mIvProvideMsgGuoguo = ((ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_provide_msg_guoguo, "field 'mIvProvideMsgGuoguo'"), R.id.iv_provide_msg_guoguo, "field 'mIvProvideMsgGuoguo'"));
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Nulling each field drops the activity's references to the bound views after unbinding.
        target.mMessagesView = null;
        target.mSendButton = null;
        target.mInputView = null;
        target.mBtnSendPic = null;
        target.mTvProvideMsgHint = null;
        target.mIvProvideMsgHintClose = null;
        target.mLayProvideMsgHint = null;
        target.mIvProvideMsgGuoguo = null;
    }
}
