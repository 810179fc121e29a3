/*
 * Android view half of the post-composing screen: it binds the layout's widgets, wires their
 * events and hands the rest of the work to a CreatePostPresenter. setPresenter must run before
 * onViewCreated, because onViewCreated binds views, builds the three shortcut helpers, subscribes
 * to events and then calls presenter.start(). Each feature (topic, images, video, link, place,
 * question, hide checkbox, shortcuts) is exposed through its own delegate, a fresh anonymous
 * object per call that reads and writes the live widgets. Those delegates turn widget listeners
 * and clicks into RxJava observables, often mapped to the activity so the presenter can start
 * screens from it. Lifecycle callbacks such as resume, back and destroy are forwarded straight to
 * the presenter.
 */
package com.weltatix.jike.business.personalupdate.create.ui

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LifecycleOwner

import butterknife.BindView
import butterknife.ButterKnife

import com.jakewharton.rxbinding2.view.RxView
import com.weltatix.jike.R
import com.weltatix.jike.business.personalupdate.create.ui.widget.CreatePersonalUpdateLayout
import com.weltatix.jike.business.personalupdate.create.ui.widget.LinkReferLayout
import com.weltatix.jike.business.personalupdate.create.ui.widget.PoiPickerLayout
import com.weltatix.jike.business.personalupdate.create.ui.widget.TopicPickerLayout
import com.weltatix.jike.business.personalupdate.create.ui.widget.VideoPickerLayout
import com.weltatix.jike.business.personalupdate.create.ui.widget.imagepick.ImagePickerRvLayout
import com.weltatix.jike.business.personalupdate.domain.QuestionPreviewData
import com.weltatix.jike.business.personalupdate.domain.VideoMeta
import com.weltatix.jike.business.question.ui.widget.QuestionPreviewLayout
import com.weltatix.jike.util.bindLifecycle
import com.weltatix.jike.util.ViewUtils
import com.weltatix.jike.util.ActivityUtils
import com.weltatix.jike.core.AppContext
import com.weltatix.jike.core.dialog.DialogUtils
import com.weltatix.jike.core.util.PermissionUtil
import com.weltatix.jike.global.AccountManager
import com.weltatix.jike.view.widget.fadeIn
import com.weltatix.jike.view.widget.fadeOut
import com.weltatix.jike.widget.view.ViewStyler
import com.weltatix.jike.library.data.server.meta.LinkInfo
import com.weltatix.jike.library.data.server.meta.Poi
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.ui.activity.RgGenericActivity

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import org.jetbrains.anko.dip

/**
 * The activity is both the context handed to delegates and the LifecycleOwner that every
 * bindLifecycle subscription here is tied to.
 */
class CreatePostView(private val activity: RgGenericActivity<*>) : CreatePostMvpView {

    @BindView
    lateinit var cbHidePersonalUpdates: CheckBox
    @BindView
    lateinit var ivCloseTip: View
    @BindView
    lateinit var layCreatePu: CreatePersonalUpdateLayout
    @BindView
    lateinit var layImageRvPicker: ImagePickerRvLayout
    @BindView
    lateinit var layLinkRefer: LinkReferLayout
    @BindView
    lateinit var layMain: View
    @BindView
    lateinit var layOption: View
    @BindView
    lateinit var layPoiPicker: PoiPickerLayout
    @BindView
    lateinit var layQuestionPreview: QuestionPreviewLayout
    @BindView
    lateinit var layTip: View
    @BindView
    lateinit var layTopicPicker: TopicPickerLayout
    @BindView
    lateinit var layVideoPicker: VideoPickerLayout
    @BindView
    lateinit var tvTip: TextView

    /**
     * Relays each image list reported by the picker's change listener; as a PublishSubject it
     * gives subscribers only lists emitted after they subscribe, with no replay of the current
     * list.
     */
    private val imageSubject = PublishSubject.create<List<String>>()

    override val context: RgGenericActivity<*> = activity

    /**
     * Created in onViewCreated from layOption and three id groups (container, button, label), so
     * they exist only after binding.
     */
    private lateinit var addPic: ShortcutsScrollHelper
    private lateinit var addLink: ShortcutsScrollHelper
    private lateinit var addQuestion: ShortcutsScrollHelper

    /**
     * Must be assigned through setPresenter before onViewCreated, which calls presenter.start(),
     * and before any event that reaches presenter methods.
     */
    private lateinit var presenter: CreatePostPresenter

    override fun setPresenter(presenter: CreatePostPresenter) {
        this.presenter = presenter
    }

    override fun lifecycleOwner(): LifecycleOwner = activity

    override fun pageName(): String = activity.currentPageName()

    override fun onViewCreated() {
        // Binding comes first because every later step reads the bound views.
        ButterKnife.bind(this, activity)

        addPic = ShortcutsScrollHelper(layOption, R.id.lay_add_pic, R.id.btn_add_pic, R.id.tv_add_pic)
        addLink = ShortcutsScrollHelper(layOption, R.id.lay_add_link, R.id.btn_add_link, R.id.tv_add_link)
        addQuestion = ShortcutsScrollHelper(layOption, R.id.lay_add_question, R.id.btn_add_question, R.id.tv_add_question)
        // The picture shortcut's label mentions video only when the account has video enabled.
        addPic.setText(if (AccountManager.instance().isVideoEnabled()) "图片/视频" else "图片")
        layCreatePu.setupSend(activity.findViewById<Toolbar>(R.id.toolbar))

        // setupTip and bindEvents run before presenter.start(), so the tip and the event
        // subscriptions already exist when the presenter begins pushing state.
        ViewUtils.setupRootLayout(layMain)
        setupTip()
        bindEvents()

        presenter.start()
    }

    private fun bindEvents() {
        // A tap on the question preview is routed through the add-question shortcut, so it reaches
        // the presenter via questionDelegate().addQuestionClicks() like a direct tap would.
        RxView.clicks(layQuestionPreview)
            .bindLifecycle(activity)
            .subscribe { addQuestion.performClick() }

        // Link preview visibility is mirrored into the compose layout whenever it changes.
        layLinkRefer.setVisibilityListener {
            layCreatePu.setLinkReferVisible(it)
        }

        // Each send event goes through presenter.beforeSend; the page closes and onSent runs only
        // when that observable emits, so if it completes empty or errors the page stays open.
        layCreatePu
            .sendObs(false)
            .flatMap { presenter.beforeSend(activity, it) }
            .bindLifecycle(activity)
            .subscribe {
                activity.finish()
                presenter.onSent()
            }

        // An empty list hides the picker, and the empty list is still pushed to imageSubject so
        // subscribers learn that no images are left.
        layImageRvPicker.setOnChangeListener {
            if (it.isEmpty()) {
                layImageRvPicker.visibility = View.GONE
            }
            imageSubject.onNext(it)
        }
    }

    override fun handleIntent(intent: Intent) = presenter.handleIntent(intent)

    override fun hasContent() = layCreatePu.hasContent()

    override fun setHint(text: String) {
        layCreatePu.setHint(text)
    }

    /**
     * Request code and result data are ignored; every result only re-decides input focus with no
     * delay.
     */
    override fun onActivityResult(requestCode: Int, data: Intent) {
        requestInputFocus(0)
    }

    override fun onResume() = presenter.onResume()
    override fun onBackPressed() = presenter.onBackPressed()
    override fun barHeight() = layCreatePu.barHeight
    override fun onDestroy() = presenter.onDestroy()

    /**
     * Showing and hiding the keyboard go through two different helper classes.
     */
    override fun setKeyboardVisible(show: Boolean) {
        if (show) {
            ActivityUtils.showKeyboard(activity)
        } else {
            DialogUtils.hideKeyboard(activity)
        }
    }

    private fun setupTip() {
        ViewStyler.color(R.color.jike_background_white)
            .applyTo(layTip)
        // Tapping the close icon dismisses the tip at once and also cancels any timed dismissal.
        RxView.clicks(ivCloseTip).bindLifecycle(activity).subscribe { clearTip() }
    }

    // Kept as a single instance so that pending dismissals can be removed again
    private val tipDismissTask = Runnable { clearTip() }
    /**
     * Removes the pending timed dismissal first, so a later post does not fire on a tip that is
     * already gone, and drops elevation so no shadow shows while it fades out.
     */
    private fun clearTip() {
        layTip.removeCallbacks(tipDismissTask)
        layTip.elevation = 0f
        layTip.fadeOut()
    }

    /**
     * A new tip first cancels the previous timed dismissal, so an earlier tip's timer cannot cut
     * this one short. The 4dp elevation is applied only after the fade-in ends. delay is in
     * milliseconds: showTip("…", 3000) hides the tip after 3 s, while a delay of 0 or less keeps
     * it visible until it is closed by hand.
     */
    override fun showTip(tipStr: String, delay: Int) {
        layTip.removeCallbacks(tipDismissTask)
        tvTip.text = tipStr
        layTip.fadeIn().addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) = Unit

            override fun onAnimationCancel(animation: Animator) = Unit

            override fun onAnimationStart(animation: Animator) = Unit

            override fun onAnimationEnd(animation: Animator) {
                layTip.elevation = layTip.context.dip(4).toFloat()
            }
        })
        if (delay > 0) {
            layTip.postDelayed(tipDismissTask, delay.toLong())
        }
    }

    /**
     * When the presenter wants focus, the focus call is posted to the layout after delay
     * milliseconds; otherwise focus is cleared at once.
     */
    private fun requestInputFocus(delay: Long) {
        if (presenter.needInputFocus()) layCreatePu.postDelayed({ layCreatePu.focusInput() }, delay)
        else layCreatePu.clearFocus()
    }

    /**
     * Returns a new wrapper on every call; it keeps no state of its own and always reflects the
     * current widgets.
     */
    override fun collapseHelper(): CollapseHelper = object : CollapseHelper {
        override val input: EditText
            get() = layCreatePu.etInput

        override fun setInputVisible(visible: Boolean) {
            layCreatePu.etInput.visibility = if (visible) View.VISIBLE else View.GONE
        }

        override var content: String?
            get() = layCreatePu.content
            set(text) {
                layCreatePu.setInputText(text)
            }

        override val root: View
            get() = layCreatePu
        // The compose layout's on-screen rectangle, minus the bottom bar. For example, a global
        // rect with bottom 1800 and barHeight 120 yields bottom 1680.
        override val visibleRect: Rect
            get() {
                return Rect().apply {
                    layCreatePu.getGlobalVisibleRect(this)
                    bottom -= layCreatePu.barHeight
                }
            }

        override fun setFocus(focus: Boolean) {
            if (focus) layCreatePu.focusInput() else layCreatePu.clearFocus()
        }

        override fun setSendEnabled(enabled: Boolean) {
            layCreatePu.setSendEnabled(enabled)
        }

        override fun setSendVisible(visible: Boolean) {
            layCreatePu.setSendVisible(visible)
        }

        override fun contentChanges(): Observable<String> {
            return layCreatePu.contentObs()
        }
    }

    override fun topicDelegate(): TopicPickerDelegate = object : TopicPickerDelegate {
        override val topicView: View
            get() = layTopicPicker

        override fun setTopic(topic: Topic?) {
            layTopicPicker.setTopic(topic)
        }

        override fun setTopics(topics: List<Topic>) {
            layTopicPicker.setTopics(topics)
        }

        override fun topicSelections() = layTopicPicker.topicObs()

        // Clicks are mapped to the activity so subscribers can open a topic chooser from it.
        override fun topicClicks(): Observable<RgGenericActivity<*>> = RxView.clicks(layTopicPicker).map { activity }
    }

    override fun imageDelegate(): ImagePickerDelegate = object : ImagePickerDelegate {
        override fun getSendingPicture() = layImageRvPicker.sendingPicture

        override fun getImageList(): List<String> = layImageRvPicker.imageList

        override fun setImageList(value: List<String>) {
            layImageRvPicker.setImages(value)
        }

        override fun clearImages() {
            layImageRvPicker.clear()
        }

        override fun imageChanges(): Observable<List<String>> = imageSubject

        // Each call makes a new subject and registers it as the picker's key-ready listener, so
        // subscribe to the returned observable rather than calling this repeatedly.
        override fun keyReadyChanges(): Observable<Map<String, String>> = PublishSubject.create<Map<String, String>>().apply {
            layImageRvPicker.setOnKeyReadyListener { onNext(it) }
        }

        // Merges two sources into one stream: the picker's close listener emits false and taps on
        // the picture shortcut emit true, each paired with the activity. The shortcut subscription
        // is tied to the activity lifecycle.
        override fun pickerVisibilityChanges(): Observable<Pair<RgGenericActivity<*>, Boolean>> = PublishSubject.create<Boolean>().apply {
            layImageRvPicker.setOnCloseListener { onNext(false) }
            addPic.clickObs().bindLifecycle(activity).subscribe { onNext(true) }
        }.map { activity to it }
    }

    override fun videoDelegate(): VideoPickerDelegate = object : VideoPickerDelegate {
        override val sendingVideo
            get() = layVideoPicker.sendingVideo

        override fun clearVideo() {
            layVideoPicker.clear()
        }

        override fun setVideoMeta(videoMeta: VideoMeta) {
            layVideoPicker.setVideoMeta(videoMeta)
        }

        // A null from the widget becomes a pair of nulls, because RxJava 2 rejects null values in
        // onNext.
        override fun loadChanges(): Observable<Pair<String?, String?>> = Observable.create<Pair<String?, String?>> { emitter ->
            layVideoPicker.setLoadChangeListener {
                emitter.onNext(it ?: (null to null))
            }
        }

        override fun clicks() = layVideoPicker.clickObs()
    }

    override fun linkDelegate(): LinkReferDelegate = object : LinkReferDelegate {
        override fun clearLink() {
            layLinkRefer.clear()
        }

        override fun getLinkInfo() = layLinkRefer.linkInfo

        // A null info is ignored and leaves any link already shown in place; use clearLink to
        // remove it.
        override fun setLinkInfo(info: LinkInfo?) {
            info?.apply { layLinkRefer.setData(this) }
        }

        override fun resolveLink(link: String) {
            layLinkRefer.loadLink(link)
        }

        override fun setLinkVisible(visible: Boolean) {
            layLinkRefer.visibility = if (visible) View.VISIBLE else View.GONE
        }

        // A null from the listener becomes LinkInfo.NONE, again because null cannot be emitted, so
        // subscribers must treat NONE as no link.
        override fun linkInfoChanges(): Observable<LinkInfo> {
            return Observable.create<LinkInfo> { emitter ->
                layLinkRefer.setOnLinkInfoListener { linkInfo ->
                    emitter.onNext(linkInfo ?: LinkInfo.NONE)
                }
            }
        }

        override fun addLinkClicks(): Observable<RgGenericActivity<*>> = addLink.clickObs().map { activity }
    }

    override fun poiDelegate(): PoiPickerDelegate = object : PoiPickerDelegate {
        override fun clearPoi() {
            layPoiPicker.clear()
        }

        override fun showRecommendations(pois: List<Poi>) {
            layPoiPicker.setRecommendPois(pois)
        }

        override fun setPoi(poi: Poi?) {
            layPoiPicker.setPoi(poi)
        }

        override fun setPoiVisible(visible: Boolean) {
            layPoiPicker.visibility = if (visible) View.VISIBLE else View.GONE
        }

        override fun poiSelections() = layPoiPicker.poiObs()

        // Each click triggers a location permission request, and only a granted result passes the
        // filter and emits the activity. The lambda is given to the requester as the way to open
        // the app's permission settings.
        override fun poiClicks(): Observable<RgGenericActivity<*>> = layPoiPicker.clickObs()
            .flatMap { AppContext.permissionRequester().request(activity, { ActivityUtils.openPermissionSetting(activity, activity.currentPageName()) }, *PermissionUtil.LOCATION_PERMISSIONS) }
            .filter { it }
            .map { activity }
    }

    override fun questionDelegate(): QuestionPickerDelegate = object : QuestionPickerDelegate {
        override val context: Context
            get() = activity

        override fun setQuestionVisible(visible: Boolean) {
            layQuestionPreview.visibility = if (visible) View.VISIBLE else View.GONE
        }

        override fun setQuestionPreview(questionPreviewData: QuestionPreviewData) {
            layQuestionPreview.setData(questionPreviewData)
        }

        override fun closeClicks() = layQuestionPreview.closeObs()

        override fun addQuestionClicks(): Observable<RgGenericActivity<*>> = addQuestion.clickObs().map { activity }
    }

    /**
     * visible reads true only for VISIBLE; an INVISIBLE checkbox reads false, and setting false
     * always uses GONE.
     */
    override fun hideCheckboxDelegate(): CheckboxDelegate = object : CheckboxDelegate {
        override var visible: Boolean
            get() = cbHidePersonalUpdates.visibility == View.VISIBLE
            set(value) {
                cbHidePersonalUpdates.visibility = if (value) View.VISIBLE else View.GONE
            }
        override var checked: Boolean
            get() = cbHidePersonalUpdates.isChecked
            set(value) {
                cbHidePersonalUpdates.isChecked = value
            }

        // A CheckBox holds a single listener, so a later call replaces the earlier one; assigning
        // checked programmatically also fires it when the value changes.
        override fun setCheckedListener(listener: (Boolean) -> Unit) {
            cbHidePersonalUpdates.setOnCheckedChangeListener { _, isChecked ->
                listener(isChecked)
            }
        }
    }

    /**
     * Each enable flag is forwarded to the matching shortcut helper; only the link shortcut
     * exposes its state and layout view.
     */
    override fun shortcutsAdapter(): ShortcutsAdapter = object : ShortcutsAdapter {
        override fun isLinkEnabled() = addLink.isEnabled()

        override fun setLinkEnabled(enable: Boolean) {
            addLink.setEnabled(enable)
        }

        override fun linkView() = addLink.layoutView()

        override fun setPicEnabled(enable: Boolean) {
            addPic.setEnabled(enable)
        }

        override fun setQuestionEnabled(enable: Boolean) {
            addQuestion.setEnabled(enable)
        }
    }
}
