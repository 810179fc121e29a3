/*
 * Shows one personal update with its comment thread: the update is fetched by the id from the
 * intent, drawn as a list header by a view holder chosen by its action, and followed by paged
 * comments. Both comment loaders take their pages from loadComments, which fetches the update only
 * while none is held. On a successful load it runs setupComments, which only acts the first time:
 * it starts the load-more helper, binds the header, registers for update events and builds the
 * menu. The held update is shared state read by the header, menu, counts, tracking and comment
 * sending, and several of these assume it has already been loaded.
 */
package com.weltatix.jike.business.comment.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.weltatix.jike.R;
import com.weltatix.jike.business.comment.ui.presenter.CommentActionCallback;
import com.weltatix.jike.business.comment.ui.presenter.CommentCountCallback;
import com.weltatix.jike.business.comment.ui.presenter.CommentDetailHelper;
import com.weltatix.jike.business.comment.ui.presenter.CommentListLoader;
import com.weltatix.jike.business.comment.ui.presenter.CommentLoadMoreHelper;
import com.weltatix.jike.business.comment.ui.presenter.CommentPresenter;
import com.weltatix.jike.business.comment.ui.presenter.CommentReplyCallback;
import com.weltatix.jike.business.comment.ui.presenter.PersonalUpdateListener;
import com.weltatix.jike.business.event.UpdateEventBus;
import com.weltatix.jike.business.event.UpdateEventListener;
import com.weltatix.jike.business.personalupdate.event.PersonalUpdateCommentCountEvent;
import com.weltatix.jike.business.personalupdate.ui.PersonalUpdateViewHolderFactory;
import com.weltatix.jike.business.personalupdate.ui.viewholder.PersonalUpdateBaseViewHolder;
import com.weltatix.jike.business.personalupdate.ui.viewholder.PersonalUpdateCommentViewHolder;
import com.weltatix.jike.business.personalupdate.ui.viewholder.PersonalUpdateCustomTopicCreatedViewHolder;
import com.weltatix.jike.business.personalupdate.ui.viewholder.PersonalUpdateOriginalPostViewHolder;
import com.weltatix.jike.business.personalupdate.ui.viewholder.PersonalUpdateRepostViewHolder;
import com.weltatix.jike.business.personalupdate.ui.viewholder.PersonalUpdateSecondRepostViewHolder;
import com.weltatix.jike.business.personalupdate.ui.viewholder.PersonalUpdateViewHolder;
import com.weltatix.jike.data.comment.BaseCommentDto;
import com.weltatix.jike.data.comment.PersonalUpdateCommentDto;
import com.weltatix.jike.data.comment.PersonalUpdateCommentListResponseDto;
import com.weltatix.jike.data.comment.PersonalUpdateCommentResponseDto;
import com.weltatix.jike.data.personalupdate.PersonalUpdateDto;
import com.weltatix.jike.data.personalupdate.PersonalUpdateOriginalPostDto;
import com.weltatix.jike.dialog.DialogHelper;
import com.weltatix.jike.global.CurrentUserManager;
import com.weltatix.jike.global.GlobalBus;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.lib.framework.ViewHolderHost;
import com.weltatix.jike.lib.toast.ToastHelper;
import com.weltatix.jike.model.api.PersonalUpdateApi;
import com.weltatix.jike.model.api.PersonalUpdateCommentApi;

import io.reactivex.h_2;

import java.util.HashMap;
import java.util.Map;

public class PersonalUpdateDetailActivity extends CommentListActivity<PersonalUpdateCommentDto, PersonalUpdateCommentListResponseDto> implements CommentActionCallback, CommentCountCallback, CommentReplyCallback {

    /**
     * Id read from the intent; it is used only for the first fetch, and later requests use
     * personalUpdate.id.
     */
    private String updateId;
    String pageName;
    /**
     * Null until the first load succeeds; it is set inside loadComments and then read by most
     * callbacks.
     */
    PersonalUpdateDto personalUpdate;
    private PersonalUpdateViewHolder viewHolder;
    private CommentPresenter commentPresenter;
    /**
     * Created once in setupComments and null until then, so loadMore and loadFrom depend on the
     * first load having finished.
     */
    private CommentLoadMoreHelper<PersonalUpdateCommentDto, PersonalUpdateCommentListResponseDto> commentLoader;
    private CommentDetailHelper interactionHelper;
    /**
     * Kept from onCreateOptionsMenu so that inflateMenu can fill it later, once the update has
     * arrived.
     */
    private Menu menu;
    /**
     * Header view holder factories keyed by the update's action string. bindViewHolder looks one
     * up by personalUpdate.action, so the action must be one of the keys put in the initializer
     * below.
     */
    private Map<String, PersonalUpdateViewHolderFactory> viewHolderFactories = new HashMap<>();
    private final UpdateEventListener updateListener = new PersonalUpdateListener(this);

    {
        // Each factory builds an anonymous holder that redraws the whole header through
        // refreshHeader when its data changes and reports inDetail as true. CREATE_COMMENT reuses
        // the repost layout and, like the two repost actions, gets bindRepostStyle. expandContent
        // is forced on for the repost, original post and second repost holders.
        viewHolderFactories.put("CREATE_COMMENT", new PersonalUpdateViewHolderFactory(R.layout.list_item_personal_update_repost, (View view, ViewHolderHost host) -> {
            PersonalUpdateCommentViewHolder holder = new PersonalUpdateCommentViewHolder(view, host) {
                @Override
                public void onDataChanged() {
                    PersonalUpdateDetailActivity.this.refreshHeader();
                }

                @Override
                protected boolean inDetail() {
                    return true;
                }
            };
            holder.prepareDetail();
            holder.bindRepostStyle();
            return holder;
        }));
        viewHolderFactories.put("CREATE_REPOST", new PersonalUpdateViewHolderFactory(R.layout.list_item_personal_update_repost, (View view, ViewHolderHost host) -> {
            PersonalUpdateRepostViewHolder holder = new PersonalUpdateRepostViewHolder(view, host) {
                @Override
                public void onDataChanged() {
                    PersonalUpdateDetailActivity.this.refreshHeader();
                }

                @Override
                protected boolean inDetail() {
                    return true;
                }

                @Override
                protected boolean expandContent() {
                    return true;
                }
            };
            holder.prepareDetail();
            holder.bindRepostStyle();
            return holder;
        }));
        viewHolderFactories.put("CUSTOM_TOPIC_CREATED", new PersonalUpdateViewHolderFactory(R.layout.list_item_personal_update_topics, (View view, ViewHolderHost host) -> {
            PersonalUpdateCustomTopicCreatedViewHolder holder = new PersonalUpdateCustomTopicCreatedViewHolder(view, host) {
                @Override
                public void onDataChanged() {
                    PersonalUpdateDetailActivity.this.refreshHeader();
                }

                @Override
                protected boolean inDetail() {
                    return true;
                }
            };
            holder.prepareDetail();
            return holder;
        }));
        viewHolderFactories.put("CREATE_ORIGINAL_POST", new PersonalUpdateViewHolderFactory(R.layout.list_item_personal_update_original_post, (View view, ViewHolderHost host) -> {
            PersonalUpdateOriginalPostViewHolder holder = new PersonalUpdateOriginalPostViewHolder(view, host) {
                @Override
                public void onDataChanged() {
                    PersonalUpdateDetailActivity.this.refreshHeader();
                }

                @Override
                protected boolean inDetail() {
                    return true;
                }

                @Override
                protected boolean expandContent() {
                    return true;
                }
            };
            holder.prepareDetail();
            return holder;
        }));
        viewHolderFactories.put("PERSONAL_UPDATE_REPOST", new PersonalUpdateViewHolderFactory(R.layout.list_item_personal_update_second_repost, (View view, ViewHolderHost host) -> {
            PersonalUpdateSecondRepostViewHolder holder = new PersonalUpdateSecondRepostViewHolder(view, host) {
                @Override
                public void onDataChanged() {
                    PersonalUpdateDetailActivity.this.refreshHeader();
                }

                @Override
                protected boolean inDetail() {
                    return true;
                }

                @Override
                protected boolean expandContent() {
                    return true;
                }
            };
            holder.prepareDetail();
            holder.bindRepostStyle();
            return holder;
        }));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_personal_update_detail;
    }

    @Override
    public boolean parseIntent(Intent intent) {
        // Returns true only when a non-empty id was extracted; the page name and the scroll flag
        // are optional and default to null and false.
        pageName = intent.getStringExtra("pageName");
        updateId = Navigator.extractId(intent);
        commentController.setScrollToComment(intent.getBooleanExtra("scrollComment", false));
        return !TextUtils.isEmpty(updateId);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Whichever of this method and setupComments runs second does the actual inflation,
        // because inflateMenu needs both the menu and the update.
        this.menu = menu;
        inflateMenu();
        return true;
    }

    private void inflateMenu() {
        // The size check makes the menu inflate only once, even though both callers can reach this
        // point.
        if (personalUpdate == null || menu == null || menu.size() != 0) {
            return;
        }
        // The update counts as mine when its first user is the current user, and an empty users
        // list means it is not mine. Owners get the delete menu. Other users get the interact menu
        // for an original post with a topic tag, and the report menu otherwise.
        boolean mine = !personalUpdate.users.isEmpty() && CurrentUserManager.getInstance().isMe(personalUpdate.users.get(0));
        boolean isInteract = personalUpdate instanceof PersonalUpdateOriginalPostDto && ((PersonalUpdateOriginalPostDto) personalUpdate).hasTopicTag();
        getMenuInflater().inflate(mine ? R.menu.delete : isInteract ? R.menu.interact_personal : R.menu.report, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.menu_delete:
                // finish is passed as the callback, so the screen closes when confirmDelete
                // invokes it.
                PersonalUpdateBaseViewHolder.confirmDelete(this, personalUpdate, this::finish);
                break;
            case R.id.menu_report:
                DialogHelper.showReport(this, personalUpdate);
                break;
            case R.id.menu_mismatch:
                PersonalUpdateApi.feedback(personalUpdate, getString(R.string.multi_dialog_mismatch))
                        .b(response -> {
                            ToastHelper.show("\u611f\u8c22\u4f60\u7684\u53cd\u9988");
                        })
                        .e();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the first load never completed, since it is only created in setupComments.
        if (interactionHelper != null) {
            interactionHelper.release();
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        commentPresenter = new CommentPresenter(commentController, this);
        // This list loader takes its pages from loadComments, the same source as the load-more
        // helper, so every page request also goes through the update fetch and the setupComments
        // step.
        recyclerView = new CommentListLoader<PersonalUpdateCommentDto, PersonalUpdateCommentListResponseDto>(commentController) {
            @Override
            protected h_2<PersonalUpdateCommentListResponseDto> loadPage(Object lastKey) {
                return loadComments(lastKey);
            }
        }.createRecyclerView();
        commentPresenter.attach(recyclerView);
        adapter = commentPresenter.createAdapter();
        mLayRefresh.setRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        loadData();
    }

    private h_2<PersonalUpdateCommentListResponseDto> loadComments(Object lastKey) {
        // When the update is already held it is reused. Otherwise it is fetched by updateId,
        // tagged with pageName and stored in personalUpdate before use. Every page then calls
        // setupComments, which does real work only the first time, and then lists comments by the
        // update's own id after lastKey.
        return (personalUpdate != null
                ? h_2.b(personalUpdate)
                : PersonalUpdateApi.get(updateId).c(dto -> {
                    dto.setPageName(pageName);
                    return dto;
                }).b(dto -> {
                    personalUpdate = dto;
                }))
                .b(dto -> {
                    setupComments(dto);
                    return PersonalUpdateCommentApi.listComments(dto.id, lastKey);
                });
    }

    private void setupComments(PersonalUpdateDto dto) {
        // The null check makes this a one-time setup; later pages from loadComments pass straight
        // through.
        if (commentLoader == null) {
            commentController.attachInput(mLayInput);
            commentLoader = new CommentLoadMoreHelper<PersonalUpdateCommentDto, PersonalUpdateCommentListResponseDto>(commentController, this) {
                @Override
                protected h_2<PersonalUpdateCommentListResponseDto> loadPage(Object lastKey) {
                    return loadComments(lastKey);
                }
            };
            commentLoader.start();

            // Built from the dto of the first successful load, and released in onDestroy.
            interactionHelper = new CommentDetailHelper(this, commentController.inputLayout, dto);
            // bindViewHolder reads personalUpdate, which is already set at this point on both the
            // fetched path and the reused path.
            bindViewHolder();
            // Registered here and again in onResume, while onPause unregisters it.
            UpdateEventBus.getInstance().register(updateListener, dto);
            // Covers the case where the options menu was created before the update arrived.
            inflateMenu();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        UpdateEventBus.getInstance().unregister(updateListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips registration until setupComments has run, so the first registration always happens
        // in setupComments.
        if (commentLoader != null && personalUpdate != null) {
            UpdateEventBus.getInstance().register(updateListener, personalUpdate);
        }
    }

    private void bindViewHolder() {
        // The header is inflated into the recycler view with the adapter as its host, bound at
        // once and then added as a list header; onHeaderBound is called only after it has been
        // added.
        viewHolder = viewHolderFactories.get(personalUpdate.action).create(LayoutInflater.from(this), recyclerView, adapter);
        refreshHeader();
        commentController.addHeader(viewHolder.rootView);

        commentPresenter.onHeaderBound();
    }

    @Override
    public void loadFrom(int position) {
        commentLoader.loadFrom(position);
    }

    @Override
    public void onCommentClick(BaseCommentDto comment) {
        // Passes the page name and the lowercased action, so for example CREATE_REPOST becomes
        // create_repost.
        Navigator.openComment(this, comment, personalUpdate.pageName(), personalUpdate.action.toLowerCase());
    }

    @Override
    public void refreshHeader() {
        // Binds at position 0 because the update is the only list header.
        viewHolder.bindData(personalUpdate, 0);
        viewHolder.bindStatus(personalUpdate);
    }

    @Override
    public void onCommentCountChanged(int countDelta, boolean newComment) {
        // Scrolls only for a newly added comment, never for a negative delta from a removal.
        // Example: with 4 comments, delta 1 and newComment true scroll to the comments, set the
        // count to 5, redraw the header and post the count event with this adapter. Delta -1 only
        // drops the count to 3 and redraws.
        if (countDelta > 0 && newComment) {
            scrollToComments();
        }
        if (personalUpdate != null) {
            personalUpdate.commentCount += countDelta;
            refreshHeader();
            GlobalBus.post(new PersonalUpdateCommentCountEvent(personalUpdate, adapter));
        }
    }

    @Override
    public void onHeaderEvent(int type, Object data) {
        // Events that arrive before the header is bound are dropped.
        if (viewHolder != null) {
            viewHolder.onEvent(type, data);
        }
    }

    @Override
    public void loadMore() {
        commentLoader.loadMore();
    }

    @Override
    public h_2<BaseCommentDto> sendComment(String sourceId, String content, boolean newTopic) {
        // Posts under the loaded update's id and page name. The response data is cast to
        // PersonalUpdateCommentDto to fit the declared BaseCommentDto result.
        return PersonalUpdateCommentApi.createComment(sourceId, personalUpdate.id, content, personalUpdate.pageName())
                .c((PersonalUpdateCommentResponseDto response) -> (PersonalUpdateCommentDto) response.data);
    }

    @Override
    public String getCommentType() {
        return "PERSONAL_UPDATE";
    }

    @Override
    public Map<String, Object> getTrackParams() {
        // Without an update, the parent's params are returned unchanged. With one, a new map holds
        // only the lowercased action under type, so the parent's params are left out.
        Map<String, Object> map = personalUpdate != null ? new HashMap<>() : super.getTrackParams();
        if (personalUpdate != null) {
            map.put("type", personalUpdate.action.toLowerCase());
        }
        return map;
    }

}
