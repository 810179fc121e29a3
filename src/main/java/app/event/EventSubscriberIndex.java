/*
 * Supplies EventBus with a prebuilt table that maps each subscriber class to the onEvent methods
 * it handles and the event type each one takes, so registering a subscriber does not require
 * scanning its class for annotated methods. A static initialiser fills one private map through
 * putIndex, and getSubscriberInfo only reads from it afterwards. Each entry is a
 * SimpleSubscriberInfo, and EventBus resolves its methods by name and parameter type when an
 * instance of that class registers. Nearly every handler takes the library defaults for thread,
 * priority and stickiness; only two lines set their own. A class that is not in the map yields
 * null, and EventBus then inspects that class some other way.
 */
package app.event;

import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import app.home.DiscoveryFragment;
import app.home.HomeSearchBar;

import whisper.WhisperUsersPickerHelper;

import com.weltatix.jike.bu.care.CareFragment;
import com.weltatix.jike.bu.collection.MyCollectsFragment;
import com.weltatix.jike.bu.comment.ui.CommentDetailActivity;
import com.weltatix.jike.bu.comment.ui.CommentsChatDetailActivity;
import com.weltatix.jike.bu.comment.ui.MessageActivity;
import com.weltatix.jike.bu.feed.ui.FeedMessageFragment;
import com.weltatix.jike.bu.guide.GuideLoadingActivity;
import com.weltatix.jike.bu.jcoin.gift.GiftRecordListFragment;
import com.weltatix.jike.bu.main.ui.MainActivity;
import com.weltatix.jike.bu.main.ui.mytopics.MyTopicsFragment;
import com.weltatix.jike.bu.main.ui.topicdetail.TopicActivity;
import com.weltatix.jike.bu.main.ui.topicdetail.TopicHeaderPresenter;
import com.weltatix.jike.bu.main.ui.topicdetail.fragment.TopicDetailStoryWallFragment;
import com.weltatix.jike.bu.main.ui.topicdetail.TopicSubscribeButton;
import com.weltatix.jike.bu.media.card.MediaCardActivity;
import com.weltatix.jike.bu.media.ui.MediaPluginFragment;
import com.weltatix.jike.bu.personal.card.PersonalCardPresenter;
import com.weltatix.jike.personal.gallery.PersonalGalleryAdapter;
import com.weltatix.jike.personal.gallery.PersonalPageGalleryStoryContainer;
import com.weltatix.jike.bu.personal.ui.PersonalPagePostFragment;
import com.weltatix.jike.bu.personal.ui.PersonalViewPagerActivity;
import com.weltatix.jike.bu.personal.ui.EditPersonalInfoFragment;
import com.weltatix.jike.bu.personal.ui.PersonalPageFragment;
import com.weltatix.jike.bu.personalupdate.ui.FollowingsFeedFragment;
import com.weltatix.jike.bu.personalupdate.ui.PostsHeaderPresenter;
import com.weltatix.jike.bu.search.ui.SearchActivity;
import com.weltatix.jike.bu.search.ui.SearchPagerPresenter;
import com.weltatix.jike.business.setting.ui.SettingsFragment;
import com.weltatix.jike.business.setting.ui.SpecialWatchingFragment;
import com.weltatix.jike.bu.story.ui.StoryPagerActivity;
import com.weltatix.jike.bu.story.ui.StorySingleActivity;
import com.weltatix.jike.bu.story.ui.presenter.StoryListPresenter;
import com.weltatix.jike.bu.storycalendar.StoryCalendarFragment;
import com.weltatix.jike.bu.web.hybrid.handler.ReceiveUsersEvent;
import com.weltatix.jike.bu.web.hybrid.handler.WebViewVisibilityEvent;
import com.weltatix.jike.bu.web.hybrid.handler.RefreshDataHandler;
import com.weltatix.jike.bu.web.ui.WebActivity;

import app.comment.input.BaseCommentHolder;
import app.comment.input.CommentEventHolder;
import app.comment.input.CommentEventSubscriber;

import app.gallery.PictureMessage;

import java.util.HashMap;
import java.util.Map;

import app.gift2.GiftTarget;

import personal.respect.PersonalRespectFragment;
import personal.respect.RespectViewModel;

import app.user2.UserIdsHolder;
import app.user2.UserContainer;

import app.story.publish.StoryWithFlag;
import app.story.publish.StoryHolder;
import app.story.publish.Tally;

import org.greenrobot.eventbus.ThreadMode;

import app.personal.BlockStateViewModel;

import care.CareEvent;

import app.feed3.UserCardView;

import comment.ui.CommentAdapter;

import app.comment.view.CommentPanel;

import app.dialog3.DialogHolder;

import app.ui.finduser.FindUserAdapter;

import holder.SuggestionEntry;

import mediacard.MediaCardAdapter;

import app.setting.mute.MuteListFragment;

import search.SearchPlaceholderHolder;

import feed2.SectionAdapter;

import app.post.compose.SendingPostManager;

import app.topic.item.TopicSubscriptionItem;

/** Index of event subscriber classes and their onEvent methods. */
public class EventSubscriberIndex implements SubscriberInfoIndex {

    /**
     * Keyed by the exact subscriber Class, not by any superclass or interface, so a subclass that
     * registers finds no entry here unless it is listed itself. It is written only inside the
     * static block below and only read afterwards. The JVM's class-initialisation rules therefore
     * make every entry visible before getSubscriberInfo can run on any thread.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // Must be assigned before the first putIndex call below. If those calls ran first,
        // putIndex would throw a NullPointerException during class initialisation, and every later
        // use of the class would fail. A plain HashMap is enough because no entry is added or
        // removed after this block.
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // Every entry follows one pattern: the subscriber class, then true so EventBus goes on to
        // its superclass after this class's methods, then an array naming each handler. The
        // two-argument SubscriberMethodInfo means ThreadMode.POSTING, priority 0 and non-sticky,
        // so the handler runs on whichever thread posted the event. Because every method is named
        // onEvent, only the parameter type tells the overloads apart. Each type must match a
        // declared onEvent exactly, or EventBus throws when it builds this class's method list.
        putIndex(new SimpleSubscriberInfo(BlockStateViewModel.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.message.BlockUserEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(CareFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", CareEvent.class),
        }));

        // One class can handle several event types, and each line maps to a separate onEvent
        // overload. UserResponseState also appears in nine other entries, among them
        // MyTopicsFragment, SettingsFragment, DiscoveryFragment and MainActivity, so a single post
        // of it reaches every registered instance of each of those classes.
        putIndex(new SimpleSubscriberInfo(PersonalRespectFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", userdata.UserAttachment.class),
            new SubscriberMethodInfo("onEvent", app.user2.UserResponseState.class),
            new SubscriberMethodInfo("onEvent", app.personal.BooleanOptions.class),
        }));

        putIndex(new SimpleSubscriberInfo(wallet.WalletFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", recharge.RechargeSuccessEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(MyTopicsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.user2.UserResponseState.class),
            new SubscriberMethodInfo("onEvent", topic.TopicHolder.class),
        }));

        putIndex(new SimpleSubscriberInfo(PersonalCardPresenter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", WebViewVisibilityEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(PostsHeaderPresenter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.personal.BooleanOptions.class),
            new SubscriberMethodInfo("onEvent", app.user2.UserResponseState.class),
            new SubscriberMethodInfo("onEvent", UserIdsHolder.class),
            new SubscriberMethodInfo("onEvent", Tally.class),
        }));

        // Shows how posts fan out. One GiftTarget post reaches CommentAdapter, StoryListPresenter,
        // CommentDetailActivity, SectionAdapter, MessageActivity and GiftRecordListFragment, but
        // each only while one of its instances is registered. Once a class has an entry, EventBus
        // calls only the methods listed in its array, so an onEvent overload left out of its array
        // is never invoked.
        putIndex(new SimpleSubscriberInfo(CommentAdapter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", event.CommentUpdateEvent.class),
            new SubscriberMethodInfo("onEvent", app.user2.UgcMessageWithSender.class),
            new SubscriberMethodInfo("onEvent", event.HostIndexEvent.class),
            new SubscriberMethodInfo("onEvent", event.CommentTopEvent.class),
            new SubscriberMethodInfo("onEvent", UserIdsHolder.class),
            new SubscriberMethodInfo("onEvent", GiftTarget.class),
            new SubscriberMethodInfo("onEvent", event.SenderFlagEvent.class),
            new SubscriberMethodInfo("onEvent", event.CommentFlagged.class),
        }));

        // This entry shares CommentUpdateEvent, CommentTopEvent and UgcMessageWithSender with
        // other comment-related entries, and each post goes to all of them. Every priority in this
        // index is 0, so nothing here ranks one subscriber ahead of another, and the order of
        // lines within an array does not rank handlers either.
        putIndex(new SimpleSubscriberInfo(CommentEventSubscriber.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", event.CommentTopEvent.class),
            new SubscriberMethodInfo("onEvent", app.media.state.MediaItem.class),
            new SubscriberMethodInfo("onEvent", PictureMessage.class),
            new SubscriberMethodInfo("onEvent", app.user2.UgcMessageWithSender.class),
            new SubscriberMethodInfo("onEvent", event.CommentUpdateEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(StoryListPresenter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", GiftTarget.class),
        }));

        // StoryWithFlag is handled by this class, StoryCalendarFragment and
        // PersonalPageGalleryStoryContainer. A change to what that event carries therefore affects
        // all three onEvent overloads.
        putIndex(new SimpleSubscriberInfo(StorySingleActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", StoryWithFlag.class),
        }));

        putIndex(new SimpleSubscriberInfo(WebActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.shortcut.ShortcutUrl.class),
            new SubscriberMethodInfo("onEvent", app.user2.UgcMessageWithSender.class),
        }));

        putIndex(new SimpleSubscriberInfo(TopicSubscribeButton.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.user2.TopicWithSender.class),
        }));

        putIndex(new SimpleSubscriberInfo(RespectViewModel.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.user2.UserResponseState.class),
            new SubscriberMethodInfo("onEvent", app.user2.RespectHolder.class),
            new SubscriberMethodInfo("onEvent", app.user2.RespectWrapper.class),
        }));

        putIndex(new SimpleSubscriberInfo(SearchPagerPresenter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.lifecycle.TabSwitchEvent.class),
        }));

        // The only three-argument SubscriberMethodInfo. ThreadMode.MAIN makes EventBus deliver
        // FirstImageLoadedEvent on the Android main thread: when the event is posted from a
        // background thread, EventBus hands it over to the main thread first. Priority stays 0 and
        // delivery is not sticky.
        putIndex(new SimpleSubscriberInfo(MediaCardActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.holder.FirstImageLoadedEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(TopicSubscriptionItem.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.user2.TopicWithSender.class),
        }));

        putIndex(new SimpleSubscriberInfo(UserCardView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.user2.UserWithSender.class),
        }));

        putIndex(new SimpleSubscriberInfo(TopicActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.user2.UserResponseState.class),
        }));

        putIndex(new SimpleSubscriberInfo(PersonalGalleryAdapter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.message.MessageHolder.class),
            new SubscriberMethodInfo("onEvent", app.route.ItemHolder.class),
        }));

        putIndex(new SimpleSubscriberInfo(WhisperUsersPickerHelper.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", ReceiveUsersEvent.class),
        }));

        // FollowingsFeedFragment and PersonalPageFragment both handle tab.ScrollToTopEvent, and
        // FollowingsFeedFragment and MuteListFragment both handle app.user3.UserLogin. A single
        // post of either type reaches each class that has an instance registered at that moment.
        putIndex(new SimpleSubscriberInfo(FollowingsFeedFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", events.FeedRefreshEvent.class),
            new SubscriberMethodInfo("onEvent", tab.TabRefreshEvent.class),
            new SubscriberMethodInfo("onEvent", app.user3.UserLogin.class),
            new SubscriberMethodInfo("onEvent", tab.ScrollToTopEvent.class),
            new SubscriberMethodInfo("onEvent", app.personal.BooleanOptions.class),
        }));

        putIndex(new SimpleSubscriberInfo(CommentDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", event.CommentTopEvent.class),
            new SubscriberMethodInfo("onEvent", event.CommentFlagged.class),
            new SubscriberMethodInfo("onEvent", event.HostIndexEvent.class),
            new SubscriberMethodInfo("onEvent", GiftTarget.class),
        }));

        putIndex(new SimpleSubscriberInfo(BaseCommentHolder.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", event.CommentUpdateEvent.class),
            new SubscriberMethodInfo("onEvent", PictureMessage.class),
        }));

        putIndex(new SimpleSubscriberInfo(MediaPluginFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.media.state.UgcMessageHolder.class),
            new SubscriberMethodInfo("onEvent", app.media.state.MediaItem.class),
            new SubscriberMethodInfo("onEvent", app.media.state.MediaContextHolder.class),
            new SubscriberMethodInfo("onEvent", app.media.state.UgcMessageWithSenderHolder.class),
            new SubscriberMethodInfo("onEvent", app.media.state.MediaBundle.class),
        }));

        putIndex(new SimpleSubscriberInfo(TopicHeaderPresenter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.user2.TopicWithSender.class),
        }));

        putIndex(new SimpleSubscriberInfo(MyCollectsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.user2.CollectionUpdateEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(SpecialWatchingFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.user2.UserHolder.class),
        }));

        putIndex(new SimpleSubscriberInfo(PersonalPagePostFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.personal.BooleanOptions.class),
            new SubscriberMethodInfo("onEvent", app.route.ItemHolder.class),
            new SubscriberMethodInfo("onEvent", app.user3.UgcMessageState.class),
            new SubscriberMethodInfo("onEvent", UserContainer.class),
        }));

        putIndex(new SimpleSubscriberInfo(FindUserAdapter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.sharing.FindUserSender.class),
        }));

        putIndex(new SimpleSubscriberInfo(CommentPanel.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", event.CommentSenderEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(SectionAdapter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.user2.UgcMessageWithSender.class),
            new SubscriberMethodInfo("onEvent", event.CommentUpdateEvent.class),
            new SubscriberMethodInfo("onEvent", app.media.state.MediaItem.class),
            new SubscriberMethodInfo("onEvent", app.user2.TopicWithSender.class),
            new SubscriberMethodInfo("onEvent", app.message.MessageHolder.class),
            new SubscriberMethodInfo("onEvent", UserIdsHolder.class),
            new SubscriberMethodInfo("onEvent", app.user2.UserHolder.class),
            new SubscriberMethodInfo("onEvent", app.post.PostState.class),
            new SubscriberMethodInfo("onEvent", GiftTarget.class),
        }));

        // The longest array. Each of these eleven event types maps to its own onEvent overload in
        // PersonalPageFragment. A new event type handled there needs a matching line added here,
        // or EventBus will not call that overload while this entry exists.
        putIndex(new SimpleSubscriberInfo(PersonalPageFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.personal.SelfProfileUpdateEvent.class),
            new SubscriberMethodInfo("onEvent", app.personal.PersonalRefreshEvent.class),
            new SubscriberMethodInfo("onEvent", app.user2.UserStatsChangeEvent.class),
            new SubscriberMethodInfo("onEvent", app.story.publish.SelfStatsChangeEvent.class),
            new SubscriberMethodInfo("onEvent", app.user2.UserProfileLoadedEvent.class),
            new SubscriberMethodInfo("onEvent", app.user2.UserInfoChangedEvent.class),
            new SubscriberMethodInfo("onEvent", app.message.UserUpdateEvent.class),
            new SubscriberMethodInfo("onEvent", app.user2.UserDecorationEvent.class),
            new SubscriberMethodInfo("onEvent", app.user3.MuteEvent.class),
            new SubscriberMethodInfo("onEvent", app.user2.UserRelationEvent.class),
            new SubscriberMethodInfo("onEvent", tab.ScrollToTopEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(SettingsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.user2.UserResponseState.class),
        }));

        putIndex(new SimpleSubscriberInfo(StoryCalendarFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", StoryWithFlag.class),
        }));

        putIndex(new SimpleSubscriberInfo(FeedMessageFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.user2.UserResponseState.class),
        }));

        putIndex(new SimpleSubscriberInfo(MessageActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.message.MessageHolder.class),
            new SubscriberMethodInfo("onEvent", app.user3.UgcMessageState.class),
            new SubscriberMethodInfo("onEvent", event.HostIndexEvent.class),
            new SubscriberMethodInfo("onEvent", event.CommentSenderEvent.class),
            new SubscriberMethodInfo("onEvent", app.user2.UgcMessageWithSender.class),
            new SubscriberMethodInfo("onEvent", app.post.PostState.class),
            new SubscriberMethodInfo("onEvent", GiftTarget.class),
        }));

        putIndex(new SimpleSubscriberInfo(CommentsChatDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", event.CommentTopEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(HomeSearchBar.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", SearchPlaceholderHolder.class),
        }));

        putIndex(new SimpleSubscriberInfo(DiscoveryFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.user2.UserResponseState.class),
            new SubscriberMethodInfo("onEvent", care.HomemadeFeedChangedEvent.class),
            new SubscriberMethodInfo("onEvent", search.ActivityTabsChangedEvent.class),
            new SubscriberMethodInfo("onEvent", app.search.SearchRefreshEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(PersonalPageGalleryStoryContainer.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", StoryHolder.class),
            new SubscriberMethodInfo("onEvent", StoryWithFlag.class),
            new SubscriberMethodInfo("onEvent", app.story.publish.Index.class),
        }));

        putIndex(new SimpleSubscriberInfo(RefreshDataHandler.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.shortcut.ShortcutState.class),
        }));

        putIndex(new SimpleSubscriberInfo(GuideLoadingActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.shortcut.ShortcutToggle.class),
        }));

        putIndex(new SimpleSubscriberInfo(EditPersonalInfoFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.personal.BooleanOptions.class),
        }));

        putIndex(new SimpleSubscriberInfo(GiftRecordListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", GiftTarget.class),
        }));

        putIndex(new SimpleSubscriberInfo(PersonalViewPagerActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", userdata.UserAttachment.class),
        }));

        putIndex(new SimpleSubscriberInfo(StoryPagerActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", event.NextStoryEvent.class),
            new SubscriberMethodInfo("onEvent", app.story.publish.Toggle.class),
        }));

        // PostState is handled by SendingPostManager, SectionAdapter, MessageActivity and
        // PersonalPagePostFragment's neighbours only where listed. Here it is delivered on the
        // posting thread like every default entry.
        putIndex(new SimpleSubscriberInfo(SendingPostManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.post.PostState.class),
        }));

        putIndex(new SimpleSubscriberInfo(CommentEventHolder.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", event.CommentTopEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(TopicDetailStoryWallFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.user2.UserResponseState.class),
        }));

        // The DialogHolder line is the only sticky subscription. Its five arguments are thread
        // mode POSTING, priority 0 and sticky true. When MainActivity registers, EventBus
        // immediately delivers the most recent DialogHolder sent with postSticky, if there is one,
        // and then delivers later posts as usual. The other five handlers in this array use the
        // defaults.
        putIndex(new SimpleSubscriberInfo(MainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.media.state.MediaContextHolder.class),
            new SubscriberMethodInfo("onEvent", app.user2.UserResponseState.class),
            new SubscriberMethodInfo("onEvent", DialogHolder.class, ThreadMode.POSTING, 0, true),
            new SubscriberMethodInfo("onEvent", app.route.PageRequest.class),
            new SubscriberMethodInfo("onEvent", userdata.UserAttachment.class),
            new SubscriberMethodInfo("onEvent", xmas.XmasMainEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(SearchActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", SuggestionEntry.class),
        }));

        putIndex(new SimpleSubscriberInfo(MediaCardAdapter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.media.state.MediaItem.class),
            new SubscriberMethodInfo("onEvent", app.holder.ValueHolder.class),
        }));

        // Last entry of the static block. Nothing else writes to the map, so the set of indexed
        // classes is fixed once class initialisation finishes.
        putIndex(new SimpleSubscriberInfo(MuteListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", app.user3.UserLogin.class),
        }));

    }

    /**
     * Keys each info by its own getSubscriberClass, so a key always matches the class its info
     * describes. HashMap.put replaces an earlier value, so listing the same class twice would keep
     * only the later array. As written, each class appears once.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    /**
     * EventBus calls this while collecting subscriber methods for a class that is registering. It
     * asks again for each superclass in turn when the entry allows it and no earlier entry already
     * supplied that superclass's info. A null argument finds no key in this map and returns null.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Looks up the exact class only. Asking for a subclass of an indexed class, such as a
        // subclass of CommentAdapter, returns null here even though CommentAdapter itself is
        // present.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        // A hit returns the shared SimpleSubscriberInfo from the map, so every registration of
        // that class gets the same info object.
        if (info != null) {
            return info;
        } else {
            // Null tells EventBus that this index has nothing for the class. EventBus then tries
            // any other index it was given and, with its default settings, falls back to scanning
            // that class's methods by reflection.
            return null;
        }
    }
}
