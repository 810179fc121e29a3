/*
 * Adapts the post composer screen's widgets to the PostEditorView interface that a
 * PostEditorController drives. setController must run first, and then openPicker once: openPicker
 * fills every lateinit view field, wires listeners, and only then asks the controller to restore
 * state. Each attachment property (content, video, topic, POI, picture, link, expandable,
 * checkable) returns a fresh anonymous adapter on every read. Each adapter forwards calls to one
 * widget and turns that widget's callbacks into Rx Observables. The class-level subject relays
 * image picker changes to observePictureCells, and one reusable Runnable auto-hides the floating
 * tip.
 */
package app.createpost

import android.animation.Animator
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import app.account2.AccountHelper
import app.permission3.Permission
import app.permission3.PermissionRequester
import app.post.compose.ShareReporter
import app.rxlifecycle.bindObservable
import app.shape.ShapeBackgrounds
import app.theme.dipToPixels
import app.util.StatusBarUtils
import app.view.animation.ViewAnimations
import com.weltatix.jike.R
import com.weltatix.jike.bu.personalupdate.create.ui.CreatePostActivity
import com.weltatix.jike.bu.personalupdate.create.ui.widget.CommentGroupLayout
import com.weltatix.jike.bu.personalupdate.create.ui.widget.ContentTypeDeclarationLayout
import com.weltatix.jike.bu.personalupdate.create.ui.widget.CreatePostLayout
import com.weltatix.jike.bu.personalupdate.create.ui.widget.LinkReferLayout
import com.weltatix.jike.bu.personalupdate.create.ui.widget.PoiPickerLayout
import com.weltatix.jike.bu.personalupdate.create.ui.widget.TopicPickerLayout
import com.weltatix.jike.bu.personalupdate.create.ui.widget.VideoPickerLayout
import com.weltatix.jike.bu.personalupdate.create.ui.widget.WhisperUsersPickerLayout
import com.weltatix.jike.bu.personalupdate.create.ui.widget.imagepick.ImagePickerRvLayout
import com.weltatix.jike.bu.personalupdate.domain.SendingPicture
import com.weltatix.jike.bu.personalupdate.domain.SendingPictureCell
import com.weltatix.jike.bu.personalupdate.domain.SendingVideo
import com.weltatix.jike.library.data.client.VideoMeta
import com.weltatix.jike.library.data.server.meta.LinkInfo
import com.weltatix.jike.library.data.server.meta.Poi
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgGenericActivity
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import com.jakewharton.rxbinding3.view.clicks
import route.Navigator

/**
 * Apart from the looked-up views, the only state is the injected presenter, the picture subject
 * and the tip task. The presenter is read by openPicker and bindListeners, so any use before
 * setController throws on the lateinit field.
 */
internal class CreatePostView(private val activity: CreatePostActivity) : PostEditorView {
    private lateinit var presenter: PostEditorController
    private lateinit var layMain: View
    private lateinit var layCreatePost: CreatePostLayout
    private lateinit var layImageRvPicker: ImagePickerRvLayout
    private lateinit var layLinkRefer: LinkReferLayout
    private lateinit var layVideoPicker: VideoPickerLayout
    private lateinit var layTopicPicker: TopicPickerLayout
    private lateinit var layPoiPicker: PoiPickerLayout
    private lateinit var cbHidePosts: CheckBox
    private lateinit var layOption: View
    private lateinit var layFloatTip: View
    private lateinit var tvFloatTip: TextView
    private lateinit var ivCloseFloatTip: View
    /**
     * Holders for the picture and link buttons inside layOption. Each is built in openPicker from
     * the container plus its layout, icon and text ids.
     */
    private lateinit var addPic: ActionButtonHolder
    private lateinit var addLink: ActionButtonHolder
    private lateinit var toolbar: Toolbar

    // Emits the current picture cells each time the image picker changes.
    private val subject = PublishSubject.create<List<SendingPictureCell>>()

    /**
     * Kept as a single instance so that showMessage and dismissFloatTip can cancel a pending
     * auto-hide with removeCallbacks; a new lambda on each call could not be matched and removed.
     */
    private val hideFloatTipTask = Runnable { dismissFloatTip() }

    override val context get() = activity

    /**
     * Forwards a re-delivered intent straight to the controller, so presenter must already be set.
     */
    override fun onNewIntent(intent: Intent) {
        presenter.handleIntent(intent)
    }

    override val contentInput get() = object : ContentInputHost {
        override val view get() = layCreatePost

        // Gives the composer's visible area in window coordinates, trimmed by the bottom bar. For
        // example, a global rect bottom of 1800 with a barHeight of 120 yields 1680.
        override val bounds: Rect get() {
            return Rect().apply {
                layCreatePost.getGlobalVisibleRect(this)
                bottom -= layCreatePost.barHeight
            }
        }

        override fun observeText() = layCreatePost.textChanges()

        override val editText: EditText get() = layCreatePost.etInput

        override val content get() = layCreatePost.content

        // Editable is the inverse of having an attachment: setEditable(false) calls
        // setHasAttachment(true).
        override fun setEditable(editable: Boolean) {
            layCreatePost.setHasAttachment(!editable)
        }

        override fun setContent(content: String) {
            layCreatePost.setInputText(content)
        }

        // true routes to the layout's hideKeyboard, false to clearFocus.
        override fun setShowing(showing: Boolean) {
            if (showing) {
                layCreatePost.hideKeyboard()
            } else {
                layCreatePost.clearFocus()
            }
        }

        // The larger bottom padding applies while submitting; passing false resets it.
        override fun setSubmitting(isSubmitting: Boolean) {
            layCreatePost.setLargeBottomPadding(isSubmitting)
        }
    }

    /**
     * The given text becomes the input's hint, not its content.
     */
    override fun setContentText(contentText: String) {
        layCreatePost.setHint(contentText)
    }

    override val videoAttachment get() = object : VideoAttachmentView {
        override fun getSendingVideo(): SendingVideo =
            layVideoPicker.sendingVideo

        // Each subscription calls setLoadChangeListener again on the video picker. A null load
        // result is sent as the pair (null, null) because RxJava streams cannot emit null.
        override fun observeVideoUrls(): Observable<Pair<String?, String?>> {
            return Observable.create{ emitter ->
                layVideoPicker.setLoadChangeListener {
                    emitter.onNext(it ?: (null to null))
                }
            }
        }

        override fun observeRemoval() = layVideoPicker.closeClicks()

        // Clears by calling the picker's clickClose rather than a separate reset.
        override fun clear() {
            layVideoPicker.clickClose()
        }

        override fun setVideoMeta(videoMeta: VideoMeta) {
            layVideoPicker.bindVideo(videoMeta)
        }
    }

    /**
     * Looked up by id on every access instead of being cached in a field.
     */
    override val commentGroup: CommentGroupLayout get() = activity.findViewById(R.id.layCommentGroup)

    override val lifecycleOwner: androidx.lifecycle.LifecycleOwner get() = activity

    override fun getMaxCount(): Int = layCreatePost.barHeight

    override fun setController(presenter: PostEditorController) {
        this.presenter = presenter
    }

    /**
     * Cancels any pending auto-hide first, so an earlier message's timer cannot hide this one. The
     * elevation is raised to 4dp only once the fade-in ends, and dismissFloatTip later sets it
     * back to 0.
     */
    override fun showMessage(tipStr: String, delayMillis: Int) {
        layFloatTip.removeCallbacks(hideFloatTipTask)
        tvFloatTip.text = tipStr
        ViewAnimations.fadeIn(layFloatTip).addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                layFloatTip.elevation = dipToPixels(layFloatTip.context, 4).toFloat()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}
        })
        // A delay of zero or less schedules no auto-hide, so the tip stays until ivCloseFloatTip
        // is tapped or dismissFloatTip runs.
        if (delayMillis > 0) {
            layFloatTip.postDelayed(hideFloatTipTask, delayMillis.toLong())
        }
    }

    override val topicAttachment get() = object : TopicAttachmentView {
        override val view: View
            get() = layTopicPicker

        // Emits the host activity for each click on the topic picker.
        override fun observeActivity(): Observable<RgGenericActivity<*>> =
                layTopicPicker.clicks().map { activity }

        override fun observeTopic() =
                layTopicPicker.topicClicks()

        override fun setTopic(topic: Topic?) {
            layTopicPicker.setTopic(topic)
        }

        override fun setTopics(topics: List<Topic>) {
            layTopicPicker.setSuggestions(topics)
        }
    }

    override val poiAttachment get() = object : PoiAttachmentView {
        // Each click on the selected POI starts a LOCATION permission request through flatMap, and
        // the activity is emitted once for each item that request's Observable emits. The string
        // argument is passed to the requester unchanged.
        override fun observeActivity(): Observable<RgGenericActivity<*>> {
            return layPoiPicker.selectedPoiClicks()
                    .flatMap { PermissionRequester.forActivity(activity).requestAllGranted(arrayOf(Permission.LOCATION), "选择动态位置") }
                    .map { activity }
        }

        override fun setPois(pois: List<Poi>) {
            layPoiPicker.showRecommendPois(pois)
        }

        override fun setPoi(poi: Poi?) {
            layPoiPicker.poi = poi
        }

        override fun clear() {
            layPoiPicker.clearPoi()
        }

        override fun observePoi(): Observable<Poi> {
            return layPoiPicker.poiSelectEvents()
        }

        override fun setVisible(visible: Boolean) {
            layPoiPicker.isVisible = visible
        }
    }

    /**
     * isExpanded and setActive read and write the link button's enabled state, while setExpanded
     * enables or disables the picture button. view is the link button's layout.
     */
    override val expandableView get() = object : ExpandableView {
        override val view: View
            get() = addLink.layout

        override fun setExpanded(expanded: Boolean) {
            addPic.setEnabled(expanded)
        }

        override val isExpanded: Boolean get() {
            return addLink.isEnabled()
        }

        override fun setActive(actived: Boolean) {
            addLink.setEnabled(actived)
        }
    }

    /**
     * A two-way binding over cbHidePosts. setOnCheckedChange replaces any earlier listener,
     * because a CheckBox keeps only one.
     */
    override val checkableView get() = object : CheckableView {
        override var isChecked: Boolean
            get() = cbHidePosts.isChecked
            set(value) {
                cbHidePosts.isChecked = value
            }
        override var isVisible: Boolean
            get() = cbHidePosts.isVisible
            set(value) {
                cbHidePosts.isVisible = value
            }

        override fun setOnCheckedChange(block: (Boolean) -> Unit) {
            cbHidePosts.setOnCheckedChangeListener { _, isChecked -> block(isChecked) }
        }
    }

    override fun hasContent() = layCreatePost.checkCount()

    override fun hideKeyboard() {
        presenter.clearDraft()
    }

    override fun onStop() {
        presenter.validate()
    }

    /**
     * Must run once, after setController and after the activity's layout is in place. It fills
     * every lateinit view field and builds the button holders. It picks the picture label by
     * whether video upload is enabled, applies the status bar top margin, styles the tip and binds
     * listeners.
     */
    override fun openPicker() {
        layMain = activity.findViewById(R.id.layMain)
        layCreatePost = activity.findViewById(R.id.layCreatePost)
        layImageRvPicker = activity.findViewById(R.id.layImageRvPicker)
        layLinkRefer = activity.findViewById(R.id.layLinkRefer)
        layVideoPicker = activity.findViewById(R.id.layVideoPicker)
        layTopicPicker = activity.findViewById(R.id.layTopicPicker)
        layPoiPicker = activity.findViewById(R.id.layPoiPicker)
        cbHidePosts = activity.findViewById(R.id.cbHidePosts)
        layOption = activity.findViewById(R.id.layOption)
        layFloatTip = activity.findViewById(R.id.layFloatTip)
        tvFloatTip = activity.findViewById(R.id.tvFloatTip)
        ivCloseFloatTip = activity.findViewById(R.id.ivCloseFloatTip)
        toolbar = activity.findViewById(R.id.toolbar)
        addPic = ActionButtonHolder(layOption, R.id.layout_picture_option, R.id.ic_send_opt_pic, R.id.text_pic)
        addLink = ActionButtonHolder(layOption, R.id.layout_link_option, R.id.ic_send_opt_link, R.id.text_link)
        addPic.setText(if (AccountHelper.instance.isUploadVideoEnabled()) "图片/视频" else "图片")
        layCreatePost.setupSend(toolbar)
        StatusBarUtils.applyTopMargin(layMain)
        setupFloatTip()
        bindListeners()
        // Runs last, so the callbacks installed by bindListeners are already in place when the
        // controller restores state.
        presenter.restoreState()
    }

    override val pictureAttachment get() = object : PictureAttachmentView {
        override fun getSendingPicture(): SendingPicture =
            layImageRvPicker.sendingPicture

        // Emits false when the picker itself asks to add pictures, true when the add-picture option is clicked.
        override fun observePickerState(): Observable<Pair<RgGenericActivity<*>, Boolean?>> {
            // A new local subject on each call, shadowing the class-level one. The add-picture
            // click subscription is tied to the activity through bindObservable, and every value
            // is paired with the activity before it is returned.
            val subject: PublishSubject<Boolean?> = PublishSubject.create()
            layImageRvPicker.postAdapterAction {
                subject.onNext(false)
            }
            addPic.observeClicks()
                    .bindObservable(activity)
                    .subscribe { subject.onNext(true) }
            return subject.map { activity to it }
        }

        // Returns the class-level subject that onChangeListener feeds in bindListeners. As a
        // PublishSubject it replays nothing, so changes made before subscription are not seen.
        override fun observePictureCells(): Observable<List<SendingPictureCell>> = subject

        override fun clear() {
            layImageRvPicker.clearPictures()
        }

        // Each call creates a new subject and assigns onKeyReadyListener to feed it with the
        // key-to-url maps.
        override fun observeUploadUrls(): Observable<Map<String, String>> {
            val subject = PublishSubject.create<Map<String, String>>()
            layImageRvPicker.onKeyReadyListener = { subject.onNext(it) }
            return subject
        }

        override fun setPictureCells(cells: List<SendingPictureCell>) {
            layImageRvPicker.replacePictures(cells)
        }

    }

    /**
     * requestCode and data are not read: any returning result only triggers focusInputDelayed with
     * no delay.
     */
    override fun handleActivityResult(requestCode: Int, data: Intent?) {
        focusInputDelayed(0)
    }

    /**
     * Cancels a pending auto-hide and resets elevation to 0 before fading out, undoing the
     * elevation that showMessage's fade-in listener set.
     */
    private fun dismissFloatTip() {
        layFloatTip.removeCallbacks(hideFloatTipTask)
        layFloatTip.elevation = 0f
        ViewAnimations.fadeOut(layFloatTip)
    }

    override val linkAttachment get() = object : LinkAttachmentView {
        override fun observeActivity(): Observable<RgGenericActivity<*>> = addLink.observeClicks().map { activity }

        override val link get() = layLinkRefer.linkInfo

        // A null link is ignored rather than clearing the view; clear is the call that dismisses
        // it.
        override fun setLink(linkInfo: LinkInfo?) {
            linkInfo?.let {
                layLinkRefer.setData(it)
            }
        }

        override fun clear() {
            layLinkRefer.dismiss()
        }

        override fun setTitle(oldTitle: String) {
            layLinkRefer.resolveLink(oldTitle)
        }

        // Uses the same pattern as observeVideoUrls: a null info becomes LinkInfo.NONE because
        // RxJava streams cannot carry null.
        override fun observeLink(): Observable<LinkInfo> {
            return Observable.create{ emitter ->
                layLinkRefer.setInfoListener {
                    emitter.onNext(it ?: LinkInfo.NONE)
                }
            }
        }

        override fun setVisible(visible: Boolean) {
            layLinkRefer.isVisible = visible
        }
    }

    /**
     * If the controller reports it can send, the layout's hideKeyboard is posted after delay
     * milliseconds; otherwise focus is cleared at once. Inside run and its lambda, hideKeyboard
     * and clearFocus resolve to layCreatePost's members, not to this class's hideKeyboard.
     */
    private fun focusInputDelayed(delay: Long) {
        layCreatePost.run {
            if (presenter.canSend()) {
                postDelayed({ hideKeyboard() }, delay)
            } else {
                clearFocus()
            }
        }
    }

    /**
     * Wires widgets to the controller. It is called only from openPicker, so presenter and all
     * view fields must be set beforehand.
     */
    private fun bindListeners() {
        // The link view's loading flag is passed straight to setSendLocked.
        layLinkRefer.setLoadingListener { layCreatePost.setSendLocked(it) }
        layLinkRefer.setOnClickListener {
            // Opens the link only when a non-empty URL is present. The !! relies on this check and
            // on linkInfo not changing between the two reads.
            if (!layLinkRefer.linkInfo?.linkUrl.isNullOrEmpty()) {
                Navigator.openUrl(layLinkRefer.context, layLinkRefer.linkInfo!!.linkUrl)
            }
        }
        // Each sendable signal uploads media through flatMap. For each upload emission, the share
        // result is reported, the activity is asked to finish, and only then does presenter.send
        // run. The chain is tied to the activity through bindObservable.
        layCreatePost.observeSendable(false)
                .flatMap { presenter.uploadMedia(activity, it) }
                .bindObservable(activity)
                .subscribe {
                    ShareReporter.reportShareResult(activity, true)
                    activity.finish()
                    presenter.send()
                }
        // An empty list hides the picker, but the empty list is still relayed to subject, so
        // observers see the last picture being removed.
        layImageRvPicker.onChangeListener = { cells ->
            if (cells.isEmpty()) {
                layImageRvPicker.isVisible = false
            }
            subject.onNext(cells)
        }
        // Bound method references evaluate presenter here, which is another reason setController
        // must precede openPicker.
        commentGroup.setGroupListener(presenter::setCommentGroup)

        whisperUsersPicker.setUsersCallback(presenter::setPictureUrls)

        contentTypePicker.setSelectListener(presenter::setContentType)
    }

    /**
     * Gives the tip a filled background in the grey colour resource and lets the close icon
     * dismiss it at once.
     */
    private fun setupFloatTip() {
        ShapeBackgrounds.fillBuilderWithColor(R.color.background_under_grey).applyTo(layFloatTip)
        ivCloseFloatTip.setOnClickListener { dismissFloatTip() }
    }

    /**
     * Looked up by id on each access, like commentGroup, so bindListeners reads it from the
     * activity when it runs.
     */
    override val whisperUsersPicker: WhisperUsersPickerLayout get() = activity.findViewById(R.id.layWhisperUsersPicker)

    override val contentTypePicker: ContentTypeDeclarationLayout get() = activity.findViewById(R.id.layContentTypeDeclaration)
}
