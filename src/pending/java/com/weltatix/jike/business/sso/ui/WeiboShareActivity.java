/*
 * Shares a ShareHolder's text and images to Weibo. parseIntent takes the holder from the
 * shareHolder extra, and initView registers a WbShareHandler, builds a WeiboMultiMessage with the
 * text and passes it to shareMultiMessage. With no images the message is sent at once. With
 * several images and multi-image support, the images are saved as file URIs into a
 * MultiImageObject once storage permission is granted; otherwise the first image is downloaded and
 * attached as a path or as compressed bytes. The result returns through onNewIntent or
 * onActivityResult, which let the handler call the WbShareCallback methods and then close the
 * screen.
 */
package com.weltatix.jike.business.sso.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.weltatix.jike.R;
import com.weltatix.jike.business.sso.share.ShareHolder;
import com.weltatix.jike.business.web.hybrid.HybridShareTracker;
import com.weltatix.jike.core.AppContext;
import com.weltatix.jike.core.util.ObservableUtils;
import com.weltatix.jike.core.util.PermissionUtil;
import com.weltatix.jike.core.widget.DialogUtils;
import com.weltatix.jike.core.widget.ToastUtil;
import com.weltatix.jike.glide.GlideLoader;
import com.weltatix.jike.global.event.EventBus;
import com.weltatix.jike.sdk.SdkInitializer;
import com.weltatix.jike.ui.activity.RgGenericActivity;
import com.weltatix.jike.util.ActivityUtils;
import com.weltatix.jike.util.BitmapFileSaver;
import com.weltatix.jike.util.ToastUtils;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.MultiImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;

import io.reactivex.c.f;
import io.reactivex.v;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.s;

public class WeiboShareActivity extends RgGenericActivity implements WbShareCallback {
    private WbShareHandler shareHandler;
    private ShareHolder shareHolder;

    @Override
    public boolean parseIntent(Intent intent) {
        shareHolder = intent.getParcelableExtra("shareHolder");
        return shareHolder != null;
    }

    @Override
    public void initView() {
        SdkInitializer.init();
        shareHandler = new WbShareHandler(this);
        shareHandler.registerApp();

        WeiboMultiMessage message = new WeiboMultiMessage();

        TextObject textObject = new TextObject();
        if (shareHolder != null) {
            // When the text is empty but images exist, a fixed caption is used, so an image-only
            // share still carries text. In every other case the holder's text is used as is, even
            // if empty.
            textObject.text = TextUtils.isEmpty(shareHolder.getText()) && !shareHolder.getImages().isEmpty() ? "分享图片" : shareHolder.getText();
        }

        message.textObject = textObject;
        shareMultiMessage(message);
    }

    private void shareMultiMessage(WeiboMultiMessage message) {
        // The send step is wrapped as action, so each branch, the error branches included, ends by
        // sending the message with whatever parts were attached by then.
        kotlin.d.a.a_2 action = () -> sendMessage(message);
        // A loading indicator shows while images are prepared. shareItemCount is the full image
        // count, for example 4 for four URLs, and is passed to the batch chain.
        if (shareHolder == null || !shareHolder.getImages().isEmpty()) {
            ActivityUtils.showLoading(this);
            int shareItemCount = shareHolder.getImages().size();
            // The batch path needs both multi-image support in the installed SDK and more than one
            // image. A single image, or an SDK without that support, shares only the first image.
            if (WbSdk.supportMultiImage(this) && shareHolder.getImages().size() > 1) {
                AppContext.permissions().request(this, PermissionUtil.STORAGE).e((f<Boolean>) granted -> shareImagesBatch(shareItemCount, message, action, granted));
            } else {
                // The download of the first image and the storage permission request are both fed
                // to prepareImage, which returns the ImageObject source. That object is attached
                // as imageObject before sending, and an error sends the message without an image.
                GlideLoader.downloadFile((String) shareHolder.getImages().get(0))
                        .a(AppContext.permissions().request(this, PermissionUtil.STORAGE), (file, granted) -> prepareImage(file, granted))
                        .c(obs -> obs)
                        .e(this::onSingleImageReady)
                        .b((f<ImageObject>) imageObject -> attachImage(message, action, imageObject))
                        .a((f<Throwable>) e -> invokeOnImageError(action, e))
                        .m();
            }
        } else {
            action.invoke();
        }
    }

    private Object sendMessage(WeiboMultiMessage message) {
        // The handler is null after onDestroy, in which case the send is skipped.
        if (shareHandler != null) {
            shareHandler.shareMessage(message, false);
        }
        return s.a;
    }

    private void shareImagesBatch(int shareItemCount, WeiboMultiMessage message, kotlin.d.a.a_2 action, Boolean granted) throws Exception {
        // Without storage permission the batch share is dropped and the screen closes. With it,
        // each URL is saved and turned into a Uri, the list goes to attachImageList, and an error
        // still sends the message carrying only its text.
        if (granted) {
            v.b(shareHolder.getImages())
                    .a(ObservableUtils.flatMapEach(url -> toImageUri(url)))
                    .a(shareItemCount)
                    .b((f<List>) uris -> attachImageList(message, action, uris))
                    .a((f<Throwable>) e -> invokeOnError(action, e))
                    .e(this::onBatchReady)
                    .a(bindLifecycle())
                    .a();
        } else {
            finish();
        }
    }

    private static v toImageUri(String url) {
        // Each image is saved to a local file through BitmapFileSaver, and Uri.fromFile turns that
        // file into a file scheme Uri.
        return BitmapFileSaver.saveFromUrl(url, true).g(Uri::fromFile);
    }

    private static void attachImageList(WeiboMultiMessage message, kotlin.d.a.a_2 action, List uris) throws Exception {
        MultiImageObject multiImageObject = new MultiImageObject();
        ArrayList data = new ArrayList<Uri>(uris);
        multiImageObject.setImageList(data);
        message.multiImageObject = multiImageObject;
        action.invoke();
    }

    private static void invokeOnError(kotlin.d.a.a_2 action, Throwable e) throws Exception {
        action.invoke();
    }

    private void onBatchReady() throws Exception {
        // Dismisses the loading indicator shown in shareMultiMessage for the batch path;
        // onSingleImageReady does the same for the single-image path.
        DialogUtils.dismissLoading(getActivity());
    }

    // with permission the file path is shared, otherwise the image bytes (at most 2 MB)
    private static v prepareImage(File file, Boolean granted) throws Exception {
        if (granted) {
            return BitmapFileSaver.saveFile(file, true).g(WeiboShareActivity::toImageObject);
        } else {
            // 2097152 bytes is 2 × 1024 × 1024, the 2 MB limit named in the comment above.
            return BitmapFileSaver.compressToBytes(file, 2097152).g(WeiboShareActivity::toImageObjectFromBytes);
        }
    }

    private static ImageObject toImageObjectFromBytes(byte[] imageData) throws Exception {
        ImageObject imageObject = new ImageObject();
        // imageData and imagePath are alternatives: prepareImage fills exactly one of them,
        // depending on whether permission was granted.
        imageObject.imageData = imageData;
        return imageObject;
    }

    private static ImageObject toImageObject(File file) throws Exception {
        ImageObject imageObject = new ImageObject();
        imageObject.imagePath = file.getAbsolutePath();
        return imageObject;
    }

    private void onSingleImageReady() throws Exception {
        DialogUtils.dismissLoading(getActivity());
    }

    private static void attachImage(WeiboMultiMessage message, kotlin.d.a.a_2 action, ImageObject imageObject) throws Exception {
        // A single image goes in imageObject while the batch path uses multiImageObject; in either
        // case action then sends the message.
        message.imageObject = imageObject;
        action.invoke();
    }

    private static void invokeOnImageError(kotlin.d.a.a_2 action, Throwable e) throws Exception {
        action.invoke();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The share result can come back as a new intent or as an activity result. Both hand it to
        // doResultIntent with this as the WbShareCallback and then close the screen.
        if (shareHandler != null) {
            shareHandler.doResultIntent(intent, this);
        }
        finishShare();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (shareHandler != null) {
            shareHandler.doResultIntent(data, this);
        }
        finishShare();
    }

    private void finishShare() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        shareHandler = null;
    }

    @Override
    public void onWbShareSuccess() {
        // Success is reported to HybridShareTracker as weibo before any toast. A target of APP
        // shows the custom success layout, and any other target a plain success toast.
        EventBus.post(HybridShareTracker.shareSucceeded("weibo"));
        if (shareHolder != null) {
            if ("APP".equals(shareHolder.target)) {
                ToastUtil.showLayout(R.layout.toast_share_success);
            } else {
                ToastUtils.showSuccess(R.string.share);
            }
        }
    }

    @Override
    public void onWbShareCancel() {
        // Cancel and failure only show a toast; unlike WXEntryActivity, they post no share-failed
        // event.
        ToastUtils.showCancel(R.string.share);
    }

    @Override
    public void onWbShareFail() {
        ToastUtils.showFailure(R.string.share);
    }

    @Override
    public void finish() {
        // finish is routed to finishPage of the base class, so every close here, including
        // finishShare and a denied permission, goes through it.
        finishPage();
    }

    @Override
    protected boolean shouldShowToolbar() {
        return false;
    }
}
