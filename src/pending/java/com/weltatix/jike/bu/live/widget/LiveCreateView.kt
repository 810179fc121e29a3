/*
 * A vertical form for setting up a live broadcast, with cover image, topic, title, topic-sync
 * checkbox and live notice. User actions write into a CreateLiveModel. bindViewModel observes that
 * model's state LiveData one field at a time, redrawing widgets and forwarding the values to
 * LiveCreatePresenter. Until bindViewModel runs, createLiveModel is null, so the click handlers
 * and the title watcher do nothing. The cover and topic pickers dereference lifecycleOwner with
 * !!, so they need the binding first. Detaching from the window clears the model and owner again.
 */
package com.weltatix.jike.bu.live.widget

import account.SubscriptionManager
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Transformations
import api.LiveNoticeApi
import background.ViewBackgroundBuilder
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.bu.search.ui.SearchSingleModeActivity
import com.weltatix.jike.library.data.server.meta.live.Subscribable
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.library.data.server.meta.user.User
import config.AppConfig
import crop.ImageCropper
import databinding.LiveCreateViewBinding
import ext.BundleUtils
import ext.ColorResources
import ext.DensityUtils
import helper.ActivityUtils
import helper.DateFormatter
import helper.DrawableUtils
import helper.ImageFileUtils
import helper.KeyboardUtils
import helper.KeyboardWatcher
import helper.ScreenUtils
import helper.ViewClicks
import image.ImageLoader
import java.io.File
import layout.ViewLayoutUtils
import link.LinkAction
import model.CreateLiveModel
import nav.LiveNavigator
import picture.PictureService
import presenter.LiveCreatePresenter
import press.AlphaPressEffect
import press.PressEffects
import result.ActivityResultRequest
import route.LiveRouter
import rx.LifecycleBinding
import rxtext.TextViewEvents
import rxview.ViewEvents
import highlight.UrlBuilder
import service.Services
import slice.TextSlice
import text.TextLengthLimiter
import toast.ToastOptions
import toast.ToastPosition
import toast.ToastType
import toast.ToastUtils
import track.TrackInfo
import track.TrackablePage
import track.Tracker
import transform.RoundedCornerTransform
import upload.FileUploader

/**
 * Silences the lint check for the touch listener set in init, which returns false and never calls
 * performClick.
 */
@SuppressLint("ClickableViewAccessibility")
class LiveCreateView(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet), TrackablePage {

    /**
     * Passing this as parent attaches the inflated children directly to this LinearLayout.
     */
    private val binding = LiveCreateViewBinding.inflate(LayoutInflater.from(context), this)
    private var lifecycleOwner: LifecycleOwner? = null
    private var navigator: LiveNavigator? = null
    private val liveCreatePresenter = LiveCreatePresenter(this)
    /**
     * Null before bindViewModel and after detach, and every write through ?. is dropped in those
     * periods.
     */
    private var createLiveModel: CreateLiveModel? = null

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        // Making the layout focusable in touch mode gives focus somewhere to go when
        // etTitle.clearFocus() runs.
        isClickable = true
        isFocusable = true
        isFocusableInTouchMode = true
        // A quarter of the height below the status bar, minus half of 44dp and another 10dp. With
        // a 2000px screen, an 80px status bar and density 3: 1920/4 = 480, then 480 - 66 - 30 =
        // 384px.
        val bottomMargin = (ScreenUtils.screenHeight() - ScreenUtils.statusBarHeight()) / 2 / 2 - DensityUtils.dp(context, 44) / 2 - DensityUtils.dp(context, 10)
        ViewLayoutUtils.updateMargins(binding.layBottom, bottom = bottomMargin)
        // Returning false lets the touch continue to children and click handling after the
        // keyboard is hidden.
        setOnTouchListener { _, event: MotionEvent ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                KeyboardUtils.hide(binding.etTitle)
            }
            false
        }
        // A keyboard height of zero or less means it closed, and dropping focus then triggers the
        // focusChanges subscriber that restores the hint and edit icon.
        KeyboardWatcher.observe(this) {
            if (it <= 0) {
                binding.etTitle.clearFocus()
            }
        }

        val coverDrawable = ViewBackgroundBuilder.solid(R.color.bg_border_hot).radius(4).strokeWidth(2f)
        coverDrawable.applyTo(binding.tvChangeCover)

        val startButtonDrawable = ViewBackgroundBuilder.solid(R.color.bg_edit_light).round()
        startButtonDrawable.applyTo(binding.btnStart)

        val liveNoticeDrawable = ViewBackgroundBuilder.stroke(R.color.edit_normal_selector).round()
        liveNoticeDrawable.applyTo(binding.tvLiveNotice)

        PressEffects.attach(binding.btnStart, AlphaPressEffect())
        PressEffects.attach(binding.tvLiveNotice, AlphaPressEffect())

        binding.btnStart.setOnClickListener {
            // With no model or no state value yet, the click is ignored.
            val liveDraft = createLiveModel?.state()?.value ?: return@setOnClickListener
            if (liveDraft.startsFromNotice()) {
                // The first callback disables both the start and notice buttons. The second clears
                // the notice from the model.
                liveCreatePresenter.startFromNotice(liveDraft, this@LiveCreateView, {
                    binding.btnStart.setEnabled(false)
                    binding.tvLiveNotice.setEnabled(false)
                }, {
                    createLiveModel?.updateLiveNotice(null)

                })
            } else if (!liveDraft.isComplete()) {
                ToastUtils.show(context, "请选择一个圈子", ToastOptions(position = ToastPosition.BOTTOM, type = ToastType.WARNING))
            } else {
                // The button stays disabled while the request runs, and doFinally re-enables it on
                // success or error. The error handler is empty, so a failure only re-enables the
                // button.
                binding.btnStart.setEnabled(false)
                LiveNoticeApi.createLive(liveDraft)
                        .doFinally {
                            binding.btnStart.setEnabled(true)
                        }.subscribe({
                            Tracker.of(this@LiveCreateView).event("start_live_click").send()
                            LiveRouter.openLive(context)
                        }, {})
            }

        }
        // Cover pipeline: pick an image, crop it to 3:4, copy it to a local file, upload it under
        // "create-live", and keep the file paired with the returned key.
        ViewClicks.clicks(binding.ivCover)
                .mergeWith(ViewClicks.clicks(binding.tvChangeCover))
                .subscribe {
                    val activity = ActivityUtils.findActivity(context)
                    Services.get(PictureService::class).pickImage(activity)
                            .flatMap {
                                ImageCropper.crop(activity, File(it)) {
                                    withAspectRatio(3F, 4F)
                                }
                            }.flatMapSingle {
                                ImageFileUtils.toLocalFile(activity, it)
                            }.flatMapSingle { file ->
                                FileUploader.instance().upload(file, "create-live")
                                        .map { file to it }
                            }.doOnSuccess {
                                val (file, key) = it
                                // The local path drives the preview through the coverUrl observer.
                                // The upload key goes to both the model and the presenter.
                                createLiveModel?.updateCoverPath(file.absolutePath)
                                createLiveModel?.updateCoverKey(key)
                                liveCreatePresenter.onCoverKeyChanged(key)
                            }.doOnError {
                                // Any failure in the chain shows its message as a toast, and the
                                // final subscribe swallows the error afterwards.
                                ToastUtils.showText(context, it.message ?: "")
                            }.let {
                                // Binding to lifecycleOwner ends the chain with that owner.
                                LifecycleBinding.bind(it, lifecycleOwner!!).subscribe({}, {})
                            }
                }
        ViewClicks.clicks(binding.tvTopic).subscribe {
            // Opens the search screen in topic-pick mode, and it returns the chosen topic as a
            // result instead of navigating.
            val option = UrlBuilder.createBuilder(UrlBuilder.SearchType.TOPIC_PICK)
                    .returnResult(true)
                    .showHistory(false)
                    .autoFocus(true)
                    .tip("仅部分圈子开放直播")
                    .build()
            val pick = Intent(context, SearchSingleModeActivity::class.java).putExtras(BundleUtils.bundleOf("searchOption" to option))
            ActivityResultRequest(ActivityUtils.findActivity(context)).start(pick)
                    .let { LifecycleBinding.bind(it, lifecycleOwner!!) }
                    .subscribe {
                        // A result without "topic" passes null to the model, which the topic
                        // observer renders as "no topic".
                        val topic = it.getParcelable<Topic>("topic")
                        createLiveModel?.updateTopic(topic)
                    }
        }
        binding.cbSync.setOnCheckedChangeListener { _, isChecked ->
            createLiveModel?.updateSyncToTopic(isChecked)
        }
        binding.layTitle.setOnClickListener { binding.etTitle.requestFocus() }
        // Every edit, including the sanitising replace below, pushes the current text into the
        // model as the title.
        binding.etTitle.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                createLiveModel?.updateTitle(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        val editDrawable = DrawableUtils.tinted(context, R.drawable.ic_live_edit_16, ColorResources.color(context, R.color.text_secondary))
        ViewEvents.focusChanges(binding.etTitle)
                .subscribe {
                    binding.etTitle.apply {
                        // While focused, the hint is empty. Otherwise it shows the user's screen
                        // name followed by a fixed suffix.
                        hint = if (it) "" else {
                            "${SubscriptionManager.instance().screenName()}的直播间"
                        }
                        // The edit icon appears only when the field is unfocused and empty.
                        setCompoundDrawablesWithIntrinsicBounds(null, null, if (it || text.isNotEmpty()) null else editDrawable, null)
                        if (it) {
                            KeyboardUtils.show(binding.etTitle)
                        }
                    }
                }
        // Edits are skipped while etTitle carries an R.id.user_name tag.
        TextViewEvents.afterTextChangeEvents(binding.etTitle)
                .filter { binding.etTitle.getTag(R.id.user_name) == null && it.editable() != null }
                .map { it.editable() }
                .map { editable ->
                    // The title may not contain line breaks or whitespace
                    val text = editable.toString()
                    if (text.contains(" ") || text.contains("\n")) {
                        // Removes all newlines and whitespace, so "a b\nc" becomes "abc". The
                        // replace fires another text change, but that pass finds nothing to strip,
                        // so it stops there.
                        editable.replace(0, editable.length, text.replace("\\n".toRegex(), "").replace("\\s+".toRegex(), ""))
                    }
                    editable
                }
                .filter { !TextUtils.isEmpty(it) }
                .doOnNext { TextLengthLimiter.limit(binding.etTitle, 20, true) }.subscribe()

        binding.tvAgreement.setSlices(listOf(
                TextSlice("开播默认同意遵守"),
                TextSlice("《即刻直播规范》", LinkAction(AppConfig.get().base.pageUrls.jikeLiveSpec ?: "", -1, false)),
        ))

        // Notice button cases: an existing notice opens the presenter's options, an incomplete
        // draft shows a warning toast, and a complete draft ticks sync and asks the presenter to
        // create a notice.
        ViewEvents.clicks(binding.tvLiveNotice)
                .doOnNext {
                    createLiveModel?.let {
                        val liveDraft = it.state()?.value ?: return@doOnNext
                        if (liveDraft.hasLiveNotice()) {
                            // These are the same two callbacks as the start button's notice path:
                            // disable both buttons, or clear the notice.
                            liveCreatePresenter.showLiveNoticeOptions({
                                binding.btnStart.setEnabled(false)
                                binding.tvLiveNotice.setEnabled(false)

                            }, {
                                createLiveModel?.updateLiveNotice(null)

                            })
                        } else if (!liveDraft.isComplete()) {
                            ToastUtils.show(context, "创建预告前，请先完善直播间信息", ToastOptions(position = ToastPosition.BOTTOM, type = ToastType.WARNING))
                        } else {
                            binding.cbSync.setChecked(true)
                            liveCreatePresenter.createLiveNotice()
                        }
                    }
                }.subscribe()
    }

    /**
     * Each observer maps state to one field and wraps it in distinctUntilChanged, so it runs only
     * when that field's value changes.
     */
    fun bindViewModel(createLiveModel: CreateLiveModel, lifecycleOwner: LifecycleOwner, navigator: LiveNavigator) {
        this.createLiveModel = createLiveModel
        this.lifecycleOwner = lifecycleOwner
        this.navigator = navigator
        liveCreatePresenter.setNavigator(navigator)
        val liveCreateVm = createLiveModel
        // Title changes from the text watcher come back here and reach the presenter.
        Transformations.distinctUntilChanged(Transformations.map(liveCreateVm.state()) { it.title() }).observe(lifecycleOwner) {
            liveCreatePresenter.onTitleChanged(it)
        }

        Transformations.distinctUntilChanged(Transformations.map(liveCreateVm.state()) { it.coverUrl() }).observe(lifecycleOwner) {
            // A null cover URL falls back to the watermark drawable. Both images get 2dp rounded
            // corners.
            ImageLoader.with(binding.ivCover)
                    .load(it ?: R.drawable.live_create_watermark)
                    .transform(context.let { ctx -> RoundedCornerTransform(ctx, DensityUtils.dp(ctx, 2).toFloat()) })
                    .into(binding.ivCover)
            liveCreatePresenter.onCoverChanged(it)
        }

        Transformations.distinctUntilChanged(Transformations.map(liveCreateVm.state()) { it.topic() }).observe(lifecycleOwner) {
            // Topic.NONE is treated the same as null: no topic.
            val hasTopic = it != null && it != Topic.NONE
            val colorInt = if (hasTopic) Color.WHITE else ColorResources.color(context, R.color.text_placeholder)
            binding.tvTopic.setTextColor(colorInt)
            // Tints the compound drawable with the same colour as the text for the enabled state.
            TextViewCompat.setCompoundDrawableTintList(binding.tvTopic, ColorStateList(arrayOf(intArrayOf(android.R.attr.state_enabled)), intArrayOf(colorInt)))
            ViewLayoutUtils.visibleIf(binding.ivTopic) { hasTopic }
            binding.tvTopic.text = it?.content ?: "选择圈子"
            if (hasTopic) {
                ImageLoader.with(binding.ivTopic)
                        .load(it!!.preferThumbnailUrl())
                        .transform(context.let { ctx -> RoundedCornerTransform(ctx, DensityUtils.dp(ctx, 2).toFloat()) })
                        .into(binding.ivTopic)
                // The presenter receives only the topic id, and only when a real topic is set.
                liveCreatePresenter.onTopicChanged(it.id)
            } else {
                binding.ivTopic.setImageDrawable(null)
            }
            binding.tvSyncHint.text = if (hasTopic) {
                "同步到圈子"
            } else {
                "让更多人看见你的直播"
            }
        }

        Transformations.distinctUntilChanged(Transformations.map(liveCreateVm.state()) { it.syncToTopic() }).observe(lifecycleOwner) {
            // CompoundButton notifies its listener only when the checked state actually changes,
            // so this write back does not loop through updateSyncToTopic.
            binding.cbSync.setChecked(it)
        }
        Transformations.distinctUntilChanged(Transformations.map(liveCreateVm.state()) { it.liveNotice() }).observe(lifecycleOwner) {
            liveCreatePresenter.onLiveNoticeChanged(it)
            // A set notice shows its preset date, and without one the label falls back to the
            // default text.
            binding.tvLiveNotice.text = it?.let { notice -> presetTimeText(notice) } ?: "预告"
        }
    }

    /**
     * Stores the notice. If showLiveNoticeImmediately was set, it also clicks the notice button
     * once, running the same handler as a user tap.
     */
    fun setLiveNotice(subscribable: Subscribable?) {
        createLiveModel?.updateLiveNotice(subscribable)
        if (showLiveNoticeImmediately) {
            // Cleared before the click, so only the first notice after setting the flag triggers
            // it.
            showLiveNoticeImmediately = false
            binding.tvLiveNotice.performClick()
        }
    }

    /**
     * Uses the user's background thumbnail URL as the cover path and sends its key only to the
     * presenter, not to updateCoverKey.
     */
    fun applyUserBackground(user: User) {
        createLiveModel?.updateCoverPath(user.backgroundImage?.preferThumbnailUrl())
        liveCreatePresenter.onCoverKeyChanged(user.backgroundImage?.key)
    }

    /**
     * Formats the notice's preset time as month and day.
     */
    private fun presetTimeText(it: Subscribable) = DateFormatter.format(it.presetTime.millis, "MM月dd号")

    /**
     * One-shot flag that setLiveNotice reads and resets.
     */
    var showLiveNoticeImmediately = false

    /**
     * After detach, the model-writing handlers become no-ops, and the pickers can no longer bind
     * to a lifecycle owner.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        createLiveModel = null
        lifecycleOwner = null
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // A page view is tracked each time the view becomes visible, not only once.
        if (visibility == View.VISIBLE) {
            Tracker.of(this).trackPage()
        }
    }

    override fun currentPageName() = pageName()

    override fun pageName() = PageName.LIVE_INFO_EDIT
    /**
     * The page reports its name only and adds no extra tracking info.
     */
    override fun pageTrackInfo(): TrackInfo? {
        return null
    }

}
