package start

import android.content.Intent
import android.content.pm.PermissionInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.Manifest
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.camera3.CameraContainerFragment
import com.weltatix.jike.R
import app.net.NetworkManager
import com.weltatix.jike.bu.comment.ui.MessageActivity
import com.weltatix.jike.bu.live.LiveBroadcasterActivity
import com.weltatix.jike.bu.live.LiveForegroundService
import com.weltatix.jike.bu.live.LiveRecommendListFragment
import com.weltatix.jike.bu.live.LiveViewPagerFragment
import com.weltatix.jike.bu.live.ShareLiveCardActivity
import com.weltatix.jike.component.navigator.RgFragHubActivity
import com.weltatix.jike.library.data.server.meta.live.LiveRoom
import com.weltatix.jike.bu.media.MediaService
import com.weltatix.jike.bu.media.ui.MediaPluginFragment
import com.weltatix.jike.business.comment.ui.PersonalUpdate2MessageActivity
import com.weltatix.jike.business.lbs.ui.PoiAroundOriginalPostsActivity
import com.weltatix.jike.bu.personalupdate.create.ui.CreatePostActivity
import com.weltatix.jike.bu.personalupdate.ui.PeepPostActivity
import com.weltatix.jike.bu.personalupdate.ui.PopularPersonalUpdateActivity
import com.weltatix.jike.bu.story.ui.StoryGetCameraPermissionActivity
import com.weltatix.jike.bu.story.ui.StoryIntroductionActivity
import com.weltatix.jike.business.picture.ui.StoryAvatarGeneratorActivity
import com.weltatix.jike.component.navigator.FullScreenFragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import start.views as allViews
import app.common.BusManager
import app.holder.ValueHolder
import com.weltatix.jike.bu.media.card.MediaCardActivity
import com.weltatix.jike.bu.media.domain.MediaCard
import mediacard.MediaCardList
import org.robolectric.Robolectric
import android.content.ComponentName
import android.media.AudioManager
import app.services.ServiceLocator
import com.google.gson.JsonObject
import com.weltatix.jike.bu.main.ui.MainActivity
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost
import com.weltatix.jike.library.widget.view.DimImageView
import media.playback.MediaPlayerHolder
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import stubserver.PostingMediaRoutes
import com.weltatix.jike.view.widget.MediaAreaLayout
import com.weltatix.jike.bu.media.domain.MediaParam

/** Components of part posting-media that the manifest registers, each started as the system starts it. */
class PostingMediaComponentsStartTest : PostingMediaFlow() {

    /**
     * The audio service that MediaClient binds: started, it shows its media notification; a track sent to it is
     * prepared and played, a pause and the notification's stop broadcast are told back to the client.
     */
    @Test
    fun audioServicePlaysPausesAndStops() {
        val url = "http://127.0.0.1/audio/track.mp3"
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(5000, 0))
        val service = Robolectric.buildService(MediaService::class.java).create().get()
        assertEquals("media", shadowOf(service).lastForegroundNotification.channelId)

        val told = mutableListOf<String>()
        val client = Messenger(Handler(Looper.getMainLooper()) { told.add("${it.what} ${it.data.getBoolean("mediaPlaying")}"); true })
        val to = Messenger(service.onBind(Intent(app, MediaService::class.java)))
        fun send(what: Int, data: Bundle = Bundle()) = to.send(Message.obtain(null, what).apply { this.data = data; replyTo = client })
        send(101, Bundle().apply { putString("url", url); putSerializable("headerMap", HashMap<String, String>()) })
        assertTrue(told.toString(), until { told == listOf("201 true") })
        send(102)
        assertTrue(told.toString(), until { told.last() == "201 false" })
        send(101)
        assertTrue(told.toString(), until { told.last() == "201 true" })
        app.sendBroadcast(Intent("com.weltatix.jike.action.MEDIA_STOP"))
        assertTrue(told.toString(), until { told.last() == "203 false" })
    }

    /**
     * The audio service asked to restart its track after the notification's stop leaves the stopped player alone: its
     * state reply is the one idle, and the player stays stopped (a seek there is the device's error -38, which puts the
     * player in its error state and tells the client once more that it went idle).
     */
    @Test
    fun audioServiceRestartAfterStopLeavesThePlayerStopped() {
        val url = "http://127.0.0.1/audio/track.mp3"
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(5000, 0))
        // As on a device, a call in a wrong state puts the player in its error state and calls its error listener.
        var player: ShadowMediaPlayer? = null
        ShadowMediaPlayer.setCreateListener { _, shadow -> shadow.invalidStateBehavior = ShadowMediaPlayer.InvalidStateBehavior.EMULATE; player = shadow }
        val service = Robolectric.buildService(MediaService::class.java).create().get()

        val told = mutableListOf<String>()
        val client = Messenger(Handler(Looper.getMainLooper()) { told.add("${it.what} ${it.data.getBoolean("mediaPlaying")}"); true })
        val to = Messenger(service.onBind(Intent(app, MediaService::class.java)))
        fun send(what: Int, data: Bundle = Bundle()) = to.send(Message.obtain(null, what).apply { this.data = data; replyTo = client })
        send(101, Bundle().apply { putString("url", url); putSerializable("headerMap", HashMap<String, String>()) })
        assertTrue(told.toString(), until { told == listOf("201 true") })
        app.sendBroadcast(Intent("com.weltatix.jike.action.MEDIA_STOP"))
        assertTrue(told.toString(), until { told.last() == "203 false" })
        send(105)
        send(104)
        assertTrue(told.toString(), until { told.size >= 3 })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("201 true", "203 false", "203 false"), told)
        assertEquals(ShadowMediaPlayer.State.STOPPED, player!!.state)
    }

    /**
     * A post's music on home: its audio card's play button has MainActivity hand the track to MediaClient, which binds
     * the audio service and plays the server's file; the mini player shows it, and the media notification names it with
     * a pause button. The mini player's play button pauses it (the notification then offers play); a second post's card
     * joins the queue, and the next button plays the queue's next track, the first again; headphones pulled out (the
     * becoming-noisy broadcast) pause it, the track staying the player's.
     */
    @Test
    fun postsMusicPlaysInTheMiniPlayerWhichPausesSkipsAndPausesForHeadphones() {
        signIn("13800001953")
        val singer = server.state().phoneAccount("86", "13800001954")
        val topic = server.state().addTopic("音乐圈", "").get("id").asString
        val cover = "data:image/png;base64," + java.util.Base64.getEncoder().encodeToString(picture(android.graphics.Color.GREEN, "cover.png").readBytes())
        val (first, second) = listOf("晴天", "稻香").map { title ->
            val audio = JsonObject().apply {
                addProperty("title", title); addProperty("author", "歌手"); addProperty("key", server.part(PostingMediaRoutes::class.java).addFile(byteArrayOf(1)))
                add("image", JsonObject().apply { addProperty("picUrl", cover) })
            }
            server.state().addPost(singer, "一首$title", topic, 39.9, 116.4).apply { add("linkInfo", JsonObject().apply { addProperty("title", title); add("audio", audio) }) }
        }
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(600_000, 0) }
        mediaServiceBound()
        // A fresh install's queue is empty (this JVM's earlier tests leave theirs in the radio's memory).
        media.playback.RadioModeManager.mediaList.clear()
        driver.launch()
        val home = follow(MainActivity::class.java)
        val player = MediaPlayerHolder.getPlayer()
        fun fragments(m: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> = m.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
        val mini = fragments(home.supportFragmentManager).filterIsInstance<MediaPluginFragment>().single().requireView()
        val title = mini.findViewById<android.widget.TextView>(R.id.tvTitle)
        val notifications = shadowOf(app.getSystemService(android.app.NotificationManager::class.java))
        fun notified(track: String, button: Int) = notifications.getNotification(2001)?.let {
            it.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)?.toString() == track && it.actions[0].title == app.getString(button)
        } == true
        fun param(post: JsonObject) = MediaParam(ServiceLocator.json.fromJson(post.toString(), OriginalPost::class.java))
        fun playFromCard(post: JsonObject) {
            val text = post.get("content").asString
            // The feed is scrolled down to the post (the newest shows first).
            val feed = shownLists(home).single { it.javaClass.name.contains("RecommendFragment") }
            assertTrue(StartDriver.visibleTexts(home).toString(), until { shown(home, text) != null || run { drag(feed, -300); false } })
            find<DimImageView>(find<MediaAreaLayout>(rowOf(shown(home, text)!!))!!)!!.performClick()
        }

        playFromCard(first)
        assertTrue(until { player.isPlaying(param(first)) && title.isShown && title.text == "晴天" && notified("晴天", R.string.accessibility_pause) })
        mini.findViewById<View>(R.id.ivMediaPlay).performClick()
        assertTrue(until { !player.isPlaying(param(first)) && player.media?.param == param(first) && notified("晴天", R.string.accessibility_play) })

        playFromCard(second)
        assertTrue(until { player.isPlaying(param(second)) && title.text == "稻香" && notified("稻香", R.string.accessibility_pause) })
        mini.findViewById<View>(R.id.ivMediaNext).performClick()
        assertTrue(until { player.isPlaying(param(first)) && title.text == "晴天" && notified("晴天", R.string.accessibility_pause) })

        app.sendBroadcast(Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY))
        assertTrue(until { !player.isPlaying(param(first)) && player.media?.param == param(first) && notified("晴天", R.string.accessibility_play) })
    }

    /** The story introduction, over the signed-in user's avatar: its button opens the story camera with the screen's own extras; opened from home it only closes. */
    @Test
    fun storyIntroductionOpensTheStoryCamera() {
        signIn("13800001941")
        val intro = StartDriver.buildActivity(StoryIntroductionActivity::class.java, Intent(app, StoryIntroductionActivity::class.java).putExtra("topicId", "t1")).setup().get()
        assertEquals(listOf("开始拍摄"), StartDriver.visibleTexts(intro))
        assertStoryCameraOpened(intro, R.id.tvEnter)

        val fromHome = StartDriver.buildActivity(StoryIntroductionActivity::class.java, Intent(app, StoryIntroductionActivity::class.java).putExtra("fromHome", true)).setup().get()
        fromHome.findViewById<View>(R.id.tvEnter).performClick()
        assertTrue(fromHome.isFinishing)
    }

    /** The camera permission page: with the camera and microphone granted, its button opens the story camera. */
    @Test
    fun cameraPermissionPageOpensTheStoryCamera() {
        // The device's own permissions, which the permission screen describes (Robolectric's package manager has none).
        listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO).forEach {
            shadowOf(app.packageManager).addPermissionInfo(PermissionInfo().apply { name = it; packageName = "android" })
        }
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val page = StartDriver.buildActivity(StoryGetCameraPermissionActivity::class.java, Intent(app, StoryGetCameraPermissionActivity::class.java).putExtra("topicId", "t1")).setup().get()
        assertEquals(listOf("开启相机权限"), StartDriver.visibleTexts(page))
        assertStoryCameraOpened(page, R.id.tvGetPermission)
    }

    /**
     * The older posts screens: another user's posts under their name (by "username"), and the popular posts, the most
     * commented first, leaving out posts nobody commented on.
     */
    @Test
    fun peepAndPopularPostsShowTheServersPosts() {
        signIn("13800001942")
        val state = server.state()
        val peer = state.phoneAccount("86", "13800001943").apply { screenName = "路人甲" }
        state.addPost(peer, "路人的旧动态", 31.2, 121.4)
        val talked = state.addPost(peer, "大家都在聊", 31.2, 121.4)
        state.addComment(peer, talked.get("id").asString, "第一条评论")
        val peep = open(Intent(app, PeepPostActivity::class.java).putExtra("username", peer.username), PeepPostActivity::class.java)
        assertTrue(StartDriver.visibleTexts(peep).toString(), until { StartDriver.visibleTexts(peep).containsAll(listOf("路人甲", "路人的旧动态", "大家都在聊")) })

        val popular = open(Intent(app, PopularPersonalUpdateActivity::class.java), PopularPersonalUpdateActivity::class.java)
        assertTrue(StartDriver.visibleTexts(popular).toString(), until { "大家都在聊" in StartDriver.visibleTexts(popular) })
        assertTrue("路人的旧动态" !in StartDriver.visibleTexts(popular))
    }

    /** The older posts screen for a user the server does not know: its profile and posts requests fail without stopping the app. */
    @Test
    fun peepPostsOfAnUnknownUserShowTheRetryView() {
        signIn("13800001944")
        val errors = mutableListOf<Throwable>()
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler { errors += it }
        try {
            val peep = open(Intent(app, PeepPostActivity::class.java).putExtra("username", "nobody"), PeepPostActivity::class.java)
            assertTrue("no retry text", until { StartDriver.visibleTexts(peep).any { it.startsWith("加载不成功") } })
            assertEquals("a failure crashes the app", emptyList<Throwable>(), errors)
        } finally {
            io.reactivex.plugins.RxJavaPlugins.setErrorHandler(null)
        }
    }

    /** A personal update by its id: the screen asks the server for its message and opens that post's page, then closes. */
    @Test
    fun personalUpdateOpensItsMessagesPage() {
        val account = signIn("13800001944")
        val post = server.state().addPost(account, "动态里的那条消息", 31.2, 121.4)
        val screen = driver.start(Intent(app, PersonalUpdate2MessageActivity::class.java).putExtra("id", post.get("id").asString))
        val page = follow(MessageActivity::class.java)
        assertTrue(textsShowing(page, "动态里的那条消息").contains("动态里的那条消息"))
        assertTrue(screen.isFinishing)
    }

    /** The older posts at a place ("id"): its header and title name the place, its posts come from the server, its button opens the editor; no id closes it. */
    @Test
    fun olderPlacePageListsThePlacesPosts() {
        val account = signIn("13800001971")
        val park = server.part(PostingMediaRoutes::class.java).addPlace("朝阳公园", "北京市朝阳区", 39.94, 116.47)
        server.state().addPost(account, "公园的银杏", 39.94, 116.47).add("poi", park.deepCopy())
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val page = open(Intent(app, PoiAroundOriginalPostsActivity::class.java).putExtra("id", park.get("poiId").asString), PoiAroundOriginalPostsActivity::class.java)
        val want = listOf("公园的银杏", "北京市朝阳区", "朝阳公园")
        assertTrue(textsShowing(page, *want.toTypedArray()).containsAll(want))
        page.findViewById<ViewGroup>(R.id.lay_container).getChildAt(0).performClick()
        follow(CreatePostActivity::class.java)
        assertTrue(StartDriver.buildActivity(PoiAroundOriginalPostsActivity::class.java, Intent(app, PoiAroundOriginalPostsActivity::class.java)).create().get().isFinishing)
    }

    /** A live room's share card, the room handed in "data" as the app parses it: shows the room's title and its host. */
    @Test
    fun liveShareCardShowsTheRoom() {
        signIn("13800001945")
        val json = """{"id":"live1","title":"周末的直播","status":"LIVING","user":{"id":"u1","username":"u1","screenName":"主播小王"}}"""
        val room = NetworkManager.gson.fromJson(json, LiveRoom::class.java)
        val card = open(Intent(app, ShareLiveCardActivity::class.java).putExtra("data", room), ShareLiveCardActivity::class.java)
        assertTrue(textsShowing(card, "周末的直播", "主播小王").containsAll(listOf("周末的直播", "主播小王")))
    }

    /** The recommended live rooms, in the fragment host: each of the server's rooms shows its title and its host. */
    @Test
    fun recommendedLivesShowTheServersRooms() {
        val host = signIn("13800001946").apply { screenName = "主播老李" }
        server.state().addLive(host, "夜跑直播")
        val page = open(route.Navigator.createFragmentIntent(app, LiveRecommendListFragment::class.java), RgFragHubActivity::class.java)
        assertTrue(textsShowing(page, "夜跑直播", "主播老李").containsAll(listOf("夜跑直播", "主播老李")))
    }

    /** A live room as its viewer sees it, in the fragment host: the pager opens the server's room with its host, its viewers' count and its chat. */
    @Test
    fun liveRoomShowsItsChatFromTheServer() {
        val host = signIn("13800001948").apply { screenName = "主播小周" }
        val live = server.state().addLive(host, "周末读书")
        server.state().addLiveChat(live.get("id").asString, host, "欢迎来到直播间", null)
        signIn("13800001949").screenName = "观众阿明"
        val page = open(route.Navigator.createFragmentIntent(app, LiveViewPagerFragment::class.java), RgFragHubActivity::class.java)
        val want = listOf("主播小周", "1 人在线", "主播小周：欢迎来到直播间")
        assertTrue(textsShowing(page, *want.toTypedArray()).containsAll(want))
    }

    /**
     * The host's live room ("create"): the host's room created on the server counts down from 3, then starts there (the
     * foreground service keeps it, the host shows); the stop button, confirmed, ends it, and its summary shows the title.
     */
    @Test
    fun hostCountsDownStartsAndEndsTheLiveRoom() {
        val host = signIn("13800001950").apply { screenName = "主播阿杰" }
        val live = server.state().addLive(host, "周五夜聊").apply { addProperty("status", "CREATED") }
        val room = open(Intent(app, LiveBroadcasterActivity::class.java).putExtra("create", true), LiveBroadcasterActivity::class.java)
        assertTrue(textsShowing(room, "3").contains("3"))
        assertTrue(until { live.get("status").asString == "LIVING" && shown(room, "主播阿杰") != null })
        assertEquals(LiveForegroundService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        room.findViewById<View>(R.id.ivLiveStop).performClick()
        assertTrue(until { latestDialog()?.isShowing == true })
        latestDialog()!!.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(until { live.get("status").asString == "FINISHED" })
        assertTrue(textsShowing(room, "周五夜聊").contains("周五夜聊"))
    }

    /** A host with no created room who opens the live room ("create"): the server has none to start, the screen closes. */
    @Test
    fun liveRoomWithoutACreatedRoomCloses() {
        signIn("13800001952")
        val room = driver.start(Intent(app, LiveBroadcasterActivity::class.java).putExtra("create", true))
        assertTrue(until { room.isFinishing })
    }

    /** The live service's foreground notification, tapped, reopens the host's room by its id: the room streams and shows its host. */
    @Test
    fun liveNotificationReopensTheHostsRoom() {
        val host = signIn("13800001951").apply { screenName = "主播小林" }
        val id = server.state().addLive(host, "清晨跑步").get("id").asString
        val service = Robolectric.buildService(LiveForegroundService::class.java, Intent(app, LiveForegroundService::class.java).putExtra("id", id)).create().startCommand(0, 1).get()
        val tap = shadowOf(shadowOf(service).lastForegroundNotification.contentIntent).savedIntent
        assertEquals(id, tap.getStringExtra("id"))
        val room = open(tap, LiveBroadcasterActivity::class.java)
        assertTrue(textsShowing(room, "主播小林", "0 人在线").containsAll(listOf("主播小林", "0 人在线")))
    }

    /** Robolectric runs the ":media" process in this one: a bind to the media service reaches the real service's messenger. */
    private fun mediaServiceBound() {
        val service = Robolectric.buildService(MediaService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MediaService::class.java), service.onBind(Intent(app, MediaService::class.java)))
    }

    private fun assertStoryCameraOpened(screen: Activity, button: Int) {
        screen.findViewById<View>(button).performClick()
        var opened: Intent? = null
        assertTrue(until { shadowOf(screen).nextStartedActivity?.also { opened = it } != null })
        assertEquals(CameraContainerFragment::class.java, opened!!.getSerializableExtra("fragment_hub"))
        assertEquals("story", opened!!.getStringExtra("tabName"))
        assertEquals("t1", opened!!.getStringExtra("topicId"))
    }

    /** The offer to record a new avatar in the story diary (opened after an avatar change): 好的 makes a picture of the avatar and opens the story editor with it. */
    @Test
    fun avatarStoryOfferOpensTheStoryEditor() {
        givePhoneTextureLimit()
        val red = java.util.Base64.getEncoder().encodeToString(picture(android.graphics.Color.RED, "red.png").readBytes())
        server.state().phoneAccount("86", "13800001953").profile.add("avatarImage", JsonObject().apply { addProperty("picUrl", "data:image/png;base64,$red") })
        signIn("13800001953")
        val offer = open(Intent(app, StoryAvatarGeneratorActivity::class.java), StoryAvatarGeneratorActivity::class.java)
        val ok = { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { d -> find<android.widget.TextView>(d.window!!.decorView) { it.text.toString() == "好的" } } }
        assertTrue(until { ok() != null })
        ok()!!.performClick()
        val story = driver.follow(20_000) { it is FullScreenFragmentActivity && it.findViewById<View>(R.id.tvPublish)?.isShown == true }
        assertTrue("${driver.trail}", offer.isFinishing && story is FullScreenFragmentActivity)
    }

    /** The media card page, opened with the sticky card list that its code reads (no version opens it): its card holds the message and where it is from. */
    @Test
    fun mediaCardPageShowsItsCard() {
        // Closed, the page pauses the player, which binds the media service.
        mediaServiceBound()
        BusManager.postSticky(MediaCardList(listOf(MediaCard().apply { content = "一首好听的歌"; publisherInfo = "来自 音乐圈" })))
        val page = open(Intent(app, MediaCardActivity::class.java), MediaCardActivity::class.java)
        assertTrue(until { allViews(page.window.decorView).filterIsInstance<android.widget.TextView>().map { it.text.toString() }.containsAll(listOf("一首好听的歌", "来自 音乐圈")) })
    }

    /**
     * The media card page with three cards: the front card swiped away (the swipe hands its position to the list), the
     * next card comes to the front at full size and without the offset it had behind.
     */
    @Test
    fun mediaCardPageBringsTheNextCardToTheFront() {
        mediaServiceBound()
        // The page blurs the screen below it (home), or closes.
        signIn("13800002410")
        driver.launch()
        follow(MainActivity::class.java)
        BusManager.postSticky(MediaCardList(listOf("第一首", "第二首", "第三首").map { MediaCard().apply { content = it; publisherInfo = "来自 音乐圈" } }))
        val page = open(Intent(app, MediaCardActivity::class.java), MediaCardActivity::class.java)
        val cards = allViews(page.window.decorView).filterIsInstance<androidx.recyclerview.widget.RecyclerView>().single()
        // The front card is the list's last child: the back cards are added first.
        fun front() = cards.getChildAt(cards.childCount - 1)
        fun texts(v: View) = allViews(v).filterIsInstance<android.widget.TextView>().map { it.text.toString() }
        assertTrue(until { cards.childCount == 3 && "第一首" in texts(front()) })
        BusManager.post(ValueHolder(0))
        assertTrue(until { cards.childCount == 2 && "第二首" in texts(front()) })
        assertEquals(listOf(1f, 1f, 0f), front().run { listOf(scaleX, scaleY, translationY) })
    }
}
