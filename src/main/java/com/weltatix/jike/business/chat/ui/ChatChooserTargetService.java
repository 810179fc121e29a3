/*
 * Supplies direct-share targets to the system share sheet. It blocks on the first page of
 * conversations, skips the pokes entrance and any user without an avatar, and turns at most three
 * users into targets. Each target opens LandReceiveShareToJikeActivity with the username in its
 * extras and shows a circular avatar icon.
 */
package com.weltatix.jike.business.chat.ui;

import android.content.ComponentName;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Bundle;
import android.service.chooser.ChooserTarget;
import android.service.chooser.ChooserTargetService;

import com.weltatix.jike.R;
import com.weltatix.jike.bu.receiveshare.LandReceiveShareToJikeActivity;
import com.weltatix.jike.core.AppContext;
import com.weltatix.jike.core.log.Logger;
import app.util.RxUtils;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.weltatix.jike.data.neo.server.meta.chat.Conversation;
import com.weltatix.jike.data.neo.server.meta.User;
import com.weltatix.jike.data.neo.server.response.chat.ConversationListResponse;
import com.weltatix.jike.glide.request.GlideApp;
import com.weltatix.jike.model.api.ChatApi;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ChatChooserTargetService extends ChooserTargetService {

    @Override
    public List<ChooserTarget> onGetChooserTargets(ComponentName targetActivityName, IntentFilter matchedFilter) {
        ComponentName componentName = new ComponentName(getPackageName(), LandReceiveShareToJikeActivity.class.getCanonicalName());
        // blockingGet waits for the whole chain, including each synchronous avatar load, before
        // returning; an error from the request is rethrown here rather than turned into an empty
        // list.
        List<ChooserTarget> targets = ChatApi.listConversations((Object) null)
                .subscribeOn(Schedulers.io())
                .compose(RxUtils.ioTransformer())
                .flatMap((Function<ConversationListResponse, Observable<Conversation>>) response -> Observable.fromIterable(response.data))
                .filter((Predicate<Conversation>) conversation -> !conversation.isPokesEntrance())
                .map(conversation -> conversation.user)
                .filter((Predicate<User>) u -> u.avatarImage != null)
                .take(3L)
                .map(user -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("username", user.username);
                    Icon icon = loadAvatarIcon(user.avatarImage.preferThumbnailUrl());

                    return new ChooserTarget(user.screenName(), icon, 1.0f,
                            componentName,
                            bundle);
                })
                .toList()
                .blockingGet();
        return targets;
    }

    /**
     * Loads the image synchronously with Glide, cropped to a circle, at its original size
     * (Integer.MIN_VALUE is Glide's SIZE_ORIGINAL). Any failure is logged and the round launcher
     * icon is used instead, so each target gets an icon.
     */
    private Icon loadAvatarIcon(String url) {
        Icon icon;
        try {
            Bitmap bitmap = GlideApp.with(this).asBitmap()
                    .load(url)
                    .transform(new CircleCrop())
                    .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .get();
            icon = Icon.createWithBitmap(bitmap);
        } catch (Exception e) {
            Logger.error(e);
            icon = Icon.createWithResource(AppContext.context(), R.mipmap.ic_launcher_round);
        }
        return icon;
    }
}
