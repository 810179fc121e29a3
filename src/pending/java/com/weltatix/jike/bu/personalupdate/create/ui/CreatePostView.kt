/*
 * Implements the view side of a post-composing screen, driven by a CreatePostPresenter that must
 * be handed in through setPresenter before setup runs. setup binds the activity's views with
 * ButterKnife, builds the two option items, wires the send, image and float-tip listeners and then
 * starts the presenter. From then on the presenter reaches each part of the screen through small
 * delegate objects returned by input, video, topic, poi, link, pictures, addItems and
 * hidePostsOption, each wrapping one bound widget. User actions travel back to the presenter as
 * Observables, and lifecycle calls such as handleIntent, onStop and onDestroy are forwarded to it.
 */
package com.weltatix.jike.bu.personalupdate.create.ui

import android.Manifest
import android.animation.Animator
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.lifecycle.r
import butterknife.BindView
import butterknife.ButterKnife
import com.jakewharton.rxbinding3.view.clicks
import com.weltatix.jike.R
import com.weltatix.jike.biz.post.send.PostSendHelper
import com.weltatix.jike.bu.personalupdate.create.ui.widget.CreatePostLayout
import com.weltatix.jike.bu.personalupdate.create.ui.widget.LinkReferLayout
import com.weltatix.jike.bu.personalupdate.create.ui.widget.PoiPickerLayout
import com.weltatix.jike.bu.personalupdate.create.ui.widget.TopicPickerLayout
import com.weltatix.jike.bu.personalupdate.create.ui.widget.VideoPickerLayout
import com.weltatix.jike.bu.personalupdate.create.ui.widget.imagepick.ImagePickerRvLayout
import com.weltatix.jike.bu.personalupdate.domain.SendingPicture
import com.weltatix.jike.bu.personalupdate.domain.SendingVideo
import com.weltatix.jike.bu.personalupdate.domain.VideoMeta
import com.weltatix.jike.core.util.handleWindowInsets
import com.weltatix.jike.library.data.server.meta.LinkInfo
import com.weltatix.jike.library.data.server.meta.Poi
import com.weltatix.jike.library.data.server.meta.topic.Topic
import account.AccountManager
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgGenericActivity
import app.dialog.DialogUtil
import com.weltatix.jike.util.bindUi
import com.weltatix.jike.view.widget.animateHide
import com.weltatix.jike.view.widget.animateShow
import com.weltatix.jike.widget.view.FollowActions
import io.belvinor.android.permission.IfPer
import io.belvinor.android.sdk.ktx.context.contextSize
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class CreatePostView(private val activity: RgGenericActivity<*>) : CreatePostContract {

    /**
     * The view fields below are filled by ButterKnife.bind in setup, so reading any of them
     * earlier throws UninitializedPropertyAccessException.
     */
    @BindView(R.id.cbHidePosts)
    lateinit var cbHidePosts: CheckBox

    @BindView(R.id.ivCloseFloatTip)
    lateinit var ivCloseFloatTip: View

    @BindView(R.id.layCreatePost)
    lateinit var layCreatePost: CreatePostLayout

    @BindView(R.id.layFloatTip)
    lateinit var layFloatTip: View

    @BindView(R.id.layImageRvPicker)
    lateinit var layImageRvPicker: ImagePickerRvLayout

    @BindView(R.id.layLinkRefer)
    lateinit var layLinkRefer: LinkReferLayout

    @BindView(R.id.layMain)
    lateinit var layMain: View

    @BindView(R.id.layOption)
    lateinit var layOption: View

    @BindView(R.id.layPoiPicker)
    lateinit var layPoiPicker: PoiPickerLayout

    @BindView(R.id.layTopicPicker)
    lateinit var layTopicPicker: TopicPickerLayout

    @BindView(R.id.layVideoPicker)
    lateinit var layVideoPicker: VideoPickerLayout

    @BindView(R.id.tvFloatTip)
    lateinit var tvFloatTip: TextView


    /**
     * Relays every list reported by the image picker, including an empty one, to subscribers of
     * imageListObs; as a PublishSubject it replays nothing, so a late subscriber misses earlier
     * lists.
     */
    private val imageSubject = PublishSubject.create<List<String>>()

    /**
     * Built in setup from layOption, so addItems, link clicks and pictures().pickObs must not be
     * used before setup.
     */
    private lateinit var addPic: AddItemView
    private lateinit var addLink: AddItemView

    /**
     * Must be set before setup, because setup calls presenter.start and the send stream and
     * focusInputDelayed call into it.
     */
    private lateinit var presenter: CreatePostPresenter
    override val context: RgGenericActivity<*> = activity

    /**
     * Asks the presenter whether the input should take focus; if so the request is posted after
     * delayMillis so it runs on a later pass of the main loop, even with 0, otherwise focus is
     * cleared at once.
     */
    private fun focusInputDelayed(delayMillis: Long) {
        if (presenter.shouldFocusInput()) {
            layCreatePost.postDelayed({ layCreatePost.requestInputFocus() }, delayMillis)
        } else {
            layCreatePost.clearFocus()
        }
    }

    private fun bindListeners() {

        layLinkRefer.doOnLoadingChange {
            layCreatePost.setLinkLoading(it)
        }

        // Each send event is first passed through presenter.checkBeforeSend; only values it emits
        // reach the subscriber, which notifies PostSendHelper, finishes the activity and then
        // calls presenter.send. finish only schedules the close, so send still runs in this call.
        layCreatePost.sendObs(false)
                .flatMap {
                    presenter.checkBeforeSend(activity, it)
                }
                .bindUi(activity)
                .subscribe {
                    PostSendHelper.onSend(context, true)
                    activity.finish()
                    presenter.send()
                }

        // When the last image is removed the picker hides itself, but the empty list is still
        // forwarded so subscribers learn the list is empty; nothing here shows the picker again.
        layImageRvPicker.setOnChangeListener {
            if (it.isEmpty()) {
                layImageRvPicker.visibility = View.GONE
            }
            imageSubject.onNext(it)
        }
    }

    private fun bindFloatTipClose() {
        FollowActions.withColor(2131099798).applyTo(layFloatTip)
        // Clicking the close icon hides the tip immediately and also cancels any pending
        // auto-hide, via hideFloatTipNow.
        ivCloseFloatTip.clicks().bindUi(activity).subscribe { hideFloatTipNow() }
    }

    override fun handleIntent(intent: Intent) {
        presenter.handleIntent(intent)
    }

    override fun input(): InputDelegate {
        return object : InputDelegate {
            override val editText: EditText
                get() = layCreatePost.getEtInput()

            override fun setNeedMention(needMention: Boolean) {
                layCreatePost.setNeedMention(needMention)
            }

            override fun inputView(): View {
                return layCreatePost
            }

            /**
             * Takes the compose layout's global visible rect and cuts the bar height off its
             * bottom; for a rect from 200 to 1400 and a bar of 120 the result ends at 1280.
             */
            override fun inputRect(): Rect {
                val rect = Rect()
                layCreatePost.getGlobalVisibleRect(rect)
                rect.bottom -= layCreatePost.getBarHeight()
                return rect
            }

            override fun inputObs(): Observable<String> {
                return layCreatePost.inputObs()
            }

            override fun setSendEnabled(isEnabled: Boolean) {
                layCreatePost.setSendEnabled(isEnabled)
            }

            override fun setInputText(str: String) {
                layCreatePost.setInputText(str)
            }

            override val content: String
                get() = layCreatePost.getContent()

            override fun setInputFocused(isFocused: Boolean) {
                if (isFocused) {
                    layCreatePost.requestInputFocus()
                } else {
                    layCreatePost.clearFocus()
                }
            }
        }
    }

    override fun setHint(str: String) {
        layCreatePost.setHint(str)
    }

    override fun video(): VideoDelegate {
        return object : VideoDelegate {
            override fun loadChangeObs(): Observable<Pair<String?, String?>> {
                // Each call builds a new Observable that installs the picker's load listener only
                // when subscribed; a null change is sent as (null, null) because RxJava 2 rejects
                // null items, and the stream never completes.
                return Observable.create<Pair<String?, String?>> { emitter ->
                    layVideoPicker.setLoadChangeListener {
                        emitter.onNext(it ?: (null to null))
                    }
                }
            }

            override fun clickObs(): Observable<Unit> {
                return layVideoPicker.clickObs()
            }

            override fun setVideoMeta(videoMeta: VideoMeta) {
                layVideoPicker.setVideoMeta(videoMeta)
            }

            override fun clear() {
                layVideoPicker.clearVideo()
            }

            override fun sendingVideo(): SendingVideo {
                return layVideoPicker.getSendingVideo()
            }

        }
    }

    override fun owner(): r {
        return activity
    }

    override fun barHeight(): Int {
        return layCreatePost.getBarHeight()
    }

    override fun showFloatTip(tipStr: String, autoHideDuration: Int) {
        // Cancels a hide scheduled by an earlier tip first, so a new tip is not cut short by the
        // old timer.
        layFloatTip.removeCallbacks(hideFloatTipTask)
        tvFloatTip.text = tipStr
        layFloatTip.animateShow().addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            // Elevation is applied only once the show animation ends; hideFloatTipNow resets it to
            // 0 before hiding.
            override fun onAnimationEnd(animation: Animator?) {
                layFloatTip.elevation = layFloatTip.context.contextSize(4).toFloat()
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }

        })
        // autoHideDuration is in milliseconds; zero or a negative value leaves the tip shown until
        // the close icon is clicked.
        if (autoHideDuration > 0) {
            layFloatTip.postDelayed(hideFloatTipTask, autoHideDuration.toLong())
        }

    }

    /**
     * A single Runnable instance is kept so removeCallbacks can find and cancel exactly the posted
     * task; a fresh lambda each time would never match.
     */
    private val hideFloatTipTask = Runnable { hideFloatTipNow() }
    private fun hideFloatTipNow() {
        layFloatTip.removeCallbacks(hideFloatTipTask)
        layFloatTip.elevation = 0f
        layFloatTip.animateHide()
    }

    override fun setPresenter(presenter: CreatePostPresenter) {
        this.presenter = presenter
    }

    override fun topic(): TopicDelegate {
        return object : TopicDelegate {
            override fun clickObs(): Observable<RgGenericActivity<*>> {
                // Each click is mapped to the activity so the presenter has something to open the
                // topic picker from.
                return layTopicPicker.clicks()
                        .map { activity }
            }

            override fun pickerView(): View {
                return layTopicPicker
            }

            override fun topicObs(): Observable<Topic> {
                return layTopicPicker.topicObs()
            }

            override fun showTopics(topics: List<Topic>) {
                layTopicPicker.showTopics(topics)
            }

            override fun setTopic(topic: Topic?) {
                layTopicPicker.topic = topic
            }

        }
    }

    override fun poi(): PoiDelegate {
        return object : PoiDelegate {
            override fun clickObs(): Observable<RgGenericActivity<*>> {
                return layPoiPicker.clickObs()
                        .flatMap<Boolean> {
                            IfPer.with(activity).request(Manifest.permission.ACCESS_FINE_LOCATION)
                                    .doOnNext {
                                        if (it.neverAsk) {
                                            DialogUtil.showNeedLocationPermissionDialog(activity)
                                        }
                                    }
                                    .map {
                                        it.granted
                                    }
                        }
                        .filter {
                            it
                        }
                        .map {
                            activity
                        }
            }


            override fun showPois(data: List<Poi>) {
                layPoiPicker.showPois(data)
            }

            override fun setPoi(poi: Poi?) {
                layPoiPicker.poi = poi
            }

            override fun clear() {
                layPoiPicker.clearPoi()
            }

            override fun poiObs(): Observable<Poi> {
                return layPoiPicker.poiObs()
            }

        }
    }

    override fun addItems(): AddItemDelegate {
        return object : AddItemDelegate {
            override fun setLinkVisible(isVisible: Boolean) {
                addLink.setVisible(isVisible)
            }

            override fun linkView(): View {
                return addLink.itemView()
            }

            override fun setPicVisible(isVisible: Boolean) {
                addPic.setVisible(isVisible)
            }

            override fun isLinkVisible(): Boolean {
                return addLink.isVisible
            }

        }
    }

    override fun handleBack(): Boolean {
        return layCreatePost.handleBack()
    }

    override fun onDestroy() {
        presenter.onDestroy()
    }

    override fun hidePostsOption(): CheckBoxDelegate {
        return object : CheckBoxDelegate {
            override fun doOnCheckedChange(value: (Boolean) -> Unit) {
                // Android keeps one checked-change listener per CheckBox, so calling this again
                // replaces the earlier callback.
                cbHidePosts.setOnCheckedChangeListener { view, checked -> value(checked) }
            }

            override val isChecked: Boolean
                get() = cbHidePosts.isChecked
            override var isVisible: Boolean
                get() = cbHidePosts.isVisible
                set(value) {
                    cbHidePosts.isVisible = value
                }

            override fun setChecked(value: Boolean) {
                cbHidePosts.isChecked = value
            }

        }
    }

    override fun setup() {
        // Binding must come first since every line below reads bound fields; presenter.start comes
        // last so the presenter meets views whose listeners are already wired.
        ButterKnife.bind(this, activity)
        addPic = AddItemView(layOption, R.id.opAddVideo, 2131361949, 2131363403)
        addLink = AddItemView(layOption, R.id.opAddLink, 2131361948, 2131363402)
        // The label of the picture option depends on whether the current account may post video.
        addPic.setText(if (AccountManager.instance().canPostVideo()) "图片/视频" else "图片")

        layCreatePost.setupSend(activity.findViewById<Toolbar>(R.id.toolbar))

        layMain.handleWindowInsets()
        bindFloatTipClose()
        bindListeners()
        presenter.start()
    }

    override fun onStop() {
        presenter.onStop()
    }

    override fun pictures(): PicDelegate {
        return object : PicDelegate {
            override fun pickObs(): Observable<Pair<RgGenericActivity<*>, Boolean>> {
                // Merges two sources into one stream: add clicks inside the image list emit false
                // and clicks on the picture option emit true, each paired with the activity; each
                // call installs a new listener and subscription.
                val subject = PublishSubject.create<Boolean>()
                layImageRvPicker.doOnAddClick { subject.onNext(false) }
                addPic.clickObs().bindUi(activity).subscribe { subject.onNext(true) }
                return subject.map { activity to it }
            }

            override fun imageListObs(): Observable<List<String>> {
                return imageSubject
            }

            override fun sendingPicture(): SendingPicture {
                return layImageRvPicker.getSendingPicture()
            }

            override fun clear() {
                layImageRvPicker.clearImages()
            }

            override fun imageList(): List<String> {
                return layImageRvPicker.getImageList()
            }

            override fun setImages(items: List<String>) {
                layImageRvPicker.setImages(items)
            }

            override fun keyReadyObs(): Observable<Map<String, String>> {
                // Each call creates a new subject and hands its onNext to the picker's key-ready
                // listener, so maps of keys arrive only on the Observable returned by that call.
                val subject = PublishSubject.create<Map<String, String>>()
                layImageRvPicker.setOnKeyReadyListener { subject.onNext(it) }
                return subject
            }

        }
    }

    override fun onActivityResult(requestCode: Int, data: Intent) {
        // requestCode and data are ignored; returning from any result only re-applies the
        // presenter's focus decision.
        focusInputDelayed(0)
    }

    override fun link(): LinkDelegate {
        return object : LinkDelegate {
            override fun clickObs(): Observable<RgGenericActivity<*>> {
                return addLink.clickObs().map { activity }
            }

            override fun linkInfo(): LinkInfo {
                return layLinkRefer.getLinkInfo()
            }

            override fun setLinkInfo(info: LinkInfo?) {
                // A null info leaves the current link untouched; clear is the way to remove it.
                info?.also {
                    layLinkRefer.setData(it)
                }
            }

            override fun clear() {
                layLinkRefer.clearLink()
            }

            override fun loadLink(link: String) {
                layLinkRefer.loadLink(link)
            }

            override fun linkChangeObs(): Observable<LinkInfo> {
                // As with video, the listener is installed on subscription and a null change
                // becomes LinkInfo.NONE because RxJava 2 cannot emit null.
                return Observable.create<LinkInfo> {
                    layLinkRefer.doOnLinkChange { info ->
                        it.onNext(info ?: LinkInfo.NONE)
                    }
                }
            }

            override fun setVisible(isVisible: Boolean) {
                layLinkRefer.isVisible = isVisible
            }
        }
    }

}
