/*
 * Builds a developer screen that gathers debug switches and shortcuts: choosing the API
 * environment, toggling stored debug flags, opening debug fragments and web pages, posting a test
 * notification, forcing a push vendor, and joining or leaving topics in bulk. Most controls are
 * wired in initViews by binding click or text streams through RxLifecycleUtil to this activity.
 * Most settings are read from and written to Global.storeService() under string keys, so the
 * screen shows the stored values when it reopens. The topic scan keeps per-page progress in shared
 * fields and calls itself page by page, disabling its own controls while it runs.
 */
package com.weltatix.jike.business.debug.ui

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.DatePicker
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import butterknife.BindView
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent
import com.weltatix.jike.R
import com.weltatix.jike.business.core.viewholder.event.ItemInfoEvent
import com.weltatix.jike.business.debug.domain.DebugSettings
import com.weltatix.jike.business.debug.ui.jenkins.DebugJenkinsFragment
import com.weltatix.jike.business.debug.ui.picture.DebugPictureFragment
import com.weltatix.jike.business.debug.ui.video.DebugVideoEntryActivity
import com.weltatix.jike.business.login.ui.PreLoginActivity
import com.weltatix.jike.business.main.ui.MainActivity
import com.weltatix.jike.business.main.ui.MainUserHelper
import com.weltatix.jike.business.socket.SocketClient
import com.weltatix.jike.business.upgrade.UpgradeManager
import com.weltatix.jike.core.Global
import com.weltatix.jike.core.domain.SuccessResponse
import com.weltatix.jike.core.function.Func
import com.weltatix.jike.core.ui.DialogUtils
import com.weltatix.jike.core.ui.ToastUtil
import com.weltatix.jike.core.util.AppUtil
import com.weltatix.jike.core.util.DateUtils2
import com.weltatix.jike.core.util.RomUtil
import com.weltatix.jike.core.util.ScreenUtil
import com.weltatix.jike.core.util.VendorUtil
import com.weltatix.jike.library.data.server.meta.configs.ApiEnv
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.event.LoginEvent
import com.weltatix.jike.global.AccountManager
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.global.event.AppBus
import com.weltatix.jike.ktx.common.color
import com.weltatix.jike.ktx.common.stringArray
import com.weltatix.jike.model.api.PushRegistration
import com.weltatix.jike.model.api.RxTopic
import com.weltatix.jike.model.api.TopicListRequest
import com.weltatix.jike.model.api.TopicOperation
import com.weltatix.jike.network.HttpConfig
import com.weltatix.jike.ui.activity.RgActivity
import com.weltatix.jike.util.ChoiceDialogUtil
import com.weltatix.jike.util.NotificationUtil
import com.weltatix.jike.util.RxLifecycleUtil
import com.weltatix.jike.util.ViewUtils
import com.weltatix.jike.view.widget.FanShapeProgressBar
import com.weltatix.jike.view.widget.RgSettingTab
import com.weltatix.jike.widget.view.poptext.PopTextView
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import java.io.File
import java.util.Calendar
import java.util.Locale
import java.util.Random

class DebugActivity : RgActivity() {

    @BindView()
    lateinit var tvToolbarAction: TextView
    @BindView()
    lateinit var layContainer: ViewGroup
    @BindView()
    lateinit var layEnv: RgSettingTab
    @BindView
    lateinit var layItemInfo: RgSettingTab
    @BindView
    lateinit var layDebugTopicInfo: RgSettingTab
    @BindView()
    lateinit var etWeb: EditText
    @BindView()
    lateinit var etMarket: EditText
    @BindView()
    lateinit var tvUserInfo: TextView
    @BindView()
    lateinit var spinnerPush: Spinner
    @BindView()
    lateinit var spinnerAction: Spinner
    @BindView()
    lateinit var btnTopicAction: View
    @BindView()
    lateinit var cbOnlyOfficial: CheckBox
    @BindView()
    lateinit var tvSubscribeTopicsOutput: TextView
    @BindView()
    lateinit var jumpText: PopTextView
    @BindView()
    lateinit var btnUpgrade: TextView
    @BindView()
    lateinit var progressBar: FanShapeProgressBar
    @BindView()
    lateinit var btnErrorNetworkNotification: TextView
    @BindView()
    lateinit var btnNotification: View

    @BindView
    lateinit var tabRecommend: RgSettingTab
    @BindView
    lateinit var tabPersonalUpdate: RgSettingTab

    /**
     * Holds the trimmed text of etWeb, replaced on every text change, so the open-web button uses
     * the latest input; it stays empty until the user types.
     */
    private var webUrl = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_debug
    }

    /**
     * The screen opens only when the screen debug mode check or the app's debuggable check returns
     * true.
     */
    override fun isDebugAllowed(intent: Intent): Boolean {
        return ScreenUtil.isDebugMode() || AppUtil.isDebuggable()
    }

    override fun hasToolbar(): Boolean {
        return true
    }

    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)
        // The toolbar action is labelled for Jenkins and opens DebugJenkinsFragment; its click
        // stream is bound to this activity through RxLifecycleUtil.
        tvToolbarAction.text = getString(R.string.activity_debug_jenkins)
        tvToolbarAction.setTextColor(color(R.color.jike_text_dark_gray))
        RxLifecycleUtil.bind(RxView.clicks(tvToolbarAction)
                .b { Navigator.openFragment(activity(), DebugJenkinsFragment::class.java) }, this)
                .subscribe()
    }

    @SuppressLint("CheckResult")
    override fun initViews() {
        ViewUtils.setupContainer(layContainer)

        RxLifecycleUtil.bind(RxView.clicks(findViewById(R.id.btn_debug_video)), this).subscribe { Navigator.start(this, Intent(this, DebugVideoEntryActivity::class.java)) }

        // Environment names come from the stored "env_list" object; a missing object or host list
        // gives an empty mutable list instead of null.
        val envList = Global.storeService().getObject<ApiEnv>("env_list", ApiEnv::class.java)
                ?.hosts?.map { it.name }.orEmpty().toMutableList()

        // Shows the current environment before the list is edited.
        layEnv.setSettingsValue(ScreenUtil.currentEnv())
        // "prod" is put first when the stored list lacks it, so the chooser always has at least
        // one entry; for example, a stored ["dev", "beta"] becomes ["prod", "dev", "beta"].
        if (!envList.contains("prod")) {
            envList.add(0, "prod")
        }
        RxLifecycleUtil.bind(RxView.clicks(layEnv), this).subscribe {
            ChoiceDialogUtil.showList(layEnv.context, envList, "选择测试环境", DialogInterface.OnClickListener { _, which ->
                val envName = envList[which]
                layEnv.setSettingsValue(envName)
                // The chosen name is persisted under "env". The socket client is then pointed at
                // the URL that HttpConfig.apiUrl returns, and a toast confirms the switch.
                Global.storeService().put("env", envName)
                val socketUrl = HttpConfig.apiUrl("https://io.app.example")
                SocketClient.updateUrl(socketUrl)
                ToastUtil.show(String.format("已变更为%s环境", envName))
            })
        }

        // Each switch is first set from DebugSettings and then given a Consumer that writes the
        // new state back.
        layItemInfo.isChecked = DebugSettings.showItemInfo
        layItemInfo.swCheckAction = ItemInfoToggle
        layDebugTopicInfo.isChecked = DebugSettings.isTopicInfoEnabled()
        layDebugTopicInfo.swCheckAction = DebugTopicToggle

        // Characters up to the space code point, which includes whitespace and control characters,
        // are trimmed from both ends.
        RxLifecycleUtil.bind(RxTextView.afterTextChangeEvents(etWeb), this).subscribe { event -> webUrl = event.b().toString().trim { it <= ' ' } }
        // Prefilled from the same "debug_market" key that MarketInputListener writes, so the value
        // survives reopening the screen.
        etMarket.setText(Global.storeService().get("debug_market", ""))
        RxLifecycleUtil.bind(RxTextView.afterTextChangeEvents(etMarket), this).subscribe(MarketInputListener)
        RxLifecycleUtil.bind(RxView.clicks(findViewById(R.id.btn_open_web)), this).subscribe { Navigator.openUrl(this, webUrl) }
        RxLifecycleUtil.bind(RxView.clicks(findViewById(R.id.btn_hybrid)), this).subscribe { Navigator.openUrl(this, "https://h5-beta.app.example/sdk-example") }
        // Each click flips the user info block between visible and gone.
        RxLifecycleUtil.bind(RxView.clicks(findViewById(R.id.btn_user_info)), this).subscribe { tvUserInfo.visibility = if (tvUserInfo.visibility == View.VISIBLE) View.GONE else View.VISIBLE }
        RxLifecycleUtil.bind(RxView.clicks(findViewById(R.id.btn_debug_wmp)), this).subscribe { Navigator.openFragment(this, DebugWxMiniProgramFragment::class.java) }
        tvUserInfo.text = buildUserInfo()

        val platforms = stringArray(R.array.push_platforms)
        val customPushVendor = Global.storeService().get("custom_push_vendor", "")
        // indexOf gives -1 when the stored vendor matches no entry; in that case the spinner keeps
        // its default position.
        val selectedIndex = platforms.toList().indexOf(customPushVendor)
        if (selectedIndex >= 0) {
            spinnerPush.setSelection(selectedIndex)
        }
        spinnerPush.onItemSelectedListener = PushVendorSelectListener()
        findViewById<View>(R.id.btn_crash).setOnClickListener(CrashClickListener)

        // Posts a local notification that mimics a tapped push. The intent carries fromPush, the
        // launch method and a jike URL, and the builder uses the "chat" channel with a raw sound
        // resource.
        btnNotification.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val rid = RomUtil.getRomInfo()
                ToastUtil.show(rid)
                val notificationIntent = Intent(activity(), MainActivity::class.java)
                notificationIntent.putExtra("fromPush", true)
                notificationIntent.putExtra("appLaunchMethod", "tap_notification")
                notificationIntent.putExtra("url", "jike://page.jk/topic/57cd1ba6014acc120013792c")
                // The same random number is used as the PendingIntent request code and as the
                // notification id passed to NotificationUtil.show.
                val rc = Random().nextInt()
                var soundUri = String.format("%s://%s/raw/%s", ContentResolver.SCHEME_ANDROID_RESOURCE, Global.app().packageName, "notification_sound_chat")
                var notification = NotificationUtil.createNotificationBuilder(activity(), "chat", Uri.parse(soundUri))
                        .c("这是一条测试通知")
                        .a("标题")
                        .b("内容")
                        .a(PendingIntent.getActivity(activity(), rc, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT))
                        .a(true)
                        .c(this@DebugActivity.color(R.color.jike_notification_small_icon))
                        .build()
                NotificationUtil.show(activity(), rc, notification)
            }
        })
        // Position 0 means join and position 1 means leave; the click handler below depends on
        // this order.
        val actions = arrayOf("加入", "退出")
        spinnerAction.adapter = ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, actions)
        RxLifecycleUtil.bind(RxView.clicks(btnTopicAction), this).subscribe {
            val isSubscribe = spinnerAction.selectedItemPosition == 0
            // Asks for confirmation first; only the OK button starts the scan.
            DialogUtils.show(DialogUtils.createBuilder(this@DebugActivity).b(String.format(Locale.CHINA, "确认要%s所有圈子？", if (isSubscribe) "加入" else "退出"))
                    .a(R.string.ok, DialogInterface.OnClickListener { _, _ ->
                        val topicHandler = object : Func<Int, Observable<List<Topic>>> {
                            // Receives the offset to query from. Joining pages through all topics
                            // by offset, while leaving pages through the current user's subscribed
                            // list.
                            override fun call(iteratedCount: Int): Observable<List<Topic>> {
                                return if (isSubscribe) {
                                    RxTopic.queryTopics(TopicOperation.builder().offset(iteratedCount).build())
                                } else {
                                    // The leave branch asks from the number of topics kept in the
                                    // subscribed list so far, since left topics drop out of it.
                                    RxTopic.listSubscribed(TopicListRequest(iteratedCount, MainUserHelper.currentUsername()))
                                }
                            }
                        }
                        // This is the target raw status for the scan: 2 when joining and 0 when
                        // leaving. TopicMatcher skips topics already at this status, and
                        // TopicSubscriber requests it.
                        val subscribedStatus = if (isSubscribe) 2 else 0
                        // Starts at offset 0 with a running count of 0, and reads the checkbox
                        // once for the whole scan.
                        scanTopics(topicHandler, subscribedStatus, 0, 0, cbOnlyOfficial.isChecked)
                        // Locks the action spinner, checkbox and button until scanTopics meets an
                        // empty page and re-enables them.
                        setControlsEnabled(false)
                    })
                    .b(R.string.cancel, null))
        }

        // The label reflects the stored "upgrade_fake" flag, which defaults to false.
        btnUpgrade.text = String.format(Locale.CHINA, "%s版本更新", if (Global.storeService().get<Boolean>("upgrade_fake", false)) "关闭" else "打开")
        RxLifecycleUtil.bind(RxView.clicks(btnUpgrade), this).subscribe {
            val isOpen = Global.storeService().get<Boolean>("upgrade_fake", false)
            // Stores the inverse of the current flag and rebuilds the label from that new value.
            Global.storeService().put("upgrade_fake", !isOpen)
            btnUpgrade.text = String.format(Locale.CHINA, "%s版本更新", if (!isOpen) "关闭" else "打开")
        }

        // The red and green buttons move counter up or down by one and animate jumpText to the new
        // value, passing true for increments and false for decrements.
        jumpText.text = "0"

        RxLifecycleUtil.bind(RxView.clicks(findViewById(R.id.red)), this).subscribe {
            counter += 1
            jumpText.animateText(counter.toString(), true)
        }

        RxLifecycleUtil.bind(RxView.clicks(findViewById(R.id.green)), this).subscribe {
            counter -= 1
            jumpText.animateText(counter.toString(), false)
        }

        RxLifecycleUtil.bind(RxView.clicks(findViewById(R.id.btn_open_yellow_page)), this).subscribe { Navigator.openUrl(activity(), "https://h5.app.example/examples-entry/#/") }

        RxLifecycleUtil.bind(RxView.clicks(findViewById(R.id.btn_debug_design_dialog)), this).subscribe { Navigator.openFragment(this, DebugDesignDialogFragment::class.java) }

        RxLifecycleUtil.bind(RxView.clicks(findViewById(R.id.btn_load_patch)), this).subscribe(LoadPatchListener)
        RxLifecycleUtil.bind(RxView.clicks(findViewById(R.id.btn_clean_patch)), this).subscribe(CleanPatchListener)
        RxLifecycleUtil.bind(RxView.clicks(findViewById(R.id.btn_recommend_ab_test)), this).subscribe { Navigator.openFragment(this, DebugRecommendAbTestFragment::class.java) }
        RxLifecycleUtil.bind(RxView.clicks(findViewById(R.id.btn_coordinate)), this).subscribe { Navigator.openFragment(this, DebugLocationFragment::class.java) }
        RxLifecycleUtil.bind(RxView.clicks(findViewById(R.id.btn_picture)), this).subscribe { Navigator.openFragment(this, DebugPictureFragment::class.java) }
        RxLifecycleUtil.bind(RxView.clicks(findViewById(R.id.btn_debug_explore_date)), this).subscribe {
            // Reuses the date that DatePickerListener stores in yyyy-MM-dd form; when parsing
            // gives null, the picker starts from now.
            val dateStr = Global.storeService().get<String>("debug_explore_date", "")
            var calendar = DateUtils2.parse(dateStr, "yyyy-MM-dd")
            if (calendar == null) {
                calendar = DateUtils2.now()
            }
            // Calendar months are zero-based, as are DatePickerDialog's, so the month is passed on
            // unchanged.
            DialogUtils.showDialog(DatePickerDialog(activity(), 0, DatePickerListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)))
        }
        RxLifecycleUtil.bind(RxView.clicks(findViewById(R.id.btn_pre_login)), this).subscribe { Navigator.launch(activity(), PreLoginActivity::class.java) }
        progressBar.progress = 0.2f

        // Sets the button text from a flag. It is handed to NetworkNotificationListener so the
        // label follows each toggle.
        val updateNotificationText = { show: Boolean ->
            btnErrorNetworkNotification.text = if (show) "开启网络错误提醒" else "关闭网络错误提醒"
        }
        // The initial label comes from the stored flag, which is false when absent.
        updateNotificationText(Global.storeService().get<Boolean>("rgwatcher_show_error_network_notification", false))
        RxLifecycleUtil.bind(RxView.clicks(btnErrorNetworkNotification), this).subscribe(NetworkNotificationListener(updateNotificationText))

        RxLifecycleUtil.bind(RxView.clicks(findViewById(R.id.btn_local_server)), this).subscribe { Navigator.openLocalServer(this) }
        RxLifecycleUtil.bind(RxView.clicks(findViewById(R.id.btn_debug_chat)), this).subscribe { Navigator.openFragment(this, DebugChatFragment::class.java) }
        RxLifecycleUtil.bind(RxView.clicks(findViewById(R.id.btn_install)), this).subscribe {
            // Installs the APK at UpgradeManager.apkPath(). When no file exists there, a toast
            // names the missing path and nothing is installed.
            val file = File(UpgradeManager.apkPath())
            if (!file.exists()) {
                ToastUtil.show(String.format("%s 不存在", file.absolutePath))
                return@subscribe
            }
            Navigator.installApk(activity(), file)
        }

        RxLifecycleUtil.bind(RxView.clicks(findViewById(R.id.btn_debug_span)), this).subscribe { Navigator.openFragment(this, DebugSpanFragment::class.java) }
        RxLifecycleUtil.bind(RxView.clicks(findViewById(R.id.btn_jiguang_login)), this).subscribe { Navigator.openFragment(this, DebugJiguangLoginFragment::class.java) }

        // Here the switch actions are attached before the stored states are applied, the reverse
        // of the order used for the item info switches above.
        tabPersonalUpdate.swCheckAction = PersonalUpdateToggle
        tabRecommend.swCheckAction = RecommendToggle
        tabPersonalUpdate.isChecked = DebugSettings.isPersonalUpdateEnabled()
        tabRecommend.isChecked = DebugSettings.isRecommendEnabled()
    }

    /**
     * Lists the current user's screen name, username, id and phone number, one per line, followed
     * by the push setup. When the pull service is enabled it shows "pull" with an empty id;
     * otherwise it shows the push vendor and its registration id.
     */
    private fun buildUserInfo(): String {
        val user = AccountManager.instance().currentUser()
        val pushUseGoEasy = Global.pullService().isEnabled(Global.app())
        val sb = StringBuilder()
        sb.append(String.format("screenName: %s", user.screenName())).append("\n")
                .append(String.format("username: %s", user.username)).append("\n")
                .append(String.format("id: %s", user.id)).append("\n")
                .append(String.format("mobilePhoneNumber: %s %s", user.areaCode, user.mobilePhoneNumber)).append("\n")
                .append("\n")
                .append(String.format("PushService(%s): %s",
                        if (pushUseGoEasy) "pull" else Global.pushService().vendor,
                        if (pushUseGoEasy) "" else Global.pushService().regId))
                .append("\n")
        return sb.toString()
    }

    /**
     * Value shown by jumpText and changed by the red and green buttons; it starts at 0 to match
     * the initial text.
     */
    private var counter = 0
    /**
     * Size of the page being handled, set once per page. It becomes 0 after an empty page, and
     * that stops the recursion.
     */
    private var topicTotal: Int = 0
    /**
     * Raised by the increment lambda that follows TopicMatcher in the chain, and reset for each
     * page. It feeds both the running count and the next offset.
     */
    private var handledCount: Int = 0

    // Loads one page of topics, changes the subscription of the matching ones,
    // then continues with the next page until an empty page comes back.
    private fun scanTopics(topicHandler: Func<Int, Observable<List<Topic>>>, subscribedStatus: Int, preIteratedCount: Int, count: Int, onlyOfficial: Boolean) {
        // The lambda after the fetch records the page size and clears handledCount. For an empty
        // list it shows "scan finished" and re-enables the controls. TopicMatcher, the counter
        // lambda and TopicSubscriber come next, and the last block reports the running total and
        // requests the next page.
        RxLifecycleUtil.bind(topicHandler.call(preIteratedCount)
                .c { list ->
                    topicTotal = list.size
                    handledCount = 0
                    if (list.isEmpty()) {
                        ToastUtil.show("扫描结束")
                        setControlsEnabled(true)
                        Observable.e()
                    } else {
                        Observable.b(list)
                    }
                }
                .a(TopicMatcher(onlyOfficial, subscribedStatus))
                .b { ++handledCount }
                .c(TopicSubscriber(subscribedStatus))
                .e {
                    // Skipped when the page was empty, so no further page is requested.
                    if (topicTotal != 0) {
                        val newCount = count + handledCount
                        tvSubscribeTopicsOutput.text = String.format(Locale.CHINA, " handledCount: %s", newCount)
                        // The next offset is the previous offset plus the page size, minus the
                        // handled count when leaving. For example, when leaving from offset 0 with
                        // a page of 20 where 5 topics were handled, this gives 0 + 20 - 5 = 15;
                        // when joining, the same page gives 20.
                        scanTopics(topicHandler, subscribedStatus, preIteratedCount + topicTotal - (if (subscribedStatus == 0) handledCount else 0), newCount, onlyOfficial)
                    }
                },
                this)
                .subscribe()
    }

    /**
     * Enables or disables together the three controls that start a topic scan.
     */
    private fun setControlsEnabled(enabled: Boolean) {
        spinnerAction.isEnabled = enabled
        cbOnlyOfficial.isEnabled = enabled
        btnTopicAction.isEnabled = enabled
    }

    /**
     * Persists the trimmed market text under "debug_market" on every change.
     */
    object MarketInputListener: Consumer<TextViewAfterTextChangeEvent> {
        override fun accept(t: TextViewAfterTextChangeEvent) {
            Global.storeService().put("debug_market", t.b().toString().trim { it <= ' ' })
        }
    }

    /**
     * Stores the flag in DebugSettings and posts an ItemInfoEvent carrying the new value on
     * AppBus.
     */
    object ItemInfoToggle: Consumer<Boolean> {
        override fun accept(checked: Boolean) {
            DebugSettings.showItemInfo = checked
            AppBus.post(ItemInfoEvent(checked))
        }
    }

    object DebugTopicToggle: Consumer<Boolean> {
        override fun accept(checked: Boolean) {
            DebugSettings.setTopicInfoEnabled(checked)
        }
    }

    object RecommendToggle: Consumer<Boolean> {
        override fun accept(checked: Boolean) {
            DebugSettings.setRecommendEnabled(checked)
        }
    }

    object PersonalUpdateToggle: Consumer<Boolean> {
        override fun accept(checked: Boolean) {
            DebugSettings.setPersonalUpdateEnabled(checked)
        }
    }

    /**
     * Maps each topic it receives to a request that sets that topic's subscription to the target
     * status.
     */
    class TopicSubscriber(private val subscribedStatus: Int) : Function<Topic, Observable<SuccessResponse>> {
        override fun apply(topic: Topic): Observable<SuccessResponse> {
            return RxTopic.changeSubscription(topic, subscribedStatus)
        }
    }

    /**
     * Keeps a topic only when the official filter is off or the topic is official, and its raw
     * status differs from the target. For example, when joining with target 2, a topic already at
     * 2 is rejected.
     */
    class TopicMatcher(private val onlyOfficial: Boolean, private val subscribedStatus: Int) : Predicate<Topic> {
        override fun test(topic: Topic): Boolean {
            return (!onlyOfficial || topic.isOfficialTopic) && topic.subscribedStatusRawValue != subscribedStatus
        }
    }

    class PushVendorSelectListener: AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
            // Position 0 is ignored and changes nothing.
            if (position == 0) {
                return
            }

            // Position 1 removes the override, and any later position stores the vendor key for
            // that platform name. In both cases push registration is refreshed afterwards.
            if (position == 1) {
                //清空push方式
                Global.storeService().remove("custom_push_vendor")
            } else {
                //代表进行客户端厂商强制覆盖
                val platform = parent.adapter.getItem(position)
                        as String
                Global.storeService().put("custom_push_vendor", VendorUtil.toVendorKey(platform))
            }
            PushRegistration.refresh()
        }

        override fun onNothingSelected(parent: AdapterView<*>) {

        }
    }

    object CrashClickListener: View.OnClickListener {
        override fun onClick(v: View?) {
            // Throws an unchecked exception from the click handler; nothing here catches it.
            throw IndexOutOfBoundsException("mock crash")
        }
    }

    /**
     * The load and clean patch consumers ignore the click value and only call the patch service.
     */
    object LoadPatchListener: Consumer<Any> {
        override fun accept(t: Any?) {
            Global.patchService().load(true)
        }
    }

    object CleanPatchListener: Consumer<Any> {
        override fun accept(t: Any?) {
            Global.patchService().clean()
        }
    }

    object DatePickerListener: DatePickerDialog.OnDateSetListener {
        override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
            // The month is zero-based, so 1 is added, and both parts are zero-padded. For example,
            // month 0 and day 5 give "01" and "05", matching the yyyy-MM-dd pattern read back by
            // the date button.
            val month1 = String.format(Locale.ENGLISH, "%02d", month + 1)
            val day = String.format(Locale.ENGLISH, "%02d", dayOfMonth)
            Global.storeService().put("debug_explore_date",
                    String.format("%s-%s-%s", year, month1, day))
            // Posts LoginEvent(false) on AppBus after the date is stored.
            AppBus.post(LoginEvent(false))
        }
    }

    /**
     * Flips the "rgwatcher_show_error_network_notification" flag on each click and reports the new
     * value through listener, which updates the button label.
     */
    class NetworkNotificationListener : Consumer<Any> {
        val listener: (Boolean) -> Unit

        constructor(listener: (Boolean) -> Unit) {
            this.listener = listener
        }

        override fun accept(t: Any?) {
            // Reads the current value, defaulting to false, and stores its inverse. It then shows
            // a toast and passes that inverse to listener.
            val showErrorNetworkNotification = Global.storeService().get<Boolean>("rgwatcher_show_error_network_notification", false)
            Global.storeService().put("rgwatcher_show_error_network_notification", !showErrorNetworkNotification)
            ToastUtil.show(if (!showErrorNetworkNotification) "开启网络错误提醒" else "已关闭网络错误提醒")
            listener(!showErrorNetworkNotification)
        }
    }
}
