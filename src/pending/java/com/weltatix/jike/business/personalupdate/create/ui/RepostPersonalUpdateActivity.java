/*
 * Screen for reposting a personal update: the update taken from the launching intent is shown as a
 * reference above a compose layout switched to repost mode. Content from the compose layout is
 * sent with the update through the repost API, and the screen then closes. Keyboard tracking is
 * on, anchored to the send area's height, and the soft keyboard is hidden on exit.
 */
package com.weltatix.jike.business.personalupdate.create.ui;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.personalupdate.create.ui.widget.CreatePersonalUpdateLayout;
import com.weltatix.jike.business.personalupdate.event.PersonalUpdateCommentCountEvent;
import com.weltatix.jike.business.personalupdate.event.PersonalUpdateRepostEvent;
import com.weltatix.jike.data.personalupdate.PersonalUpdateDto;
import com.weltatix.jike.global.EventBus;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.model.api.RepostApi;
import com.weltatix.jike.ui.activity.JActivity;
import com.weltatix.jike.util.StatusBarUtil;
import com.weltatix.jike.view.bind.DataBindable;

public class RepostPersonalUpdateActivity extends JActivity {
    PersonalUpdateDto personalUpdate;

    @Override
    public boolean parseIntent(Intent intent) {
        personalUpdate = Navigator.getPersonalUpdate(intent);
        // A null update yields false; initView and the repost lambda dereference personalUpdate
        // without a check, so they rely on this result.
        return personalUpdate != null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_repost_personal_update;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mLayPersonalUpdateRefer.setData(personalUpdate, false);
        mLayCreatePu.setRepost(true);
        mLayCreatePu.sendObservable().e(content -> {
            RepostApi.repost(content, personalUpdate).a(() -> {
                // Only updates with content get their local repost count raised and a count event;
                // the repost event below is posted in either case.
                if (personalUpdate.hasContent()) {
                    personalUpdate.repostCount++;
                    EventBus.post(new PersonalUpdateCommentCountEvent(personalUpdate, null));
                }
                EventBus.post(new PersonalUpdateRepostEvent());
            }).e();
            // Sits outside the callback passed to the repost call, so closing the screen does not
            // wait for that callback.
            finish();
        });
    }

    @Override
    protected boolean enableKeyboardListener() {
        return true;
    }

    @BindView(R.id.lay_create_personal_update)
    CreatePersonalUpdateLayout mLayCreatePu;
    @BindView(R.id.lay_refer)
    DataBindable<PersonalUpdateDto> mLayPersonalUpdateRefer;

    @Override
    protected int getKeyboardAnchorHeight() {
        return mLayCreatePu.getSendHeight();
    }

    @Override
    protected void onExit() {
        super.onExit();

        StatusBarUtil.hideSoftInput(mLayCreatePu);
    }
}
