/*
 * Drives one screen that either applies for a new custom topic or edits an existing one, covering
 * its name, brief intro, picture, anonymity flag and list of bot sources. isValidIntent picks the
 * mode from the launching intent. initViews then builds the editors, the bot RecyclerView and the
 * click streams. Edits made in other screens come back through onActivityResult, keyed by request
 * codes 10 to 15. Every change collects into customTopicCreated and botModels, which the submit
 * click merges and sends through RxCustomTopic.createOrModify. Each list refresh also re-queries
 * similar topics, and every Rx chain is bound to the activity's lifecycle through bindObservable.
 */
package com.weltatix.jike.business.customtopic.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.jakewharton.rxbinding2.view.RxView
import com.weltatix.jike.R
import com.weltatix.jike.business.customtopic.model.BotSourceItem
import com.weltatix.jike.business.customtopic.model.CustomTopicSubmittedEvent
import com.weltatix.jike.business.customtopic.ui.widget.CheckSimilarCustomTopicLayout
import com.weltatix.jike.business.customtopic.ui.widget.CustomTopicEditTabLayout
import com.weltatix.jike.business.customtopic.ui.widget.TopicPicTransformation
import com.weltatix.jike.core.toast.ToastUtil
import com.weltatix.jike.core.util.ResourceUtils as ResourceUtil
import com.weltatix.jike.core.util.ViewFinder
import com.weltatix.jike.data.customtopic.BotBean as Bot
import com.weltatix.jike.data.server.meta.customtopic.BotTemplate
import com.weltatix.jike.library.data.server.meta.customtopic.CustomTopic
import com.weltatix.jike.data.customtopic.CustomTopicCreatedBean as CustomTopicCreated
import com.weltatix.jike.data.customtopic.CustomTopicDraftBean as CustomTopicDraft
import app.limit.AppConfig
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.global.PicturePicker
import com.weltatix.jike.global.event.EventBus as AppBus
import app.image.ImageLoader
import com.weltatix.jike.glide.request.GlideApp
import com.weltatix.jike.ktx.common.setAll
import io.belvinor.android.sdk.ktx.view.showIf
import com.weltatix.jike.model.api.RxCustomTopic
import com.weltatix.jike.model.api.RxUpload
import com.weltatix.jike.model.api.Analytics
import com.weltatix.jike.ui.presenter.ImagePresenter
import app.dialog.DialogUtil
import com.weltatix.jike.util.ImageUtils
import com.weltatix.jike.util.LoadingDialogHelper
import app.rxlifecycle.bindObservable
import com.weltatix.jike.util.ViewUtils
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import app.view.animation.fadeIn
import com.weltatix.jike.widget.press.PressHelper
import com.weltatix.jike.widget.press.RoundPressShape
import transform.RoundedCornersTransformation
import com.weltatix.jike.widget.view.AnimationCanvasLayout
import com.weltatix.jike.widget.view.ViewStyler
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import org.jetbrains.anko.dip
import java.io.File
import java.util.ArrayList

/**
 * 创建圈子的编辑页， 包含了编辑和申请圈子的入口
 */
class CustomTopicEditActivity : AbsCustomTopicActivity() {

    companion object

    /**
     * Assigned in initPresenter during initViews. onActivityResult forwards it every result that
     * carries data, and a successful upload writes the returned key into both picture keys.
     */
    private lateinit var requestImgPresenter: ImagePresenter
    /**
     * Built in initRecyclerView. Its loadPageData snapshots botModels, so a change to botModels
     * shows only after refreshData.
     */
    private lateinit var mRecyclerView: RgRecyclerView<BotSourceItem>
    private lateinit var mAdapter: BotSourceAdapter

    @BindView(R.id.btn_back)
    lateinit var btnBack: View
    @BindView(R.id.tv_submit)
    lateinit var tvSubmit: TextView
    @BindView(R.id.tv_action_title)
    lateinit var tvActionTitle: TextView
    @BindView(R.id.et_custom_topic_name)
    lateinit var editTabName: CustomTopicEditTabLayout
    @BindView(R.id.et_custom_topic_description)
    lateinit var editTabDescription: CustomTopicEditTabLayout
    // 处理动画
    @BindView(R.id.lay_anim_canvas)
    lateinit var layAnimCanvas: AnimationCanvasLayout
    // 点击编辑圈子头像
    @BindView(R.id.iv_topic_pic)
    lateinit var ivTopicPic: ImageView
    // 圈子头像的布局
    @BindView(R.id.lay_topic_pic)
    lateinit var layTopicPic: ViewGroup
    @BindView(R.id.lock_view)
    lateinit var lockView: View
    @BindView(R.id.lay_check_similar)
    lateinit var layCheckSimilar: CheckSimilarCustomTopicLayout
    @BindView(R.id.lay_advance_settings)
    lateinit var layAdvanceSettings: View
    @BindView(R.id.lay_custom_topic_edit)
    lateinit var layCustomTopicEdit: ViewGroup
    @BindView(R.id.lay_msg_source)
    lateinit var layMsgSource: ViewGroup

    /**
     * Only ever copied from customTopic?.id, so it is null whenever no topic was parceled in.
     */
    private var customTopicId: String? = null
    /**
     * When true, submit stays disabled after the draft loads and a toast explains why.
     */
    private var notAllowEdit = false
    private var customTopic: CustomTopic? = null

    /**
     * Last result of checkSimilar. At submit time it takes priority in choosing the confirmation
     * message.
     */
    private var hasSimilar: Boolean = false
    /**
     * The payload sent on submit. It is filled from the loaded draft, picture uploads and the
     * anonymity result, and at submit time from the two editors and botModels.
     */
    private val customTopicCreated = CustomTopicCreated()
    /**
     * The only source of the bot list. The adapter and the network calls receive copies or mapped
     * lists built from it.
     */
    private val botModels = ArrayList<BotSourceItem>()
    /**
     * Upload started by animateCustomTopic. Tapping the picture disposes it, so a late result
     * cannot overwrite a picture the user picks.
     */
    private var picDisposable: Disposable? = null
    /**
     * Screen rect of the bot card in the config screen. animateBotRect consumes it and sets it
     * back to null, so one rect drives at most one fly-in.
     */
    private var botRectInConfig: Rect? = null

    /**
     * 是否为新申请的圈子
     */
    private val isNewTopic get() = customTopic == null && customTopicId.isNullOrEmpty()

    /**
     * Null for a new topic, and passed as such to getDraft, createOrModify, hasSimilar and the
     * similar-topics screen.
     */
    private val topicId: String? get() = customTopic?.id

    /**
     * Rebuilt from botModels on every read, so it always reflects the current list.
     */
    private val botList: List<Bot> get() = botModels.map { it.bot }

    /**
     * Rejects the intent by returning false. A new topic needs both the bot and botTemplate
     * extras, and its first bot is added with the animation flag set. This also starts the upload
     * of that bot's picture before any view is set up.
     */
    override fun isValidIntent(intent: Intent): Boolean {
        customTopic = intent.getParcelableExtra("customTopic")
        customTopicId = customTopic?.id
        notAllowEdit = intent.getBooleanExtra("notAllowCustomTopicEdit", false)
        if (isNewTopic) {
            val bot = intent.getParcelableExtra<Bot>("bot")
            val botTemplate = intent.getParcelableExtra<BotTemplate>("botTemplate")
            if (bot == null || botTemplate == null) {
                return false
            }
            botModels.add(BotSourceItem(bot, botTemplate, true))
            animateCustomTopic()
        }

        botRectInConfig = intent.getParcelableExtra("botRectInConfig")
        return isNewTopic || customTopic != null
    }

    /**
     * Order matters: initEditViews builds the RecyclerView and, in edit mode, starts the
     * asynchronous draft fetch, so loadDraft always runs after these calls return.
     */
    override fun initViews() {
        super.initViews()
        setupLayout()
        initEditViews()
        initPresenter()
        bindClickListeners()
    }

    private fun initPresenter() {
        requestImgPresenter = object : ImagePresenter(this) {
            override fun onUploadSuccess(key: String, file: File): Observable<*> {
                ToastUtil.show("上传成功")
                setTopicPictureKey(key, file.path)
                return super.onUploadSuccess(key, file)
            }

            override fun onUploadFailed(e: Throwable?) {
                "修改图片失败".takeIf { it.isNotEmpty() }?.let {
                    String.format("%s%s", it, if (e == null) "" else "\n" + e.localizedMessage)
                            .let { ToastUtil.show(it) }
                }
            }
        }
    }

    /**
     *  矩形和方形图片使用同一个key
     */
    private fun setTopicPictureKey(rectPictureKey: String, pictureUrl: String) {
        // The same uploaded key fills both the rectangle and the square picture key.
        customTopicCreated.rectanglePictureKey = rectPictureKey
        customTopicCreated.squarePictureKey = rectPictureKey
        GlideApp.with(this)
                .load(pictureUrl)
                .placeholder(R.drawable.custom_topic_pic_placeholder)
                .transform(TopicPicTransformation(this), RoundedCornersTransformation(this, dip(8).toFloat()))
                .into(ivTopicPic)
    }

    private fun initEditViews() {
        initRecyclerView()

        // Swallows every touch. setSubmitEnabled shows it whenever submit is disabled, which
        // blocks editing while the page is locked or still loading.
        lockView.setOnTouchListener { _, _ -> true }

        ViewStyler.background(R.color.jike_background_white)
                .applyTo(layCustomTopicEdit)

        editTabName.setHint(ResourceUtil.getString(R.string.custom_topic_topic_name_hint))
        editTabDescription.setHint(ResourceUtil.getString(R.string.custom_topic_title_brief_hint))
        // New topic: submit is enabled at once. The first refresh waits for the fade-in duration,
        // so the first bot's add animation plays after the page appears, and then the list scrolls
        // to its end.
        if (isNewTopic) {
            val alphaInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in)
            setSubmitEnabled(true)
            tvSubmit.text = "提交申请"
            layMsgSource.postDelayed({
                scrollToEndOnNextUpdate()
                mRecyclerView.refreshData()
            }, alphaInAnimation?.duration ?: 0L)
            GlideApp.with(this)
                    .load(R.drawable.custom_topic_pic_placeholder)
                    .transform(TopicPicTransformation(this), RoundedCornersTransformation(this, dip(8).toFloat()))
                    .into(ivTopicPic)
        } else {
            tvSubmit.text = "提交修改"
            tvActionTitle.text = "编辑圈子"
            setSubmitEnabled(false)
            // Edit mode keeps the page locked until loadDraft decides whether to unlock it.
            RxCustomTopic.getDraft(topicId)
                    .doOnNext { loadDraft(it) }
                    .bindObservable(this)
                    .subscribe()
        }
    }

    /**
     * Fills the payload and the views from the server draft. Draft bots are appended without the
     * animation flag, so they never fly in.
     */
    private fun loadDraft(loaded: CustomTopicDraft) {
        customTopicCreated.init(loaded)
        GlideApp.with(this)
                .load(loaded.squarePicture.preferMiddleUrl())
                .placeholder(R.drawable.custom_topic_pic_placeholder)
                .transform(TopicPicTransformation(this), RoundedCornersTransformation(this, dip(8).toFloat()))
                .into(ivTopicPic)

        editTabName.text = loaded.content
        editTabDescription.text = loaded.briefIntro
        loaded.botParams?.forEach {
            botModels.add(BotSourceItem(it, it.botTemplate))
        }

        mRecyclerView.refreshData()

        // A locked draft or notAllowEdit returns early, leaving submit disabled and lockView
        // covering the form. Only an unlocked, editable draft re-enables it.
        if (loaded.locked) {
            tvSubmit.text = "审核中"
        } else if (notAllowEdit) {
            ToastUtil.show("无法支持修改，请联系创建助手咨询详情")
        }

        if (loaded.locked || notAllowEdit) {
            return
        }
        setSubmitEnabled(true)
    }

    /**
     * 列表下次刷新完成后滚动到最后一项
     */
    private fun scrollToEndOnNextUpdate() {
        // One-shot hook. The adapter's onDataChanged invokes it after the next data update and
        // then clears it.
        animEndCallback = {
            mRecyclerView.scrollToPosition(mAdapter.itemCount - 1)
        }
    }

    /**
     * Besides the button state, this toggles lockView: enabled hides it, disabled shows it.
     * Background and press feedback are rebound on every call.
     */
    private fun setSubmitEnabled(enable: Boolean) {
        tvSubmit.isEnabled = enable

        ViewStyler.background(if (enable) R.color.jike_blue else R.color.jike_divider_gray).cornerRadius(5f).applyTo(tvSubmit)

        PressHelper.bind(tvSubmit, RoundPressShape(dip(5)))
        lockView.visibility = if (enable) View.GONE else View.VISIBLE
    }

    private fun bindClickListeners() {
        // 编辑圈子名字
        RxView.clicks(editTabName)
                .doOnNext { startEditInput(true) }
                .bindObservable(this)
                .subscribe()
        // 编辑圈子介绍
        RxView.clicks(editTabDescription)
                .doOnNext { startEditInput(false) }
                .bindObservable(this)
                .subscribe()
        // 点击修改编辑头像
        RxView.clicks(ivTopicPic)
                .doOnNext {
                    // 取消正在进行的bot图片下载
                    picDisposable?.takeIf { !it.isDisposed }?.dispose()
                    // Offers the pictures of searchable bots only, skipping empty URLs and keeping
                    // first-seen order without duplicates. For example, URLs a, a and an empty one
                    // give just [a].
                    val pictures = mutableListOf<String>()
                    botModels.filter { it.botTemplate.search }
                            .map { it.bot.pictureUrl }
                            .filter { it.isNotEmpty() }
                            .filter { !pictures.contains(it) }
                            .forEach { pictures.add(it) }
                    PicturePicker.pick(this, pictures)
                }
                .bindObservable(this)
                .subscribe()

        // 点击页面上方的返回按钮
        RxView.clicks(btnBack)
                .doOnNext { onBackPressed() }
                .bindObservable(this)
                .subscribe()

        // 点击提交
        RxView.clicks(tvSubmit)
                .doOnNext {
                    // Disabled at once against double submits. It is re-enabled when the dialog is
                    // cancelled or the request fails, while success navigates away or finishes.
                    Analytics.trackEvent(this, "ct_submit")
                    tvSubmit.isEnabled = false
                    // Priority: a similar topic exists, then a new topic, then an existing topic
                    // whose status is ONLINE or OFFLINE. Any other status yields null, which
                    // submits without asking.
                    val msg = if (hasSimilar) {
                        "已经有相似圈子存在，你的圈子将可能被要求修改，确认提交吗？"
                    } else if (isNewTopic) {
                        "提交后将进入试运行状态，在此期间内可以进行任意修改调整。"
                    } else {
                        customTopic?.let {
                            if ("ONLINE" == it.operateStatus || "OFFLINE" == it.operateStatus) {
                                "请确认你的圈子已经修改完毕，提交的修改需要审核后才会生效。"
                            } else {
                                null
                            }
                        }
                    }
                    // Reads the editors and botModels only when invoked, that is, after the user
                    // confirms.
                    val submit: () -> Disposable = {
                        // 更新圈子完整信息
                        customTopicCreated.botBeanList.setAll(botList)
                        customTopicCreated.content = editTabName.text.toString().trim()
                        customTopicCreated.briefIntro = editTabDescription.text.toString().trim()
                        RxCustomTopic.createOrModify(customTopicCreated, topicId)
                                .doOnNext {
                                    ToastUtil.show("提交成功")
                                    // The event carries the id from the response data, which may
                                    // be null.
                                    AppBus.post(CustomTopicSubmittedEvent(it.data?.id))
                                    if (isNewTopic) {
                                        Navigator.openCustomTopic(this)
                                    } else {
                                        finish()
                                    }
                                }
                                .doOnError { tvSubmit.isEnabled = true }
                                .bindObservable(this)
                                .subscribe()
                    }
                    // also returns the non-null message, so the elvis branch runs submit directly
                    // only when msg is null.
                    msg?.also {
                        DialogUtil.showConfirmWithCancel(this, it, getString(R.string.action_confirm), { submit() }) {
                            tvSubmit.isEnabled = true
                        }
                    } ?: submit.invoke()
                }
                .bindObservable(this)
                .subscribe()

        // 点击匿名编辑
        RxView.clicks(layAdvanceSettings)
                .doOnNext {
                    Analytics.trackEvent(this, "ct_advance_setting")
                    // Request code 14 pairs with the anonymity branch in onActivityResult.
                    Navigator.startAdvanceSettings(this, customTopicCreated.isAnonymous, 14)
                }
                .bindObservable(this)
                .subscribe()
    }

    /**
     * Tab 展示一个空Text Box，点击弹出一个输入板
     * @param isName 名字为true，Description为false
     */
    private fun startEditInput(isName: Boolean) {
        // The current tab text is passed so the input screen starts from it.
        val preTabText = (if (isName) editTabName else editTabDescription).text.toString().trim()
        // A suggestion exists only with exactly one bot. With zero or two bots suggestText is
        // null.
        val suggestText = botModels.takeIf { it.size == 1 }?.get(0)?.bot?.let { if (isName) it.suggestedTopicName else it.suggestedTopicDesc }

        // Codes 10 and 11 are matched in onActivityResult to decide which tab receives the
        // returned text.
        val requestCode = if (isName) 10 else 11
        Navigator.startCustomTopicInput(this, isName, topicId, preTabText, suggestText, requestCode)
    }

    private fun initRecyclerView() {
        mRecyclerView = object : RgRecyclerView<BotSourceItem>(this@CustomTopicEditActivity) {
            override fun createLayoutManager(): RecyclerView.LayoutManager {
                return LinearLayoutManager(context).apply {
                    orientation = LinearLayoutManager.VERTICAL
                }
            }

            override val isLoadMoreEnabled = false

            // Ignores page, and load-more is off, so every refresh shows one page holding a copy
            // of botModels.
            override fun loadPageData(page: Int): Observable<List<BotSourceItem>> {
                return Observable.just(botModels.toList())
            }

            // Every reload, whether after an add, edit, delete or draft load, also re-runs the
            // similar-topic check against the new bot list.
            override fun refreshData() {
                super.refreshData()
                checkSimilar()
            }
        }

        mRecyclerView.setPadding(dip(20), 0, dip(20), 0)
        // Lets items draw into the 20dp side padding while scrolling.
        mRecyclerView.clipToPadding = false
        // 只对标记了需要动画的bot执行飞入动画
        mRecyclerView.itemAnimator = object : DefaultItemAnimator() {
            // Only items still flagged with needAnimation start the fly-in. The flag is cleared
            // first, so a later rebind of the same item does not replay it.
            override fun onAddFinished(holder: RecyclerView.ViewHolder?) {
                if (holder is BotSourceViewHolder && holder.hasItem()) {
                    val item = holder.boundItem()
                    if (item.needAnimation) {
                        item.needAnimation = false
                        animateBotRect(holder)
                    }
                }
            }
        }

        mAdapter = object : BotSourceAdapter(R.layout.list_item_bot_source) {
            // Adds the footer if it is missing and runs the pending scroll hook exactly once.
            override fun onDataChanged() {
                super.onDataChanged()
                addFooter(this)
                animEndCallback?.invoke()
                this@CustomTopicEditActivity.animEndCallback = null
            }
        }
        // A new topic shows the add-bot footer before any data arrives. In edit mode it appears on
        // the first onDataChanged.
        if (isNewTopic) {
            addFooter(mAdapter)
        }

        mRecyclerView.adapter = mAdapter

        // Attaches the list to its container only once.
        if (mRecyclerView.parent == null) {
            layMsgSource.addView(mRecyclerView as View)
        }
    }

    /**
     * Returns early when a footer already exists, so repeated onDataChanged calls do not add
     * duplicates.
     */
    private fun addFooter(adapter: BotSourceAdapter) {
        if (adapter.hasFooter()) {
            return
        }

        val footerView = LayoutInflater.from(this)
                .inflate(R.layout.footer_bot_source, mRecyclerView, false)

        RxView.clicks(footerView)
                .doOnNext {
                    // With a configured maxBotCount of 3 and 3 bots, the tap only shows a toast.
                    // Below the limit it opens the template list with request code 12.
                    if (botModels.size >= AppConfig.current().base.customTopicSettings.maxBotCount) {
                        ToastUtil.show(R.string.custom_topic_bot_count_reach_max)
                    } else {
                        Navigator.startBotTemplates(this, 12)
                    }
                }
                .bindObservable(this)
                .subscribe()

        PressHelper.bindTarget(footerView, ViewFinder.find(footerView, R.id.iv_add_bot_source), RoundPressShape(dip(100)))
        // Every footer holder wraps the same inflated view and its bound click stream.
        adapter.setFooterCreator { BotSourceViewHolder(footerView, mAdapter) }
        adapter.showFooter()
    }

    /**
     * Set by scrollToEndOnNextUpdate and consumed by the adapter's onDataChanged.
     */
    private var animEndCallback: (() -> Unit)? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK with data reaches these branches. The presenter still receives every
        // result with data at the end, whatever its code or result.
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                // 编辑圈子名字
                10 -> {
                    val content = data.getStringExtra("content")
                    content?.also {
                        editTabName.text = it
                    }
                }
                // 编辑圈子描述
                11 -> {
                    val content = data.getStringExtra("content")
                    content?.also {
                        editTabDescription.text = it
                    }
                }
                // 添加bot
                12 -> {
                    // Code 12 appends the new bot flagged for animation and stores its rect, so
                    // onAddFinished can fly it in.
                    val bot = data.getParcelableExtra<Bot>("bot")
                    val botTemplate = data.getParcelableExtra<BotTemplate>("botTemplate")
                    botRectInConfig = data.getParcelableExtra("botRectInConfig")
                    botModels.add(BotSourceItem(bot, botTemplate, true))

                    scrollToEndOnNextUpdate()
                    mRecyclerView.refreshData()
                }
                // 修改bot配置
                13 -> {
                    val bot = data.getParcelableExtra<Bot>("bot")
                    val botTemplate = data.getParcelableExtra<BotTemplate>("botTemplate")
                    // The position is the index onBotItemClick sent out. A missing extra gives -1
                    // and the result is ignored, and the replaced item is not animated.
                    val position = data.getIntExtra("position", -1)
                    if (position >= 0) {
                        botModels[position] = BotSourceItem(bot, botTemplate)
                        mRecyclerView.refreshData()
                    }
                }
                // 修改匿名设置
                14 -> {
                    customTopicCreated.isAnonymous = data.getBooleanExtra("customTopicAnonymous", false)
                }
                //圈子图片修改
                15 -> {
                    // Code 15: the chosen URL is downloaded, the loading dialog is dismissed on
                    // both paths, and the file goes to PicturePicker.crop. A failure is shown
                    // through the presenter's failure toast.
                    val url = data.getStringExtra("data")
                    LoadingDialogHelper.showLoading(this)
                    ImageUtils.downloadImage(url, true)
                            .doOnNext {
                                LoadingDialogHelper.dismissLoading(this)
                                PicturePicker.crop(this, it)
                            }
                            .doOnError {
                                LoadingDialogHelper.dismissLoading(this)
                                requestImgPresenter.onUploadFailed(it)
                            }
                            .bindObservable(this)
                            .subscribe()
                }
            }
        }

        data?.also {
            requestImgPresenter.onActivityResult(requestCode, resultCode, it)
        }
    }

    /**
     * A delete asks for confirmation before removing the bot and refreshing. Otherwise the bot's
     * index goes out with request code 13 so the result can replace it in place.
     */
    fun onBotItemClick(botModel: BotSourceItem, isDelete: Boolean) {
        if (isDelete) {
            DialogUtil.showConfirmByRes(this, R.string.delete_check, R.string.action_confirm_delete) {
                botModels.remove(botModel)
                scrollToEndOnNextUpdate()
                mRecyclerView.refreshData()
            }
        } else {
            // Bots whose template fails this support check cannot be configured here; only a toast
            // is shown.
            if (botModel.botTemplate.isSupported("5.8.1")) {
                val intent = Intent(this, BotConfigActivity::class.java)
                intent.putExtra("firstBot", false)
                intent.putExtra("bot", botModel.bot as Parcelable)
                intent.putExtra("botTemplate", botModel.botTemplate as Parcelable)
                intent.putExtra("position", botModels.indexOf(botModel))

                startActivityForResult(intent, 13)
            } else {
                ToastUtil.show("当前版本过低，请将即刻app升级到最新版本")
            }
        }
    }

    override fun onBackPressed() {
        // While lockView is shown nothing can be edited, so back leaves directly. Otherwise the
        // user is asked to confirm quitting.
        if (lockView.isShown) {
            super.onBackPressed()
        } else {
            DialogUtil.showQuitConfirm(this)
        }
    }

    private fun checkSimilar() {
        // The result sets hasSimilar and expands or collapses the panel. An error collapses it
        // without changing hasSimilar.
        RxCustomTopic.hasSimilar(topicId, botList)
                .doOnNext {
                    hasSimilar = it
                    layCheckSimilar.animateExpand(hasSimilar)

                    if (it) {
                        RxView.clicks(layCheckSimilar)
                                .doOnNext {
                                    Analytics.trackEvent(this, "ct_similar_topics")
                                    // Passes a copy of the current bot list to the similar-topics
                                    // screen.
                                    Navigator.startSimilarTopics(this, topicId, ArrayList(botList))
                                }
                                .bindObservable(this)
                                .subscribe()
                    }
                }
                .doOnError {
                    layCheckSimilar.animateExpand(false)
                }
                .bindObservable(this)
                .subscribe()
    }

    /**
     * 执行 bot卡片飞入圈子头像的动画
     */
    fun animateBotRect(holder: BotSourceViewHolder) {
        // The rect is copied and the field cleared before animating. While the animation runs, the
        // card and its fade views are hidden; afterwards the card shows and the fade views fade
        // in.
        val rectInConfig = botRectInConfig ?: return

        val rect = Rect(rectInConfig)
        botRectInConfig = null
        layAnimCanvas.animateFromView(holder.contentView(), rect) { animRunning ->
            holder.contentView().showIf { !animRunning }
            if (animRunning) {
                holder.fadeViews().forEach { it.showIf { false } }
            } else {
                holder.fadeViews().forEach { it.fadeIn() }
            }
        }
    }

    private fun setupLayout() {
        val view = findViewById<View>(R.id.lay_container)
        // Adjusts the container so it fits below the status bar.
        ViewUtils.fitStatusBar(view)
    }

    /**
     * 只有一个可搜索的bot时，用它的图片作为圈子图片
     */
    private fun animateCustomTopic() {
        // Runs only with exactly one bot, that bot's template marked searchable, and a non-empty
        // picture URL. The file is loaded, uploaded, and its key set as the topic picture.
        if (botModels.size != 1) {
            return
        }
        val botSubItem = botModels[0]
        if (!botSubItem.botTemplate.search) {
            return
        }
        var url = botSubItem.bot.pictureUrl
        if (url.length > 0) {
            picDisposable = ImageLoader.loadFile(url)
                    .flatMap { RxUpload.uploadImage(it) }
                    .doOnNext { setTopicPictureKey(it, botSubItem.bot.pictureUrl) }
                    .bindObservable(this)
                    .subscribe()
        }
    }

    override fun getLayoutResId(): Int {
        // Layout resource whose views the BindView fields refer to.
        return R.layout.activity_custom_topic_edit
    }

}
