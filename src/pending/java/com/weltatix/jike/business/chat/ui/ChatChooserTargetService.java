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
import com.weltatix.jike.core.AppCore;
import com.weltatix.jike.core.log.Logger;
import com.weltatix.jike.core.util.AutoDisposeUtils;
import com.weltatix.jike.data.server.meta.chat.Conversation;
import com.weltatix.jike.library.data.server.meta.user.User;
import com.weltatix.jike.data.server.response.chat.ConversationListResponse;
import com.weltatix.jike.glide.request.GlideRequests;
import com.weltatix.jike.model.api.ChatApi;
import com.weltatix.jike.widget.transform.AvatarTransform;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Offers direct-share targets built from recent conversation partners. Each target opens the share
 * activity with the partner's username in its extras.
 */
public class ChatChooserTargetService extends ChooserTargetService {

    @Override
    public List<ChooserTarget> onGetChooserTargets(ComponentName targetActivityName, IntentFilter matchedFilter) {
        ComponentName componentName = new ComponentName(getPackageName(), LandReceiveShareToJikeActivity.class.getCanonicalName());
        // The pokes entrance and users without an avatar are skipped, because each icon is built
        // from the avatar.
        List<ChooserTarget> targets = ChatApi.listConversations((Object) null)
                .a(Schedulers.b())
                .a(AutoDisposeUtils.schedulerTransformer())
                .b((Function<ConversationListResponse, Observable<Conversation>>) Observable::a)
                .a((Predicate<Conversation>) conversation -> !conversation.isPokesEntrance())
                .c(conversation -> conversation.user)
                .a((Predicate<User>) u -> u.avatarImage != null)
                .b(3L)
                .c(user -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("username", user.username);
                    Icon icon = loadAvatarIcon(user.avatarImage.preferThumbnailUrl());

                    return new ChooserTarget(user.screenName(), icon, 1.0f,
                            componentName,
                            bundle);
                })
                .h()
                .a();
        return targets;
    }

    private Icon loadAvatarIcon(String url) {
        Icon icon;
        try {
            // Blocks until the bitmap is ready. Integer.MIN_VALUE is Glide's original-size value.
            // On any failure the launcher icon is used, so the target is still offered.
            Bitmap bitmap = GlideRequests.with(this).asBitmap()
                    .load(url)
                    .transform(new AvatarTransform(this))
                    .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .get();
            icon = Icon.createWithBitmap(bitmap);
        } catch (Exception e) {
            Logger.error(e);
            icon = Icon.createWithResource(AppCore.context, R.mipmap.ic_launcher_round);
        }
        return icon;
    }
}
