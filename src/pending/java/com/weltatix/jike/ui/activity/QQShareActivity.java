/*
 * Performs one share through the Tencent SDK and then closes. parseIntent reads the ShareData and
 * the target choice. onCreate builds a result listener and a parameter Bundle, then starts the
 * share. The SDK reports back through onActivityResult, which hands the result to the same
 * listener, so the listener field must be set before doShare runs. Every outcome shows a toast and
 * finishes the activity.
 */
package com.weltatix.jike.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.weltatix.jike.R;
import com.weltatix.jike.business.sso.SsoConfig;
import com.weltatix.jike.business.sso.share.ShareData;
import com.weltatix.jike.lib.common.ToastUtils;
import com.weltatix.jike.ui.activity.base.JikeActivity;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.Collections;

public class QQShareActivity extends JikeActivity {

	private boolean isQzoneShare;
	private IUiListener uiListener;

	ShareData shareData;

	@Override
	protected int getLayoutId() {
		return R.layout.layout_container_with_action_bar;
	}

	@Override
	public void parseIntent(Intent intent) {
		shareData = (ShareData) intent.getSerializableExtra("data");
		isQzoneShare = intent.getBooleanExtra("isQZone", false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		uiListener = new IUiListener() {

			@Override
			public void onComplete(Object arg0) {
				// APP shares get a custom success layout, and every other type gets the standard
				// success toast.
				if ("APP".equals(shareData.type)) {
					ToastUtils.showLayout(R.layout.toast_share_success);
				} else {
					ToastUtils.showSuccess(R.string.share);
				}
				finish();
			}

			@Override
			public void onError(UiError arg0) {
				ToastUtils.showFailure(R.string.share);
				finish();
			}

			@Override
			public void onCancel() {
				ToastUtils.showCancel(R.string.share);
				finish();
			}

		};

		// Key sets: the isQZone branch sends a URL, title, summary and the image as a one-element
		// list. The other branch sends only a local image for MESSAGE_CARD and audio fields for
		// MESSAGE with audio content. In every other case it sends a URL, title, summary and a
		// single image string.
		final Bundle params = new Bundle();
		if (isQzoneShare) {
			params.putString("appName", getResources().getString(R.string.app_name));
			params.putInt("req_type", 1);
			params.putString("targetUrl", shareData.targetUrl);
			params.putString("title", shareData.title);
			params.putString("summary", shareData.summary);
			params.putStringArrayList("imageUrl", new ArrayList<>(Collections.singleton(shareData.imageUrl)));
		} else {
			params.putString("appName", getResources().getString(R.string.app_name));
			if ("MESSAGE_CARD".equals(shareData.type)) {
				params.putInt("req_type", 5);
				params.putString("imageLocalUrl", shareData.imageUrl);
			} else {
				params.putString("targetUrl", shareData.targetUrl);
				params.putString("title", shareData.title);
				params.putString("summary", shareData.summary);
				if ("MESSAGE".equals(shareData.type) && "audio".equals(shareData.contentType)) {
					params.putInt("req_type", 2);
					params.putString("audio_url", shareData.audioUrl);
					params.putString("imageUrl", shareData.audioThumbUrl);
				} else {
					params.putInt("req_type", 1);
					params.putString("imageUrl", shareData.imageUrl);
				}
			}
		}
		doShare(params);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Tencent.onActivityResultData(requestCode, resultCode, data, uiListener);
	}

	private void doShare(Bundle params) {
		// If createInstance returns null, onError runs directly with a null UiError, so the user
		// still sees the failure toast and the activity finishes.
		Tencent t = Tencent.createInstance(SsoConfig.QQ_APP_ID, getContext());
		if (t != null) {
			if (isQzoneShare) {
				// 分享给 qq 空间
				t.shareToQzone(getContext(), params, uiListener);
			} else {
				// 分享给 qq 好友
				t.shareToQQ(getContext(), params, uiListener);
			}
		} else {
			uiListener.onError(null);
		}
	}
}
