/*
 * Composes a share from a ShareInfo passed in the intent. The text can be edited while an overflow
 * counter updates, at most one picture is shown depending on the share type, and the user picks
 * public or secret visibility. Links in the text are converted through ShareApi once authorized.
 * Otherwise SSO authorization starts, and a ShareEvent later either reruns the link conversion or
 * closes the screen. Sending picks plain text, an image file or compressed image bytes, depending
 * on the type and on whether the picture was removed, and every path reports through the one
 * shared subscriber.
 */
package com.weltatix.jike.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.g_2;
import com.weltatix.jike.R;
import com.weltatix.jike.business.sso.auth.SsoShareSuccess;
import com.weltatix.jike.business.sso.share.ShareInfo;
import com.weltatix.jike.event.ShareEvent;
import com.weltatix.jike.global.JikeApplication;
import com.weltatix.jike.model.bean.PictureUrls;
import com.weltatix.jike.model.tracking.ShareApi;
import com.weltatix.jike.ui.activity.base.SwipeBackActivity;
import com.weltatix.jike.util.DateUtils;
import com.weltatix.jike.util.FileUtils;
import com.weltatix.jike.util.ImageLoadUtils;
import com.weltatix.jike.util.IntentUtil;
import com.weltatix.jikelib.common.ActionSubscriber;
import com.weltatix.jikelib.common.MessageUtil;
import com.weltatix.jikelib.framework.EventBus;
import app.logging.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.e_2;

public class WeiboShareActivity extends SwipeBackActivity {

    public static final String HTTP_REGEX = "(https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]";
    public static final String APP_SHARE_IMAGE_URL = "http://share-assets.example/app_share.jpg";
    /**
     * Codes passed to ShareApi with each share. The visibility field starts at 0, so without a
     * menu choice it equals VISIBILITY_PUBLIC.
     */
    private static final int VISIBILITY_PUBLIC = 0;
    private static final int VISIBILITY_SECRET = 2;
    @Bind(R.id.et_content)
    EditText mEtContent;
    @Bind(R.id.iv_picture)
    ImageView mIvPicture;
    @Bind(R.id.iv_pic_delete)
    ImageView mIvPicDelete;
    @Bind(R.id.btn_select_visible)
    Button mBtnSelectVisible;
    @Bind(R.id.tv_text_over_count)
    TextView mTvTextOverCount;
    private com.weltatix.jike.business.sso.share.ShareInfo shareInfo;
    /**
     * Shared by all three send paths. Its no-argument callback shows a success message and its
     * Throwable callback shows a failure message, both with the share string.
     */
    private e_2 shareSubscriber = new ActionSubscriber() {
        @Override
        public void a() {
            MessageUtil.showSuccess(R.string.share);
        }

        @Override
        public void a(Throwable throwable) {
            MessageUtil.showFailure(R.string.share);
        }
    };
    /**
     * Set only by the delete button. Once true, sendShare sends text whatever the type.
     */
    private boolean pictureRemoved;
    /**
     * The first picture URL of a TOPIC share, taken in initData, and null for other types.
     */
    private String topicImage;
    private int visibility;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_weibo_share;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getInstance().register(this);
        // Links are converted only when already authorized. Otherwise authorization starts, and
        // onEvent resumes or finishes based on its outcome.
        if (ShareApi.getInstance().isAuthorized()) {
            checkLinkedImages();
        } else {
            SsoShareSuccess.authorize(JikeApplication.instance(), "authForShare");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
    }

    private int getOverCount(String shareText) {
        // Counts GBK bytes in halves, so a two-byte Chinese character counts as one unit and an
        // ASCII byte as half, rounded. The result is how far past 140 units the text is. For
        // example, 290 bytes gives round(145) - 140 = 5, shown as "-5", while 280 bytes gives 0,
        // which still allows sending.
        return Math.round(DateUtils.getByteLength(shareText, "gbk") / 2f) - 140;
    }


    @Override
    public void initData(Intent intent) {
        shareInfo = (ShareInfo) intent.getSerializableExtra("data");

        // A TOPIC share must carry at least one entry in pictureUrls, since the first one is read
        // here.
        if (ShareInfo.ShareType.TOPIC.equals(shareInfo.type)) {
            topicImage = shareInfo.pictureUrls.get(0);
        }
    }

    @Override
    public void setupView() {
        if (shareInfo != null) {
            mEtContent.setText(shareInfo.content);
            mEtContent.setSelection(mEtContent.getText().length());
            // Only a MESSAGE share without pictures hides the image view up front. Other types
            // make it visible even if no picture is loaded below.
            if (ShareInfo.ShareType.MESSAGE.equals(shareInfo.type) && shareInfo.pictureUrls.isEmpty()) {
                mIvPicture.setVisibility(View.INVISIBLE);
            } else {
                mIvPicture.setVisibility(View.VISIBLE);
            }
            switch (shareInfo.type) {
                case MESSAGE:
                    if (!shareInfo.pictureUrls.isEmpty()) {
                        showPicture(shareInfo.pictureUrls.get(0));
                    }
                    break;
                case APP:
                    showPicture(APP_SHARE_IMAGE_URL);
                    break;
                case TOPIC:// 看下有没有图片，没图片就算了
                    if (!TextUtils.isEmpty(topicImage)) {
                        showPicture(topicImage);
                    }
                    break;
                case BANNER:
                    if (!TextUtils.isEmpty(shareInfo.pictureUrl)) {
                        showPicture(shareInfo.pictureUrl);
                    }
                    break;
                case DAILY:
                    if (!shareInfo.pictureUrls.isEmpty()) {
                        showPicture(shareInfo.pictureUrls.get(0));
                    }
                    break;
            }
            mEtContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Keeps shareInfo.content in step with the edit box so sending uses the edited
                    // text.
                    shareInfo.content = s.toString();
                    // The counter is visible only while the text is too long. For example, an
                    // overflow of 3 displays "-3".
                    if (getOverCount(s.toString()) > 0) {
                        mTvTextOverCount.setVisibility(View.VISIBLE);
                        mTvTextOverCount.setText(String.format("-%d", getOverCount(s.toString())));
                    } else {
                        mTvTextOverCount.setVisibility(View.INVISIBLE);
                    }
                }
            });
            mBtnSelectVisible.setOnClickListener(this::onToolbarClick);
        }
    }

    private void onToolbarClick(View v) {
        PopupMenu popup = new PopupMenu(this, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.weibo_share_visible_menu, popup.getMenu());
        // The boolean from setVisibleOption becomes the listener's handled flag. An unknown item
        // returns false and leaves the visibility unchanged.
        popup.setOnMenuItemClickListener(item -> setVisibleOption(item));
        popup.show();
    }

    private boolean setVisibleOption(MenuItem item) {
        boolean success = true;
        switch (item.getItemId()) {
            case R.id.menu_visible_public:
                mBtnSelectVisible.setText(getString(R.string.weibo_share_visible_public));
                visibility = VISIBILITY_PUBLIC;
                break;
            case R.id.menu_visible_secret:
                mBtnSelectVisible.setText(getString(R.string.weibo_share_visible_secret));
                visibility = VISIBILITY_SECRET;
                break;
            default:
                success = false;
        }
        return success;
    }

    private void showPicture(String imageUrl) {
        // The overridden callback gets the loaded resource and hands it to the parent target bound
        // to mIvPicture, then reveals the delete button.
        g_2.b(ImageLoadUtils.getContext(this)).a(imageUrl).b(new com.bumptech.glide.g.b.d(mIvPicture) {

            @Override
            public void a(com.bumptech.glide.load.resource.a.b_2 resource,
                    com.bumptech.glide.g.a.c_2<? super com.bumptech.glide.load.resource.a.b_2> glideAnimation) {
                super.a(resource, glideAnimation);
                searchCurrentQuery();
            }

        });
        // The listener captures this URL, so a later showPicture call replaces it with the newer
        // one.
        mIvPicture.setOnClickListener(view -> previewPicture(imageUrl, view));
    }

    private void previewPicture(String imageUrl, View view) {
        ArrayList<PictureUrls> list = new ArrayList<>();
        list.add(new PictureUrls(imageUrl));
        // The viewer gets a one-element list opened at index 0, plus the tapped view.
        IntentUtil.startPictureViewer(this, list,
                0,
                view);
    }

    private void searchCurrentQuery() {
        // Reached only from the image-load callback, so the delete button appears only once a
        // picture has loaded.
        mIvPicDelete.setVisibility(View.VISIBLE);
        mIvPicDelete.setOnClickListener(this::removePicture);
    }

    /**
     * Only hides the views and leaves shareInfo unchanged. The pictureRemoved flag is what makes
     * sendShare fall back to text.
     */
    private void removePicture(View view) {
        mIvPicDelete.setVisibility(View.INVISIBLE);
        mIvPicture.setVisibility(View.INVISIBLE);
        pictureRemoved = true;
    }

    private void checkLinkedImages() {
        if (shareInfo != null) {
            // Matching runs over the content at call time, and each link is converted separately.
            // As each converted URL arrives, replaceText swaps every occurrence of that link.
            Matcher matcher = Pattern.compile(HTTP_REGEX).matcher(shareInfo.content);
            while (matcher.find()) {
                final String url = matcher.group();
                ShareApi.getInstance().convertUrl(url)
                        .b(imgUrl -> replaceText(url, imgUrl)).b(new ActionSubscriber());
            }
        }
    }

    private void replaceText(String url, String imgUrl) {
        // Rewriting the whole text also fires the TextWatcher if setupView has added it. The
        // cursor then moves to the end and the text is stored back into shareInfo.
        mEtContent.setText(mEtContent.getText().toString().replace(url, imgUrl));
        mEtContent.setSelection(mEtContent.getText().length());
        shareInfo.content = mEtContent.getText().toString();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.weibo_share, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.weibo_share_send:
                // Over the limit, nothing is sent and the screen stays open. Otherwise the
                // activity finishes right after starting the share, without waiting for its
                // result.
                if (getOverCount(mEtContent.getText().toString()) <= 0) {
                    sendShare();
                    finish();
                }
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * 有图片分享图片，没图片分享消息、文本
     */
    private void sendShare() {
        // A removed picture overrides every type, so its check comes first.
        if (pictureRemoved) {
            sendText();
        } else if (ShareInfo.ShareType.TOPIC.equals(shareInfo.type) && !TextUtils.isEmpty(topicImage)) {
            loadAndSendImage(topicImage);
        } else if (ShareInfo.ShareType.APP.equals(shareInfo.type)) {
            // The fixed app image is fetched as a file and sent as is, without the size and type
            // checks in loadAndSendImage.
            g_2.b(JikeApplication.instance()).a(APP_SHARE_IMAGE_URL)
                    .a(new com.bumptech.glide.g.b.h<File>() {
                        @Override
                        public void a(File resource, com.bumptech.glide.g.a.c_2<? super File> glideAnimation) {
                            sendImageFile(resource);
                        }
                    });
        } else if (ShareInfo.ShareType.MESSAGE.equals(shareInfo.type) || ShareInfo.ShareType.DAILY.equals(shareInfo.type)) {
            if (!shareInfo.pictureUrls.isEmpty()) {
                loadAndSendImage(shareInfo.pictureUrls.get(0));
            } else {
                sendText();
            }
        } else if (ShareInfo.ShareType.BANNER.equals(shareInfo.type)) {
            loadAndSendImage(shareInfo.pictureUrl);
        }
    }

    private void loadAndSendImage(String imageUrl) {
        g_2.b(JikeApplication.instance()).a(imageUrl)
                .a(new com.bumptech.glide.g.b.h<File>() {
                    @Override
                    public void a(File resource, com.bumptech.glide.g.a.c_2<? super File> glideAnimation) {
                        String format = FileUtils.getExtension(resource.getPath());
                        // 5 * 1024 * 1024 is 5,242,880 bytes. A larger file, or an extension other
                        // than png, jpeg or gif, is compressed to that limit and sent as bytes,
                        // and anything else is sent as the file. For example, a 6 MiB png is
                        // compressed.
                        if (resource.length() > 5 * 1024 * 1024 || !isValidImageType(format)) {
                            Logger.log("weibo image greater than 5M or invalid image type");
                            FileUtils.compress(resource, 5 * 1024 * 1024)
                                    .b(WeiboShareActivity.this::sendImageBytes)
                                    .b(new ActionSubscriber());
                        } else sendImageFile(resource);
                    }
                });
    }

    final boolean isValidImageType(String imageType) {
        // Lowercasing first lets "PNG" or "Gif" pass. Any other extension is logged and rejected.
        String lowerType = imageType.toLowerCase();
        switch (lowerType) {
            case "png":
            case "jpeg":
            case "gif":
                return true;
            default:
                Logger.log("invalid image type for weibo: " + imageType);
                return false;
        }
    }

    private void sendText() {
        // Each send passes the chosen visibility code and reports through shareSubscriber.
        ShareApi.getInstance().share(shareInfo, visibility)
                .b(shareSubscriber);

    }

    private void sendImageBytes(byte[] imageBytes) {
        ShareApi.getInstance().shareImageBytes(shareInfo, visibility, imageBytes).b(shareSubscriber);
    }

    private void sendImageFile(File imageFile) {
        ShareApi.getInstance().shareImageFile(shareInfo, visibility, imageFile).b(shareSubscriber);
    }


    public void onEvent(ShareEvent event) {
        // COMPLETE resumes link conversion only if ShareApi now reports authorization, and closes
        // the screen otherwise. ERROR and CANCEL always close it, and other states are ignored.
        switch (event.getState()) {

            case COMPLETE:
                if (ShareApi.getInstance().isAuthorized()) {
                    checkLinkedImages();
                } else {
                    finish();
                }
                break;
            case ERROR:
            case CANCEL:
                finish();
                break;
        }
    }
}
