/*
 * Base list row for a personal update: it fills the avatar, names, time, an optional action bar,
 * an overflow menu and an optional collect button. Its click handlers lead to navigation,
 * collection, reporting, dislike and deletion. bindClickActions wires handlers that read the
 * current item through getItem when they run, while bindData fills views from the model passed in.
 * Subclasses shape the row through hooks such as isActionVisible, getSourceText, onBindContent,
 * isSelf, canCollect, showCollect and getActionCallback. The static confirmDelete and
 * buildCommonMenuItems need no holder instance.
 */
package com.weltatix.jike.business.personalupdate.ui.viewholder;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.collection.CollectionHelper;
import com.weltatix.jike.business.core.viewholder.JViewHolder;
import com.weltatix.jike.business.feed.dislike.DislikeHelper;
import com.weltatix.jike.business.personalupdate.event.PersonalUpdateCommentCountEvent;
import com.weltatix.jike.business.personalupdate.event.PersonalUpdateDeleteEvent;
import com.weltatix.jike.business.personalupdate.ui.PersonalUpdateActionData;
import com.weltatix.jike.business.personalupdate.ui.PersonalUpdateActionHost;
import com.weltatix.jike.business.personalupdate.ui.PersonalUpdateHost;
import com.weltatix.jike.core.callback.CancelHandle;
import com.weltatix.jike.core.callback.Consumer;
import com.weltatix.jike.core.rx.RxViews;
import com.weltatix.jike.data.message.PayloadDto;
import com.weltatix.jike.data.personalupdate.PersonalUpdateDto;
import com.weltatix.jike.data.personalupdate.PersonalUpdateOriginalPostDto;
import com.weltatix.jike.data.personalupdate.PersonalUpdateRepostDto;
import com.weltatix.jike.data.user.UserDto;
import com.weltatix.jike.global.CurrentUserManager;
import com.weltatix.jike.global.EventBus;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.lib.framework.ViewHolderHost;
import com.weltatix.jike.lib.util.ToastUtil;
import com.weltatix.jike.model.api.DislikeApi;
import com.weltatix.jike.model.api.PersonalUpdateApi;
import com.weltatix.jike.ui.image.AvatarLoader;
import com.weltatix.jike.util.DialogHelper;
import com.weltatix.jike.view.widget.ClickableView;
import com.weltatix.jike.view.widget.ColorClickTextView;
import com.weltatix.jike.view.widget.ColorClickTextView.SpanInfo;
import com.weltatix.jike.view.widget.action.ActionLayoutStub;
import com.weltatix.jike.view.widget.multistep.MultiStepConfig;
import com.weltatix.jike.view.widget.popup.ActionPopup;
import com.weltatix.jike.view.widget.popup.ActionPopup.ActionItem;
import com.weltatix.jike.widget.style.ButtonStyler;
import com.weltatix.jike.widget.style.ConvertViewOptions;
import com.weltatix.jike.widget.view.ConvertView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PersonalUpdateBaseViewHolder extends PersonalUpdateViewHolder {

    /**
     * Set only when the host implements PersonalUpdateHost and null otherwise, so each use below
     * checks it for null first.
     */
    protected PersonalUpdateHost updateHost;

    public PersonalUpdateBaseViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
        if (host instanceof PersonalUpdateHost) {
            updateHost = (PersonalUpdateHost) host;
        }
    }

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_username)
    ColorClickTextView tvUsername;
    @BindView(R.id.tv_update_time)
    TextView tvCreateTime;
    @BindView(R.id.lay_personal_update_action)
    ActionLayoutStub layAction;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @Nullable
    @BindView(R.id.iv_collect)
    ConvertView ivCollect;

    @Override
    public void bindClickActions() {
        super.bindClickActions();

        // username
        int primaryAction = ContextCompat.getColor(itemView.getContext(), R.color.personal_update_username);
        int secondaryAction = ContextCompat.getColor(itemView.getContext(), R.color.personal_update_action);
        // Shared by both name spans: if the host asks for it the avatar shakes instead of
        // navigating; otherwise one user opens that user's page, and several open a list built
        // from usernames, not users.
        Consumer<View> action = view -> {
            if (updateHost != null && updateHost.shouldShakeAvatar()) {
                ivAvatar.startAnimation(AnimationUtils.loadAnimation(ivAvatar.getContext(), R.anim.shake));
            } else if (hasItem() && !getItem().users.isEmpty()) {
                List<UserDto> users = getItem().users;
                if (1 == users.size()) {
                    Navigator.startUserPage(itemView.getContext(), users.get(0));
                } else {
                    Navigator.startUserList(itemView.getContext(),
                            itemView.getResources().getString(R.string.user_list),
                            getItem().usernames);
                }
            }
        };
        // The first two spans share the click action and the third has a color only; bindData
        // passes three items to setItems.
        tvUsername.setSpanInfoList(
                new SpanInfo(primaryAction, action),
                new SpanInfo(primaryAction, action),
                new SpanInfo(secondaryAction));
        tvUsername.setTag(R.id.color_click_root_view, itemView);
        // avatar
        RxViews.clicks(ivAvatar).b(ignored -> {
            if (updateHost != null && updateHost.shouldShakeAvatar()) {
                ivAvatar.startAnimation(AnimationUtils.loadAnimation(ivAvatar.getContext(), R.anim.shake));
            } else if (hasItem()) {
                List<UserDto> users = getItem().users;
                if (!users.isEmpty()) {
                    Navigator.startUserPage(itemView.getContext(), users.get(0));
                }
            }
        }).e();

        // action
        layAction.setHost(new PersonalUpdateActionHost(itemView.getContext()) {
            @Override
            protected PersonalUpdateDto getPersonalUpdate() {
                return getItem();
            }

            @Override
            protected boolean isOwner() {
                return isSelf();
            }

            @Override
            public void notifyChanged() {
                EventBus.post(new PersonalUpdateCommentCountEvent(getPersonalUpdate(),
                        PersonalUpdateBaseViewHolder.this.getHost()));
            }
        });

        bindMenuClick();

        // collect
        if (ivCollect != null) {
            if (showCollect()) {
                ivCollect.setVisibility(View.VISIBLE);
                bindCollect(ivCollect, this);
            } else {
                ivCollect.setVisibility(View.GONE);

            }
        }
    }


    private void bindCollect(ConvertView target, JViewHolder<PersonalUpdateDto> viewHolder) {
        // The item is fetched from the holder when a click arrives, not when this method runs, so
        // one wiring serves every item the holder later shows; the button itself is passed to
        // toggleCollect.
        RxViews.clicks(target)
                .a(ignored -> viewHolder.hasItem())
                .c(ignored -> viewHolder.getItem())
                .b(dto -> {
                    CollectionHelper.toggleCollect(dto, target, null, viewHolder.getHost());
                    CollectionHelper.syncCollect(dto);
                })
                .e();

        ButtonStyler.apply(target, new ConvertViewOptions());
    }

    @Override
    public void bindData(PersonalUpdateDto model, int pos) {
        // avatar
        if (!model.users.isEmpty()) {
            List<UserDto> userDtos = model.users;
            // The count comes from usernames, not users. With 3 usernames the suffix is added. The
            // second user is shown when users holds two; otherwise an empty string takes the
            // second slot.
            int userCount = model.usernames.size();
            AvatarLoader.load(userDtos.get(0), ivAvatar);
            String numberPeople = userCount > 2 ? " 等人" : "";
            String sourceText = getSourceText(model);
            // Example: with three usernames and source text X the tail is the suffix, a space,
            // then X; with two usernames and source X it is a space then X; with two usernames and
            // no source it is empty.
            String tail = TextUtils.isEmpty(sourceText) ? numberPeople : String.format(Locale.CHINA, "%s %s", numberPeople, sourceText);
            tvUsername.setItems(userDtos.get(0), userDtos.size() > 1 ? userDtos.get(1) : "", tail);
        }
        tvCreateTime.setText(model.actionTime.toDisplayText());
        onBindContent(model);
        // action
        layAction.setVisibility(isActionVisible() ? View.VISIBLE : View.GONE);
        // isActionVisible is asked twice; the layout resource and action data are set only for
        // visible rows.
        if (isActionVisible()) {
            layAction.setLayoutResId(R.layout.layout_action_all);
            layAction.setData(new PersonalUpdateActionData(model));
        }
        // menu
        ivMenu.setVisibility(shouldHideMenu(model) || isSelf() ? View.GONE : View.VISIBLE);
        // collect
        CollectionHelper.bindCollectState(model, ivCollect);
        // Own rows disable item-view clicks when the view is a ClickableView; other rows open the
        // detail page of the item bound at click time.
        if (isSelf()) {
            if (itemView instanceof ClickableView) {
                ((ClickableView) itemView).disableClick();
            }
        } else {
            RxViews.clicks(itemView)
                    .a(ignored -> hasItem())
                    .e(ignored -> openDetail(getItem()));
        }
    }

    protected void openDetail(PersonalUpdateDto model) {
        Navigator.startPersonalUpdateDetail(itemView.getContext(), model.id, model.pageName());
    }

    protected boolean isActionVisible() {
        return false;
    }

    protected String getSourceText(PersonalUpdateDto model) {
        return "";
    }

    protected void onBindContent(PersonalUpdateDto model) {

    }

    private void bindMenuClick() {
        // The popup's items are rebuilt from the current item on every click, so they reflect its
        // collect and dislike state at that moment.
        RxViews.clicks(ivMenu)
                .a(ignored -> hasItem())
                .e(ignored -> new ActionPopup(ivMenu).setItems(buildMenuItems(getItem())).show());
    }

    private List<ActionItem> buildMenuItems(PersonalUpdateDto dto) {
        List<ActionItem> items = new ArrayList<>();

        if (canCollect()) {
            items.add(CollectionHelper.buildCollectItem(dto.getCollect(), () -> {
                CollectionHelper.toggleCollect(dto, null, null, null);
                CollectionHelper.syncCollect(dto);
            }));
        }

        // Only original posts with a topic tag supply a topic id, taken from the first topic; the
        // empty default keeps the mismatch item out of buildCommonMenuItems.
        String topicId = "";
        if (dto instanceof PersonalUpdateOriginalPostDto) {
            PersonalUpdateOriginalPostDto originalPostDto = (PersonalUpdateOriginalPostDto) dto;
            if (originalPostDto.hasTopicTag()) {
                topicId = originalPostDto.topics.get(0).id;
            }
        }
        items.addAll(buildCommonMenuItems(itemView, dto, topicId));

        // Report is offered only when isFollowed is false, which by its code means the first user
        // is not the current user.
        if (!isFollowed(dto)) {
            MultiStepConfig mc = new MultiStepConfig(R.drawable.ic_messages_report, itemView.getContext().getString(R.string.report));
            items.add(new ActionItem(mc, () -> DialogHelper.showReport(itemView.getContext(), dto, getActionCallback())));
        }

        if (dto.hasDislikeReason()) {
            items.add(DislikeHelper.buildDislikeItem(dto.dislikeReasons, reason -> {
                // The row is removed from the host at once, before the dislike request is started
                // and tracked.
                getHost().removeItemAt(getItemPosition());
                PayloadDto payload = reason.payload;
                DislikeApi.dislike(dto, payload).e();
                DislikeHelper.trackDislike(payload, dto.id, reason.text, dto.pageName());
            }));
        }
        return items;
    }

    protected boolean isSelf() {
        return false;
    }

    protected boolean isFollowed(PersonalUpdateDto model) {
        // True only when at least one user exists and the first is the current user; an empty list
        // gives false.
        return !model.users.isEmpty() && CurrentUserManager.getInstance().isMe(model.users.get(0));
    }

    private boolean shouldHideMenu(PersonalUpdateDto model) {
        // the menu stays only when it has an item to offer
        if ((updateHost != null && updateHost.hideMenu()) || showCollect()) {
            return true;
        }
        if (isFollowed(model)) {
            return false;
        } else if (canCollect()) {
            return false;
        }
        return true;
    }


    public static void confirmDelete(Context context, PersonalUpdateDto dto, CancelHandle onDelete) {
        // Reposts carrying a non-empty syncCommentId get a different confirm message; every other
        // update gets the plain delete check.
        boolean maySyncDelete = dto instanceof PersonalUpdateRepostDto &&
                !TextUtils.isEmpty(((PersonalUpdateRepostDto) dto).syncCommentId);

        DialogHelper.showConfirm(context,
                maySyncDelete ? R.string.delete_personal_update_with_comment_check : R.string.delete_check,
                R.string.confirm_delete,
                () -> {
                    PersonalUpdateApi.delete(dto.updateIds).b(success -> {
                        ToastUtil.showSuccess(R.string.delete);
                        EventBus.post(new PersonalUpdateDeleteEvent(dto));
                    }).e();
                    // onDelete runs right after the delete request is started, outside its success
                    // callback, so it does not wait for the outcome.
                    if (onDelete != null) {
                        onDelete.run();
                    }
                });
    }

    protected boolean canCollect() {
        return true;
    }

    protected boolean showCollect() {
        return false;
    }

    /**
     * Null by default; the menu passes it to the report dialog.
     */
    protected CancelHandle getActionCallback() {
        return null;
    }


    public static List<ActionItem> buildCommonMenuItems(View view, PersonalUpdateDto dto, String topicId) {
        List<ActionItem> items = new ArrayList<>();
        // usernames.get(0) is read without an empty check, so dto must hold at least one username;
        // the current user's own updates get delete and nothing else.
        if (CurrentUserManager.getInstance().isMe(dto.usernames.get(0))) {
            MultiStepConfig mc = new MultiStepConfig(R.drawable.ic_messages_delete, view.getContext().getString(R.string.delete));
            items.add(new ActionItem(mc, () -> confirmDelete(view.getContext(), dto, null)));
        } else if (!dto.hasDislikeReason() && !TextUtils.isEmpty(topicId)) {
            MultiStepConfig mc = new MultiStepConfig(R.drawable.ic_messages_content_mismatch_with_topic, view.getContext().getString(R.string.multi_dialog_mismatch));
            // The item's title text is what gets sent along with the mismatch report.
            items.add(new ActionItem(mc, () -> PersonalUpdateApi.reportMismatch(dto, mc.title)
                    .b(response -> ToastUtil.show("感谢你的反馈"))
                    .e()));
        }
        return items;
    }

}
