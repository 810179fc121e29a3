package com.weltatix.jike.global;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import app.util.AndroidUtil;
import app.util.ContextUtils;

import app.core.JikeRouter;
import app.init.ServiceRegistry;
import app.share3.ShareOptionsProvider;
import app.util.AppContext;
import com.weltatix.jike.business.category.ui.CategoryDetailActivity;
import com.weltatix.jike.business.login.ui.BindPhoneActivity;
import com.weltatix.jike.business.login.ui.LoginPageBuilder;
import com.weltatix.jike.business.picture.option.PictureOption;
import com.weltatix.jike.business.picture.select.PictureSelectOptions;
import com.weltatix.jike.business.picture.ui.ImageSelectorActivity;
import com.weltatix.jike.business.search.option.SearchOption;
import com.weltatix.jike.data.category.CategoryDto;
import com.weltatix.jike.library.data.server.meta.topic.Topic;
import comment.ui.MessageRouteArgs;

import java.io.File;
import java.util.ArrayList;

/**
 * Navigation helpers of the older screens.
 */
public final class Navigator {

    private Navigator() {
    }

    /** Opens the picture selector (request 2) with the options' picked paths and limit; the paths picked come back. */
    public static void startPictureSelect(Activity activity, PictureSelectOptions options) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class)
                .putStringArrayListExtra("image_selected_list", options.selected)
                .putExtra("image_max_count", options.maxCount);
        activity.startActivityForResult(intent, 2);
    }

    /** Opens the picture viewer on the option's picture, as the program opens the pictures of a post. */
    public static void startPicture(Context context, PictureOption option) {
        ServiceRegistry.INSTANCE.getService(ShareOptionsProvider.class).getShareLauncher().startMultiplePictures(context,
                option.getPosition(), option.getPictures(), option.getRects(), option.getTransitionView(), null, null);
    }

    /**
     * The toolbar's navigation button goes back from the screen that shows the toolbar.
     */
    public static void setupNavigation(Toolbar toolbar) {
        toolbar.setNavigationOnClickListener(v -> {
            Activity activity = ContextUtils.getActivity(v.getContext());
            if (activity != null) {
                activity.onBackPressed();
            }
        });
    }

    /** Starts the intent's screen (in a new task when the context is no activity). */
    public static void startActivity(Context context, Intent intent) {
        route.Navigator.startIntentSafely(context, intent);
    }

    public static void start(Context context, Intent intent) {
        startActivity(context, intent);
    }

    /** Opens the older push settings screen. */
    public static void openPushSettings(Context context) {
        start(context, new Intent(context, com.weltatix.jike.business.setting.ui.PushSettingsActivity.class));
    }

    /** Opens the phone binding page as the builder sets it up (handed on as the "loginUiParam" extra). */
    public static void navigate(LoginPageBuilder builder) {
        Context context = AppContext.getApp();
        startActivity(context, new Intent(context, BindPhoneActivity.class).putExtra("loginUiParam", builder));
    }

    /** Opens the topic's page. */
    public static void openTopic(Context context, Topic topic) {
        JikeRouter.INSTANCE.openTopic(context, topic, intent -> kotlin.Unit.INSTANCE);
    }

    /** Opens the custom topics one created (the custom topic manage screen). */
    public static void openCustomTopic(Context context) {
        context.startActivity(new Intent(context, com.weltatix.jike.business.customtopic.ui.CustomTopicManageActivity.class));
    }

    /** Starts creating a custom topic at its entry screen. */
    public static void openCustomTopicCreate(Context context) {
        route.Navigator.startIntentSafely(context, new Intent(context, com.weltatix.jike.business.customtopic.ui.CustomTopicEntryActivity.class));
    }

    /**
     * Hands a downloaded package to the system's installer.
     */
    // The custom topic edit screen's openers (business/customtopic/ui/CustomTopicEditActivity); each result comes back with requestCode.

    /** The name (isName) or description input of the custom topic topicId ("" for one not created yet). */
    public static void startCustomTopicInput(Activity activity, boolean isName, String topicId, String content, String suggest, int requestCode) {
        activity.startActivityForResult(new Intent(activity, com.weltatix.jike.business.customtopic.ui.CustomTopicInputActivity.class)
                .putExtra(com.weltatix.jike.business.customtopic.ui.CustomTopicInputActivity.EXTRA_CUSTOM_TOPIC_NAME_INPUT, isName)
                .putExtra("topicId", topicId == null ? "" : topicId)
                .putExtra(com.weltatix.jike.business.customtopic.ui.CustomTopicInputActivity.EXTRA_CONTENT, content)
                .putExtra(com.weltatix.jike.business.customtopic.ui.CustomTopicInputActivity.EXTRA_INPUT_SUGGEST, suggest), requestCode);
    }

    public static void startAdvanceSettings(Activity activity, boolean anonymous, int requestCode) {
        activity.startActivityForResult(new Intent(activity, com.weltatix.jike.business.customtopic.ui.CustomTopicAdvanceSettingActivity.class)
                .putExtra("customTopicAnonymous", anonymous), requestCode);
    }

    /** The bot templates, to assemble one more bot. */
    public static void startBotTemplates(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, com.weltatix.jike.business.customtopic.ui.BotConfigActivity.class)
                .putExtra("firstBot", false), requestCode);
    }

    /** The custom topics like the one of these bots; that screen waits (src/pending), so it is named by class name. */
    public static void startSimilarTopics(Activity activity, String topicId, java.util.ArrayList<? extends android.os.Parcelable> bots) {
        activity.startActivity(new Intent().setClassName(activity, "com.weltatix.jike.business.customtopic.ui.SimilarTopicListActivity")
                .putExtra("topicId", topicId)
                .putParcelableArrayListExtra("bots", bots));
    }

    public static void installApk(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(AndroidUtil.getFileUri(apk), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /** Opens the file in the app that the system picks for its type; a package goes to the installer. */
    public static void openFile(Context context, File file) {
        if (file.getName().endsWith(".apk")) {
            installApk(context, file);
            return;
        }
        String extension = file.getName().substring(file.getName().lastIndexOf('.') + 1).toLowerCase(java.util.Locale.ROOT);
        startActivity(context, new Intent(Intent.ACTION_VIEW)
                .setDataAndType(AndroidUtil.getFileUri(file), android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }

    /** The topic that a custom topic screen was opened for, as its opener hands it on (the "topicId" extra). */
    public static String parseTopicName(Intent intent) {
        return TopicExtrasKt.getTopicIdExtra(intent);
    }

    /**
     * The username a user's screen opens for: the "username" extra, else the last segment of a
     * link such as jike://page.jk/user/{username}; null when the intent has neither.
     */
    public static String parseUsername(Intent intent) {
        String username = intent.getStringExtra("username");
        if (username == null && intent.getData() != null) {
            username = intent.getData().getLastPathSegment();
        }
        return username;
    }

    /** The message a screen opens for: the "id" extra, as the router hands it on. */
    public static String getMessageId(Intent intent) {
        return JikeRouter.getIntentId(intent);
    }

    /** The type of that message: the "type" extra. */
    public static String getMessageType(Intent intent) {
        return intent.getStringExtra("type");
    }

    /** Opens the message's comment page, with the extras handed on to it. */
    public static void open(Context context, MessageRouteArgs param, Bundle extras) {
        JikeRouter.openMessageWithParam(context, param, extras);
    }

    /** The UGC message a share card is started with (its "message" extra). */
    public static com.weltatix.jike.library.data.server.meta.type.message.UgcMessage parseUgcMessage(Intent intent) {
        return intent.getParcelableExtra("message");
    }

    /** The question an answer is written to (its "question" extra). */
    public static com.weltatix.jike.data.neo.server.meta.type.message.Question parseQuestion(Intent intent) {
        return intent.getParcelableExtra("question");
    }

    /** Opens the picture picker for pictures only; the picked files come back with request code 2. */
    public static void openImagePicker(Activity activity) {
        activity.startActivityForResult(com.weltatix.jike.business.picture.ui.TalroLiaActivity.Companion.createIntent(activity,
                new app.media2.TalroLiaOption(100, app.media2.MediaFormatType.FACTORY.getImageType(), java.util.Collections.emptyList(),
                        app.media2.VideoDurationLimit.Companion.getUNLIMITED(), false, null)), 2);
    }

    /**
     * Opens the picture picker for one picture (GIFs too when the option wants them), then the cropper on it; the
     * cropped file comes back to the activity with UCrop.REQUEST_CROP (business/chat/ui CreateGroupChatActivity).
     */
    public static void start(androidx.fragment.app.FragmentActivity activity, com.weltatix.jike.business.picture.model.TalroLiaExtraOption option) {
        app.media2.MediaFormatType formats = option.needGif
                ? app.media2.MediaFormatType.FACTORY.getImageType().union(app.media2.MediaFormatType.FACTORY.getGifType())
                : app.media2.MediaFormatType.FACTORY.getImageType();
        new app.activityresult.TransferResultLauncher(activity)
                .getResult(com.weltatix.jike.business.picture.ui.TalroLiaActivity.Companion.createIntent(activity, new app.media2.TalroLiaOption(1,
                        formats, java.util.Collections.emptyList(), app.media2.VideoDurationLimit.Companion.getUNLIMITED(), false, null)))
                .subscribe(bundle -> PicturePicker.INSTANCE.crop(activity,
                        new File(com.weltatix.jike.business.picture.ui.TalroLiaActivity.Companion.readImageList(bundle).get(0))));
    }

    /** The personal update a screen is started with (its "personalUpdate" extra). */
    public static com.weltatix.jike.data.personalupdate.PersonalUpdateDto getPersonalUpdate(Intent intent) {
        return intent.getParcelableExtra("personalUpdate");
    }

    /** Opens the category pager on the category at index of the given categories (a tab each after the one for all). */
    public static void startCategoryDetail(Context context, int index, ArrayList<CategoryDto> categories, String ref) {
        startActivity(context, new Intent(context, CategoryDetailActivity.class).putExtra("categoryPagerInitIndex", index)
                .putParcelableArrayListExtra("categoryListData", categories).putExtra("ref", ref));
    }

    /** Opens the topic of the given id, the ref handed on as its extra. */
    public static void openTopic(Context context, String topicId, String ref) {
        JikeRouter.openTopicById(context, topicId, ref, null, intent -> kotlin.Unit.INSTANCE);
    }

    /** The package that a package screen opens for: the router's "id" extra. */
    public static String getPackageId(Intent intent) {
        return JikeRouter.getIntentId(intent);
    }

    /** The ref that a package screen hands on with its topics: the router's "ref" extra. */
    public static String getTopicRef(Intent intent) {
        return JikeRouter.getRefFromIntent(intent);
    }

    /** Shares the package through the share helper's panel, in a dialog of its own. */
    public static void sharePackage(Activity activity, com.weltatix.jike.data.server.meta.type.banner.Package pkg) {
        com.weltatix.jike.data.neo.server.meta.type.banner.Package shared = new com.weltatix.jike.data.neo.server.meta.type.banner.Package();
        shared.id = pkg.id;
        shared.packageId = pkg.packageId;
        shared.name = pkg.name;
        shared.intro = pkg.intro;
        shared.pictureUrl = pkg.pictureUrl;
        android.app.Dialog dialog = new android.app.Dialog(activity);
        dialog.setContentView(com.weltatix.jike.R.layout.dialog_share_package);
        dialog.show();
        com.weltatix.jike.business.sso.share.ShareHelper.create().sharePackage(activity, dialog, shared);
    }

    /** Opens the phone's messaging app with an SMS to the number, the text filled in. */
    public static void sendSms(Context context, String phoneNumber, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, android.net.Uri.parse("smsto:" + phoneNumber));
        intent.putExtra("sms_body", body);
        context.startActivity(intent);
    }

    /**
     * Opens the full search on the option's words; its flag is the search option's search switch.
     */
    public static void open(Context context, SearchOption option) {
        JikeRouter.openSearch(context, highlight.UrlBuilder.createBuilder(highlight.UrlBuilder.SearchType.INTEGRATE)
                .keywords(option.keyword)
                .enableSearch(option.flag)
                .build(), -1);
    }

    /** Opens the user's page (the older data.neo user, by its username). */
    public static void openUser(Context context, com.weltatix.jike.data.neo.server.meta.User user) {
        JikeRouter.openPersonalViewPager(context, new com.weltatix.jike.library.data.client.UserIds("", user.username), null);
    }

    /** Opens the list of the pokes the account received (business/chat PokeListActivity). */
    public static void openPokes(Context context) {
        context.startActivity(new Intent(context, com.weltatix.jike.business.chat.ui.PokeListActivity.class));
    }

    /** Starts the screen [cls] with the extras of [bundle] (business/chat/ui GroupChatDetailActivity's members list). */
    public static void startActivity(Context context, Class<?> cls, Bundle bundle) {
        startActivity(context, new Intent(context, cls).putExtras(bundle));
    }

    /** The group chat [conversation]'s introduction, to read or, for its owner, to edit (business/chat/ui GroupChatDetailActivity). */
    public static void toGroupIntroduce(Context context, com.weltatix.jike.data.neo.server.meta.chat.Conversation conversation) {
        startActivity(context, new Intent(context, com.weltatix.jike.business.chat.ui.GroupChatIntroduceDetailActivity.class)
                .putExtra("chat_conversation", conversation));
    }

    /** The group chat [conversation]'s avatar, which its owner may change (business/chat/ui GroupChatDetailActivity). */
    public static void toGroupAvatar(Context context, com.weltatix.jike.data.neo.server.meta.chat.Conversation conversation) {
        ArrayList<com.weltatix.jike.library.data.server.meta.Picture> pictures = new ArrayList<>();
        pictures.add(new com.weltatix.jike.library.data.server.meta.Picture(conversation.picture.picUrl));
        startActivity(context, new Intent(context, com.weltatix.jike.business.chat.ui.GroupChatAvatarActivity.class)
                .putExtra("chat_conversation", conversation)
                .putExtra("pictureOption", new app.media2.PictureHighlight(0, pictures)));
    }

    /**
     * The group chat [conversation]'s QR code, in a dialog (business/chat/ui GroupChatDetailActivity; no version holds a
     * screen for it): the code of the group's in-app link, jike://page.jk/conversation/ and its id (a link chosen here).
     */
    public static void toGroupQRCode(Context context, com.weltatix.jike.data.neo.server.meta.chat.Conversation conversation) {
        int size = context.getResources().getDisplayMetrics().widthPixels / 2;
        android.widget.ImageView image = new android.widget.ImageView(context);
        image.setImageBitmap(app.qrcode.QrCodec.INSTANCE.encodeBitmap("jike://page.jk/conversation/" + conversation.id, size, size));
        app.dialog.DialogManager.createBuilder(context, 0).setTitle(conversation.name).setView(image).show();
    }
}
