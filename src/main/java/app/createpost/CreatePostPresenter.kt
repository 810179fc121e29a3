/*
 * Runs a post editor screen. It collects text, pictures, a video, a link, a topic, a place and
 * post options from presenters bound to a PostEditorView, and builds a SendingOriginalPost from
 * them to send or to keep as a saved state. The host must call attachHost first, then
 * restoreState, which binds the views and creates the presenters, and only then handleIntent,
 * which clears the form and fills it from the intent's ComposeArgs. Each presenter's change stream
 * feeds a PostSuggestionProvider and a PostTypeSelector, which limits the post to one attachment
 * type. uploadMedia runs the pre-send checks and prompts as one chain that emits the text only
 * when every step passes.
 */
package app.createpost

import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.devtools.PopupTipFactory
import com.weltatix.jike.R
import com.weltatix.jike.bu.personal.ui.ScreenNameEditor
import com.weltatix.jike.bu.personalupdate.create.ui.widget.CommentGroupLayout
import com.weltatix.jike.bu.personalupdate.create.ui.widget.ContentTypeDeclarationLayout
import com.weltatix.jike.bu.personalupdate.create.ui.widget.WhisperUsersPickerLayout
import com.weltatix.jike.bu.personalupdate.domain.LocalSendingPicture
import com.weltatix.jike.bu.personalupdate.domain.SendingOriginalPost
import com.weltatix.jike.bu.personalupdate.domain.SendingPicture
import com.weltatix.jike.bu.personalupdate.domain.SendingPictureCell
import com.weltatix.jike.library.data.client.VideoMeta
import com.weltatix.jike.library.data.server.meta.LinkInfo
import com.weltatix.jike.library.data.server.meta.Poi
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.library.data.server.meta.type.message.CommentGroup
import com.weltatix.jike.library.data.server.meta.type.message.ContentTypeDeclaration
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgActivity
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgGenericActivity
import app.dialog.DialogUtil
import android.util.Patterns
import io.reactivex.android.schedulers.AndroidSchedulers
import com.weltatix.jike.util.TextFormatter
import com.weltatix.jike.view.widget.popuptip.PopupTip
import io.reactivex.Observable
import app.hashtag.HashTagInputController
import app.util.ClipboardHelper
import app.util.ContextUtils
import app.util.NetworkUtil
import app.util.StringResUtils
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.api.LocationApi
import app.api.TopicApi
import collections.replace
import app.theme.dip
import app.init.ServiceRegistry
import app.rxlifecycle.bindObservable
import app.post.compose.PostSuggestionProvider
import app.post.compose.SendingPostManager
import app.account2.AccountHelper
import app.account2.AccountService
import app.post.compose2.ComposeArgs
import app.post.compose2.ContentTextPresenter
import app.post.compose2.ImagePickerPresenter
import app.post.compose2.LinkInputPresenter
import app.post.compose2.PersonalUpdateCheckBox
import app.post.compose2.PoiPickerPresenter
import app.post.compose2.TopicSelector
import app.post.compose2.VideoPickerPresenter
import app.toast.ToastAlert

/**
 * Most lateinit fields are set in bindViews or setupEntities, and composeArgs is set in
 * handleIntent. Calling a member that reads one of them before it is set throws
 * UninitializedPropertyAccessException.
 */
class CreatePostPresenter : PostEditorController {

    /**
     * Resolved on first use, so the service registry only needs to hold AccountService by the time
     * the sponsor flow or restoreFromInput first reads it.
     */
    private val accountApi by lazy { ServiceRegistry.requireService(AccountService::class) }
    /**
     * Set by send so that a later validate call does not store or clear the post state of a post
     * already handed to SendingPostManager.
     */
    private var sent = false
    /**
     * Becomes true once the clipboard link tip has been shown, so clearDraft shows it at most
     * once. LinkInputPresenter also reads it through a lambda.
     */
    private var tipShown = false
    /**
     * Stays false until applyEditMode's merged stream emits. hasChanges returns it, so it only
     * turns true on the edit path.
     */
    private var ready = false

    private fun markReady(o: Any?) {
        ready = true
    }

    /**
     * Owned here and copied into each built post with replace, so the post does not share this
     * list. setPictureUrls overwrites it and the sponsor flow binds it to the whisper picker.
     */
    private val silentMentionUserIds = mutableListOf<String>()
    private lateinit var view: PostEditorView

    private lateinit var createLayout: ContentInputHost
    private lateinit var topicPicker: TopicAttachmentView
    private lateinit var linkRefer: LinkAttachmentView
    private lateinit var poiPicker: PoiAttachmentView
    private lateinit var hidePersonalUpdateCb: CheckableView
    private lateinit var addButtons: ExpandableView

    private lateinit var composeArgs: ComposeArgs
    private lateinit var textPresenter: ContentTextPresenter
    private lateinit var imagePresenter: ImagePickerPresenter
    private lateinit var videoPresenter: VideoPickerPresenter

    private lateinit var linkPresenter: LinkInputPresenter
    private lateinit var topicSelector: TopicSelector
    private lateinit var poiPresenter: PoiPickerPresenter
    private lateinit var hidePresenter: PersonalUpdateCheckBox
    private lateinit var extraChecker: PostTypeSelector
    private lateinit var suggestionManager: PostSuggestionProvider
    private lateinit var guideTipController: GuideTipController
    private lateinit var hashTagInputController: HashTagInputController
    private lateinit var tipPresenter: TopicTipPresenter

    private lateinit var commentGroupLayout: CommentGroupLayout
    private lateinit var whisperUsersPickerLayout: WhisperUsersPickerLayout
    private lateinit var contentTypeDeclarationLayout: ContentTypeDeclarationLayout

    /**
     * Null until setCommentGroup is called. Layout binding substitutes
     * CommentGroup.defaultInstance() for null, but buildPost passes the null through.
     */
    private var commentGroup: CommentGroup? = null
    private var contentTypeDeclaration: ContentTypeDeclaration? = null

    /**
     * Measures the space between the bottom of the topic picker's visible area and the bottom of
     * the content layout. For example, a layout bottom of 1900 and a picker bottom of 1500 leave
     * 400, which passes when dip(110f) gives 330. The guide tip is only prepared when this returns
     * true.
     */
    private fun hasRoomForTopicPicker(): Boolean {
        val bounds = Rect()
        topicPicker.view.getGlobalVisibleRect(bounds)
        val remainingSpace = createLayout.bounds.bottom -  bounds.bottom
        val sizeHint = view.context.dip(110f)
        return remainingSpace > sizeHint
    }

    override fun attachHost(view: PostEditorView) {
        this.view = view
    }

    /**
     * Sets the default hint before bindViews, because onTopicChanged replaces it only once a topic
     * stream emits. Refreshing suggestions last needs the provider that bindViews creates.
     */
    override fun restoreState() {
        view.setContentText(view.context.getString(R.string.create_post_hint))
        bindViews()
        suggestionManager.refresh()
    }

    override fun setPictureUrls(data: List<String>) {
        // Replaces the whole silent-mention id list with the given strings; an empty list clears
        // it.
        silentMentionUserIds.replace(data)
    }

    /**
     * Sending is allowed with no text as long as the type selector has an attachment type chosen.
     * With no type chosen, the text must be non-null and non-empty.
     */
    override fun canSend() = !extraChecker.isNoneSelected() || !textPresenter.get().isNullOrEmpty()

    override fun hasChanges() = ready

    /**
     * Each filter that fails ends the stream with no item, so the caller sees it complete empty.
     * The steps run in order: content present, then text with a video, then the screen-name
     * prompt, then the guide tip, then the mobile-data confirmation. Later prompts therefore
     * appear only when every earlier check has passed.
     */
    override fun uploadMedia(context: RgGenericActivity<*>, content: String): Observable<String> {
        return Observable.just(content)
                .filter { isViewAllowed(it) }
                .filter { checkVideoTextNotEmpty(context, it) }
                .filter { !showLoginPromptIfNeeded() }
                .flatMap { submitTipOrContinue(it) }
                .flatMap { confirmUploadOnMobile(context, it) }
    }

    private fun showLoginPromptIfNeeded(): Boolean {
        // A user still on the default screen name is shown the ScreenNameEditor, and sending stops
        // there. Returning true makes the filter in uploadMedia drop the content.
        val needPrompt = AccountHelper.instance.me.isDefaultScreenName
        if (needPrompt) {
            ScreenNameEditor(view.context)
                    .setTrackType("post")
                    .show()
        }
        return needPrompt
    }

    private fun isViewAllowed(it: String): Boolean {
        // Decides only from view.hasContent(); the passed text is not examined.
        return view.hasContent()
    }

    private fun checkVideoTextNotEmpty(context: RgGenericActivity<*>, c: String): Boolean {
        // Blocks a post that has a video but empty text and shows a toast instead. Text with no
        // video, or a video with text, passes.
        val isVideoEmptyAndNotUpload = videoPresenter.hasVideo2() && c.isEmpty()
        val result = !isVideoEmptyAndNotUpload
        if (!result) {
            ToastAlert.show(context, "请输入文字后发布")
        }
        return result
    }

    private fun submitTipOrContinue(it: String): Observable<String> {
        // When the guide tip can show and there is room under the topic picker, the stream emits
        // whatever prepareGuide's result emits instead of the text. Otherwise the text passes
        // straight on.
        return if (guideTipController.canShow() && hasRoomForTopicPicker()) guideTipController.prepareGuide(topicPicker.view, createLayout.editText).toObservable()
        else Observable.just(it)
    }

    private fun confirmUploadOnMobile(context: RgGenericActivity<*>, c: String): Observable<String> {
        // The dialog only appears for a post with a video while NetworkUtil.hasWifiPermission() is
        // false. Cancelling emits false, which the filter drops, so the upload stream ends without
        // the text. Confirming maps true back to the original text.
        val needConfirmUpload = videoPresenter.hasVideo2() && !NetworkUtil.hasWifiPermission()
        return if (needConfirmUpload) {
            confirm(context, "当前处于非WiFi环境，上传视频会消耗较多流量，是否确定上传？")
                    .filter { it }
                    .map { c }
        } else Observable.just(c)
    }

    override fun setContentType(declaration: ContentTypeDeclaration?) {
        this.contentTypeDeclaration = declaration
    }

    override fun clearDraft() {
        // Despite its name, this only offers the first link found on the clipboard. It runs only
        // for empty compose arguments while no tip has been shown yet.
        if (composeArgs.isEmpty2 && !tipShown) {
            val clip = findLink(ClipboardHelper.text())
            if (LinkInputPresenter.isValidLink(clip)) {
                // The tip anchors on the add-buttons view, so it is skipped while that view is
                // collapsed, and tipShown stays false so a later call can try again.
                if (addButtons.isExpanded) {
                    val tip: PopupTip = PopupTipFactory
                            .create(view.context)
                            .setText(TextFormatter.ellipsize("发现新链接:\n\n" + clip, 25, 25))
                            .setOnClickListener { linkPresenter.updateLink(clip ?: "") }
                            .setDuration(3000L)

                    tip.showAt(addButtons.view)
                    tipShown = true
                }
            }
        }
    }

    override fun send() {
        sent = true
        // The post is rebuilt from the presenters at call time. The subscription's success and
        // error callbacks do nothing.
        SendingPostManager.send(buildPost()).subscribe({}, {})
    }

    override fun validate() {
        if (sent) return
        val post = buildPost()
        val empty = isEmptyPost()
        // A non-empty new post has its state stored. An empty post, or any post in edit mode,
        // clears the stored progress instead.
        if (!empty && !post.isEditMode) SendingPostManager.updatePostState(post)
        else SendingPostManager.clearProgress(true)
    }

    override fun handleIntent(intent: Intent) {
        // resetForm needs the presenters built by restoreState. It also runs before composeArgs is
        // replaced, so values from a previous intent do not carry into the new one.
        resetForm()
        composeArgs = ComposeArgs(intent)
        restoreFromInput()
    }

    override fun setCommentGroup(group: CommentGroup?) {
        commentGroup = group
    }

    private fun resetForm() {
        // Clears text, pictures, video, link, place and topic, each to its empty value. The
        // comment group, content declaration, mention ids and hide-updates checkbox are left as
        // they are.
        textPresenter.set("")
        imagePresenter.set(emptyList())
        videoPresenter.set(VideoMeta.EmptyHolder.getEmpty())
        linkPresenter.set(LinkInfo.NONE)
        poiPresenter.set(Poi.NONE)
        topicSelector.set(Topic.NONE)
    }

    private fun buildPost(): SendingOriginalPost {
        val post = SendingOriginalPost(textPresenter.get(), linkPresenter.get(),
                imagePresenter.get(), videoPresenter.get())
                .also { it.poi = poiPresenter.get() }
                .also { it.topic = topicSelector.get() }
                .also { it.hidePersonalUpdates = hidePresenter.get() }
                .also { it.commentGroup = commentGroup }
                .also { it.silentMentionUserIds.replace(silentMentionUserIds) }
                .also { it.contentTypeDeclaration = contentTypeDeclaration }

        // Only an existing post from the compose arguments supplies messageId and isEditMode. For
        // a new post, messageId is null and isEditMode is false.
        val editingPost = composeArgs.sendingOriginalPost
        post.messageId = editingPost?.messageId
        post.isEditMode = editingPost?.isEditMode ?: false
        return post
    }

    /**
     * Counts as empty only when the text is null or empty, the link presenter returns null, there
     * are no pictures and there is no video. A topic or place alone does not make the post
     * non-empty.
     */
    private fun isEmptyPost() = textPresenter.get().isNullOrEmpty() &&
            linkPresenter.get() == null &&
            imagePresenter.get().isEmpty() &&
            !videoPresenter.hasVideo2()

    /**
     * Callbacks and subscribers here read suggestionManager, extraChecker and guideTipController
     * only when they run. Those fields are assigned in bindViews after this method returns.
     */
    private fun setupEntities() {
        textPresenter = ContentTextPresenter(createLayout, view.lifecycleOwner)
                .also { p -> p.observe().bindObservable(view.lifecycleOwner).subscribe { updateSuggestionsFromText(it) } }

        // Adding pictures selects type 1 in the type selector. The second callback hands a
        // VideoMeta from the picture picker to the video presenter.
        imagePresenter = ImagePickerPresenter(view.pictureAttachment, view.lifecycleOwner,
                { extraChecker.selectType(1) }, { videoPresenter.set(it) })
                .also { p -> p.observe().bindObservable(view.lifecycleOwner).subscribe { onImagesChanged(it) } }
                .also { p -> p.getPictureUploadStream().bindObservable(view.lifecycleOwner).subscribe { onMapChanged(it) } }

        videoPresenter = VideoPickerPresenter(view.videoAttachment, view.lifecycleOwner,
                {
                    // Choosing a video clears any pictures before selecting type 2, so a post
                    // never keeps both.
                    imagePresenter.set(emptyList())
                    extraChecker.selectType(2)
                })
                .also { p -> p.observe().bindObservable(view.lifecycleOwner).subscribe { onVideoChanged(it) } }
                .also { p -> p.getVideoPathStream().bindObservable(view.lifecycleOwner).subscribe { onPathAndKeyChanged(it) } }

        // Adding a link selects type 3. The tipShown lambda lets the link presenter check whether
        // the clipboard tip has already been shown.
        linkPresenter = LinkInputPresenter(linkRefer, view.lifecycleOwner,
                { extraChecker.selectType(3) },
                { tipShown })
                .also { p -> p.observe().bindObservable(view.lifecycleOwner).subscribe { onLinkChanged(it) } }

        topicSelector = TopicSelector(topicPicker, view.lifecycleOwner,
                { suggestionManager.getExtraParams() })
                .also { p -> p.observe().bindObservable(view.lifecycleOwner).subscribe { onTopicChanged(it) } }
                .also { p -> p.getPreviousCurrentChanges().filter { topicIsNotNone(it) }.subscribe { hideHidePersonalUpdate(it) } }

        poiPresenter = PoiPickerPresenter(poiPicker, view.lifecycleOwner)
                .also { p -> p.observe().bindObservable(view.lifecycleOwner).subscribe { onPoiChanged(it) } }

        hidePresenter = PersonalUpdateCheckBox(view.context, hidePersonalUpdateCb)

        // Keep the layouts in sync with the account's sponsor status
        view.lifecycleOwner.lifecycleScope.launch {
            // distinctUntilChanged re-binds the three layouts only when the sponsor flag flips.
            // collectLatest cancels a pending rebinding when a newer value arrives.
            accountApi.account
                    .map { it.user.isSponsor }
                    .distinctUntilChanged()
                    .collectLatest { isSponsor ->
                        commentGroupLayout.updateGroup(commentGroup ?: CommentGroup.defaultInstance(), isSponsor)
                        whisperUsersPickerLayout.bindUsers(silentMentionUserIds, isSponsor)
                        contentTypeDeclarationLayout.bind(contentTypeDeclaration ?: ContentTypeDeclaration.defaultInstance())
                    }
        }
    }

    private fun topicIsNotNone(it: Pair<*, *>) = it.first != Topic.NONE

    private fun hideHidePersonalUpdate(m: Any?) {
        hidePersonalUpdateCb.isVisible = false
    }

    private fun updateSuggestionsFromText(s: String) {
        suggestionManager.setContent(s)
    }

    private fun onPoiChanged(poi: Poi) {
        suggestionManager.setPoi(poi)
    }

    /**
     * Feeds the topic to suggestions and the hashtag input. Picking any real topic dismisses the
     * guide tip.
     */
    private fun onTopicChanged(topic: Topic) {
        suggestionManager.setSubmitToTopic(topic)
        guideTipController.setDismissed(topic != Topic.NONE)

        hashTagInputController.selectedTopic = topic

        val topicName = if (topic == Topic.NONE) null else topic
        view.setContentText(topicName?.let {
            // Counts below 10,000 are shown in full, for example 9999 stays "9999". Larger counts
            // are divided by 10,000 with integer division and given a suffix, so 25000 becomes "2"
            // followed by that suffix.
            val count = topicName.subscribersCount
                    .takeIf { it < 10_000 }?.toString()
                    ?: (topicName.subscribersCount / 10_000).toString() + "万"
            "与$count" + "名${topicName.subscribersName}分享你的想法"
        } ?: view.context.getString(R.string.create_post_hint))

        tipPresenter.showTopicTip(topic)
    }

    private fun onLinkChanged(info: LinkInfo) {
        suggestionManager.setLinkInfo(info)

        // Removing the link returns the type selector to its unselected state, so other attachment
        // types can be chosen again.
        if (info == LinkInfo.NONE)
            extraChecker.reset()
    }

    /**
     * Only the shared empty VideoMeta value counts as removal; any other value leaves the selected
     * type unchanged.
     */
    private fun onVideoChanged(videoMeta: VideoMeta) = if (videoMeta == VideoMeta.EmptyHolder.getEmpty()) extraChecker.reset() else Unit

    private fun onPathAndKeyChanged(pathAndKey: Pair<String?, String?>) {
        suggestionManager.setVideo(pathAndKey)
    }

    private fun onImagesChanged(list: List<SendingPictureCell>) {
        // Resets the type only when the last picture is gone, then passes each picture's url to
        // the suggestion provider, even when the list is empty.
        if (list.isEmpty()) {
            extraChecker.reset()
        }
        suggestionManager.setImages(list.map { it.url() })
    }

    /**
     * Receives the picture upload stream's map and passes it to the suggestion provider unchanged.
     */
    private fun onMapChanged(map: Map<String, String>) {
        suggestionManager.applyImageKeys(map)
    }

    private fun bindViews() {
        createLayout = view.contentInput
        topicPicker = view.topicAttachment
        linkRefer = view.linkAttachment
        poiPicker = view.poiAttachment
        hidePersonalUpdateCb = view.checkableView
        addButtons = view.expandableView
        commentGroupLayout = view.commentGroup
        whisperUsersPickerLayout = view.whisperUsersPicker
        contentTypeDeclarationLayout = view.contentTypePicker

        // Runs before suggestionManager, guideTipController and extraChecker are assigned below.
        // This order holds only as long as no presenter callback fires during construction.
        setupEntities()

        suggestionManager = PostSuggestionProvider(view.context, view.lifecycleOwner)

        guideTipController = GuideTipController(view.context)

        hashTagInputController = HashTagInputController(createLayout.view)

        tipPresenter = TopicTipPresenter { text, i -> view.showMessage(text, i) }

        // type ids: 1 picture, 2 video, 3 link
        extraChecker = PostTypeSelector(
                { id, value ->
                    when (id) {
                        // Id 0 is off while an attachment type is chosen: the post can then be sent
                        // without text. Id 2 has no add-button state to update.
                        0 -> createLayout.setEditable(value)
                        1 -> addButtons.setExpanded(value)
                        3 -> addButtons.setActive(value)
                        else -> Unit
                    }
                },
                {
                    // Any id other than 1, 2 or 3 turns on the submitting state of the content
                    // input, for example the reset or none state.
                    createLayout.setSubmitting(it !in listOf(1, 2, 3))
                }
        )

        // Suggested topics and places flow back into their pickers, closing the loop that starts
        // with the change subscribers in setupEntities.
        suggestionManager.setTopicsListener { topics -> topicSelector.onTopicsSuggested(topics) }
        suggestionManager.setPoisListener { pois -> poiPresenter.showRecommendedPois(pois) }
    }

    private fun restoreFromInput() {
        val post = composeArgs.sendingOriginalPost
        // An existing post from the intent restores every field from that post. Otherwise the form
        // starts from the intent's text, shared files and link.
        if (post != null) {
            textPresenter.set(post.content.orEmpty())
            imagePresenter.set(post.sendingPicture.imageList())
            post.sendingVideo.videoMeta?.apply { videoPresenter.set(this) }
            post.linkInfo?.apply { linkPresenter.set(this) }
            post.topic?.apply { topicSelector.set(this) }
            // Reads the sponsor flag once from the current user. The sponsor flow in setupEntities
            // may re-bind these layouts later.
            commentGroupLayout.updateGroup(post.commentGroup ?: CommentGroup.defaultInstance(), accountApi.currentUser.isSponsor)
            whisperUsersPickerLayout.bindUsers(post.silentMentionUserIds, accountApi.currentUser.isSponsor)
            contentTypeDeclarationLayout.bind(post.contentTypeDeclaration ?: ContentTypeDeclaration.defaultInstance())

            // In edit mode the place is not loaded into the picker; applyEditMode shows it as
            // read-only text instead.
            if (post.isEditMode) {
                applyEditMode(post)
            } else {
                post.poi?.apply { poiPresenter.set(this) }
            }
        } else {
            textPresenter.set(composeArgs.text)
            val subscription = composeArgs.fileObservables
                    ?.bindObservable(view.lifecycleOwner)
                    ?.subscribe { urls -> onLocalPicturesLoaded(urls) }

            // a shared link is only picked up when no pictures came with the intent
            if (subscription == null) {
                composeArgs.link
                        ?.let { url -> linkPresenter.updateLink(url) }
            }
        }

        // Runs on both paths so the checkbox reflects the compose arguments.
        hidePresenter.bindInputModel(composeArgs)

        if (composeArgs.isPickTopic) {
            createLayout.setShowing(true)
            // Offers the clipboard link tip only in topic-pick mode, after the content input has
            // been shown.
            clearDraft()
        } else {
            createLayout.setShowing(false)
        }

        LocationApi.refreshLocation()

        // The topic lookup runs only when topicSelector.get() returns null. A null or empty name
        // skips it.
        if (topicSelector.get() == null) {
            composeArgs.topicId
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { id -> TopicApi.getTopic(id) }
                    ?.bindObservable(view.lifecycleOwner)
                    ?.subscribe { topic -> onTopicSelected(topic) }
        }
        // Opening the search comes last, so any text, attachments and lookup are already in place
        // when it appears.
        if (composeArgs.isPickTopic) {
            topicSelector.openTopicSearch()
        }
    }

    private fun onLocalPicturesLoaded(list: List<String>) {
        imagePresenter.set(list.map { LocalSendingPicture(it) })
    }

    private fun onTopicSelected(topic: Topic) {
        topicSelector.set(topic)
    }

    private fun applyEditMode(post: SendingOriginalPost) {
        // An edited post keeps its place and options. Their pickers are hidden and the suggestion
        // provider is released, because edits no longer feed it.
        poiPicker.setVisible(false)
        view.commentGroup.visibility = View.GONE
        suggestionManager.release()

        (ContextUtils.findActivity(view.context) as? RgActivity)?.apply {
            title = "编辑动态"

            val editedAt = findViewById<TextView>(R.id.tvEditedAt)
            val poiAt = findViewById<TextView>(R.id.tvEditedPoi)

            // The edit time line appears only when an edit time exists and isSet is true. The
            // place line appears only when the post has a place.
            post.editTime?.takeIf { it.isSet }?.formatDateTime()?.let {
                editedAt.visibility = View.VISIBLE
                editedAt.text = it
            }
            post.poi?.let {
                poiAt.visibility = View.VISIBLE
                poiAt.text = it.name
            }
        }

        commentGroupLayout.visibility = View.GONE
        whisperUsersPickerLayout.visibility = View.GONE
        contentTypeDeclarationLayout.visibility = View.GONE

        // Any emission from the five merged streams marks the post as changed, which makes
        // hasChanges true for an edited post.
        Observable.merge(
                listOf(
                        videoPresenter.observe(),
                        textPresenter.observe(),
                        topicSelector.observe(),
                        linkPresenter.observe(),
                        imagePresenter.observe()
                ))
                .subscribe { markReady(it) }
    }

    /**
     * The first web link in [text], or null when it holds none.
     */
    private fun findLink(text: String?): String? {
        if (text.isNullOrEmpty()) return null
        val matcher = Patterns.WEB_URL.matcher(text)
        // Only the first match is returned; any later links in the text are ignored.
        return if (matcher.find()) matcher.group() else null
    }

    /**
     * Emits true when the user confirms [message], false when they cancel.
     */
    private fun confirm(context: RgGenericActivity<*>, message: String): Observable<Boolean> =
            Observable.create<Boolean> { emitter ->
                DialogUtil.showConfirmWithCancel(context, message, context.getString(R.string.confirm), {
                    emitter.onNext(true)
                    emitter.onComplete()
                }, {
                    emitter.onNext(false)
                    emitter.onComplete()
                })
            }.subscribeOn(AndroidSchedulers.mainThread())
}
