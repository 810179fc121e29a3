/*
 * Edits a captured story image or video before it is published: it previews the media and lets the
 * user add text tags, an emoji subtitle, a location label, privacy and whisper-mention settings,
 * then sends the story or keeps it as a draft. The starting snapshot must be set through
 * newInstance before the view exists. onViewReady builds the previewer, wires the body controls
 * and the tag controller, and then restores the snapshot's state. Choices are held in the fields
 * isPrivate, poi and location, in the tag controller and in the mention panel, and buildDraft
 * merges them over the starting snapshot for both sending and saving.
 */
package media

import android.content.Intent
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.drawToBitmap
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.lifecycleScope
import animation.ScaleAnimation
import app.account2.AccountHelper
import app.account2.AccountService
import app.activityresult.TransferResultLauncher
import app.compose.ColorTextEditor
import app.compose.EmojiPicker
import app.compose.StoryTagController
import app.dialog.DialogBuilder
import app.init.ServiceRegistry
import app.page.TrackBuilder
import app.permission3.Permission
import app.permission3.PermissionRequester
import app.rxlifecycle.bindMaybe
import app.rxlifecycle.bindObservable
import animation.DecorationUtils
import app.shape.ShapeBackgrounds
import app.story.publish.StoryColorScheme
import app.story.publish.StoryLabel
import app.story.publish.StoryPublisher
import app.story.publish.StorySnapshot
import app.story.publish.StoryTag
import app.theme.dipToPx
import app.theme.getDimen
import app.theme.getDrawableOrThrow
import app.toast.ToastAlert
import app.util.StatusBarUtils
import app.util.RxUtils
import app.util.onKeyboardVisibilityChanged
import com.ralrero.jike.proto.ContentType
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.bu.lbs.ui.PostSelectPoiActivity
import com.weltatix.jike.bu.story.domain.ImagePreviewer
import com.weltatix.jike.bu.story.domain.StoryPreviewer
import com.weltatix.jike.bu.story.domain.VideoStoryPreviewer
import com.weltatix.jike.bu.story.ui.widget.PrivacyPopup
import com.weltatix.jike.library.data.server.meta.Poi
import feed.CoordTransform
import feed.GeoCoord
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import layout.LayoutWidthHelper
import location2.LocationPermissionDialog
import theme.ImageUrls
import ui.binding.SectionedFrameBinding
import ui.binding.StoryCalendarBinding3
import whisper.WhisperUsersPickerHelper

/**
 * Stage screen whose body section holds the edit controls and whose footer section is a text
 * editor shown in place of the body while a tag is being written.
 */
class StoryEditFragment2 : StoryCreationStageFragment() {

  /**
   * Binds lazily over contentLayout, so it must not be touched before the stage view exists.
   */
  private val binding by lazy { SectionedFrameBinding.bind(contentLayout) }

  private val accountService by lazy { ServiceRegistry.requireService(AccountService::class) }

  /**
   * The picked value goes into subtitleText, which buildDraft later stores as the draft's emoji.
   */
  private val tagHelper by lazy {
    EmojiPicker(requireActivity()).apply {
      onSelectListener = { binding.body.subtitleText.setText(it) }
    }
  }

  /**
   * The callback records the choice and relabels actionTwo. Switching to private also empties the
   * mention ids, matching onMentionClick, which refuses to open the picker while private.
   */
  private val visibilityPanel by lazy {
    PrivacyPopup(requireActivity()) { isPrivate ->
      trackEditEvent(if (isPrivate) "private" else "public")
      this.isPrivate = isPrivate
      binding.body.actionTwo.setText(if (isPrivate) R.string.storyPrivatePerm else R.string.storyPrivatePublic)
      if (this.isPrivate) {
        mentionPanel.updateIds(emptyList())
      }
    }
  }

  /**
   * Receives the current id list. The label changes only for sponsor accounts: three ids give a
   * label ending in 3, and an empty list gives the label with no count.
   */
  private val mentionPanel by lazy {
    WhisperUsersPickerHelper(requireContext()) {
      binding.body.apply {
        if (AccountHelper.instance.isSponsor()) {
          actionOne.text = when {
            it.isNotEmpty() -> "悄悄提醒${it.size}人"
            else -> "悄悄提醒"
          }
        }
      }
    }
  }

  private lateinit var previewer: StoryPreviewer
  lateinit var initialSnapshot: StorySnapshot
  var initialTagText: String? = null

  /**
   * Built from measured sizes, so it is all zeros before the first layout pass; this is why
   * callers that place tags run inside post.
   */
  private fun getPreviewBounds(): Rect {
    return Rect(0, 0, binding.header.overlayLayout.measuredWidth, binding.header.overlayLayout.measuredHeight)
  }

  private lateinit var tagContent: ColorTextEditor

  /**
   * The keyboard listener lifts the header section to the keyboard offset plus 36dp. For example,
   * an 800px offset at 3x density gives a bottom margin of 800 + 108 = 908px. Both footer buttons
   * are pushed below the status bar.
   */
  private fun initTagEditor() {
    binding.footer.apply {
      tagContent = ColorTextEditor(footerSection.editText, headerSection.root)
      root.onKeyboardVisibilityChanged { offset ->
        headerSection.root.apply {
          updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin = offset + requireActivity().dipToPx(36) }
        }
      }
      primaryText.setOnClickListener { onTagEditCancel(it) }
      secondaryText.setOnClickListener { onTagEditConfirm(it) }
      listOf(primaryText, secondaryText).forEach { v ->
        v.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = StatusBarUtils.getStatusBarHeight() }
      }
    }
  }

  private var isPrivate = false
  /**
   * Set by the POI picker or restored from the snapshot, and cleared when a plain-text tag is
   * removed.
   */
  private var poi: Poi? = null
  /**
   * Filled asynchronously from the image's EXIF data and passed to the POI picker. It stays null
   * for videos and for images that have no EXIF position.
   */
  private var location: GeoCoord? = null

  /**
   * The media type is taken from the starting snapshot, not from the current edits.
   */
  private fun trackEditEvent(content: String) {
    TrackBuilder.with(requireContext()).clickEvent("story_edit_click").contentInfo {
      setContent(content)
      setContentType(ContentType.STORY)
      setMediaType(if (initialSnapshot.isVideo) "video" else "picture")
    }.track()
  }

  private lateinit var textPlugin: StoryTagController

  /**
   * Called from the tag controller's move stream: while a tag is dragged, the back button and
   * header group are hidden and the footer group is shown. The play button returns after the drag
   * only for drafts.
   */
  private fun updateMovingState(isMoving: Boolean) {
    setBackVisible(!isMoving)
    binding.body.apply {
      footerGroup.isVisible = isMoving
      headerGroup.isVisible = !isMoving
      play.isVisible = initialSnapshot.fromDraft && !isMoving
    }
  }

  /**
   * Places a 14-size location label. The lambda returns the shift that moves the tag's left edge
   * to 20dp and its bottom to 25dp above the preview bottom. For example, a 1600px preview at 3x
   * with a 60px tag whose top is 0 gives y = 1600 - 75 - 60 = 1465.
   */
  private fun addTextTag(content: String) {
    textPlugin.reset()
    val tag = StoryLabel.build(
      requireContext(), content, 14, true,
    ) { it.run {
      val x = requireActivity().dipToPx(20) - left
      val y = getPreviewBounds().height() - requireActivity().dipToPx(25) - height() - top
      x to y
    } }
    tag.colorScheme = StoryColorScheme.default
    textPlugin.setTagStyle(tag)
  }

  /**
   * fromDraft is forced to true, so a story saved from here reopens with the delete button shown
   * and is saved again on back.
   */
  private fun buildDraft(): StorySnapshot {
    val oldSt = initialSnapshot
    return oldSt.copy(
      source = previewer.videoPath,
      tagStates = textPlugin.getTags().map { it.toTagState() },
      poi = poi,
      isPrivate = isPrivate,
      emoji = binding.body.subtitleText.text.toString(),
      fromDraft = true,
      mentionIds = mentionPanel.ids
    )
  }

  /**
   * The layout width is the overlay width minus spacing_m on each side. The offset moves the tag's
   * centre onto the preview's centre: a preview centre x of 540 and a tag centre of 100 give a
   * shift of 440.
   */
  private fun addTagContent(content: String, textSize: Int) {
    val tag = StoryLabel.build(
        requireContext(),
        content,
        textSize,
        layoutWidth = (binding.header.overlayLayout.measuredWidth - requireActivity().getDimen(R.dimen.spacing_m) * 2)
    ) { it.run {
      val bounds = getPreviewBounds()
      (bounds.centerX() - centerX()) to (bounds.centerY() - centerY())
    } }
    tag.colorScheme = tagContent.scheme
    tag.selected = tagContent.selected
    textPlugin.setTagStyle(tag)
  }

  /**
   * The body and footer swap visibility, and the controller's release runs before editing starts.
   */
  private fun showTagEditor() {
    textPlugin.release()
    binding.body.root.isVisible = false
    binding.footer.root.isVisible = true
    tagContent.requestFocus()
    setBackVisible(false)
  }

  /**
   * Reverses showTagEditor and brings the back button back.
   */
  private fun hideTagEditor() {
    tagContent.clearFocus()
    binding.body.root.isVisible = true
    binding.footer.root.isVisible = false
    textPlugin.hasTags()
    setBackVisible(true)
  }

  /**
   * Release runs before the tags are read and before frameTwo, with its tags drawn over the media,
   * is rendered into the bitmap that is sent with the draft.
   */
  private fun sendStory() {
    trackEditEvent("send")
    textPlugin.release()
    val draft = buildDraft()
    StoryPublisher.send(draft, binding.body.frameTwo.drawToBitmap())
    navigator.finish()
  }

  /**
   * Only the OK callback leaves the page, through goBack, without saving the draft.
   */
  private fun confirmDeleteDraft() {
    DialogBuilder.builder(requireActivity())
      .setImageUrl(ImageUrls.storyLeaveEditIllustration)
      .setTitle("确定删除日记草稿么？")
      .setMessage("日记还没有发布，点击确认草稿将被删除")
      .setOkText("确认删除")
      .setNegativeText("取消")
      .setOkCallback { navigator.goBack() }
      .create()
  }

  private fun resolveLocation() {
    // Only images are read for EXIF. getLatLong returns latitude then longitude, so the transform
    // receives longitude first, and its two results are wrapped with the "gcj02" label.
    if (!initialSnapshot.isVideo) {
      RxUtils.createAsync {
        val ll = ExifInterface(initialSnapshot.source).latLong
        location = if (ll != null) {
          CoordTransform.transform(ll[1], ll[0]).let { GeoCoord(it[0], it[1], "gcj02") }
        } else {
          null
        }
      }.bindObservable(this)
        .subscribe()
    }
  }

  /**
   * The tags are rebuilt inside post because their width comes from the overlay's measured width,
   * which is zero before layout.
   */
  private fun restoreSnapshot() {
    binding.body.subtitleText.setText(initialSnapshot.emoji)
    visibilityPanel.setPrivacy(initialSnapshot.isPrivate)
    poi = initialSnapshot.poi
    binding.header.overlayLayout.post {
      initialSnapshot.tagStates.map { StoryTag.create(requireContext(), it, binding.header.overlayLayout.measuredWidth - requireActivity().getDimen(R.dimen.spacing_m) * 2) }
        .let { textPlugin.setTags(it) }
    }
  }

  /**
   * Must run before restoreSnapshot and showStoredTag, because it creates textPlugin, which both
   * of them use.
   */
  private fun setupEditAction(body: StoryCalendarBinding3) {
    ShapeBackgrounds.fillBuilderWithColor(R.color.neutral_100)
      .withMaxShadowRadius()
      .applyTo(body.titleText)

    DecorationUtils.setPressAnimation(body.titleText, ScaleAnimation())

    ShapeBackgrounds.strokeBuilderWithColor(R.color.neutral_400)
      .withStrokeWidth(1f)
      .withMaxCornerRadius()
      .applyTo(body.actionTwo)

    ShapeBackgrounds.strokeBuilderWithColor(R.color.neutral_400)
      .withStrokeWidth(1f)
      .withMaxCornerRadius()
      .applyTo(body.actionOne)

    body.actionOne.setOnClickListener { onMentionClick(it) }

    // Runs in the view lifecycle scope, so the sponsor-icon updates stop when the view is
    // destroyed.
    viewLifecycleOwner.lifecycleScope.launch {
      accountService.account.map { it.user.isSponsor }.collectLatest { isSponsor ->
        val icon = if (isSponsor) R.drawable.ic_sponsor else R.drawable.ic_whisper
        body.actionOne.setCompoundDrawables(requireContext().getDrawableOrThrow(icon), null, null, null)
      }
    }

    mentionPanel.updateIds(initialSnapshot.mentionIds)

    body.titleText.setOnClickListener { onSendClick(it) }
    body.play.setOnClickListener { onDeleteDraftClick(it) }

    body.play.isVisible = initialSnapshot.fromDraft
    // The delete button sits at the start when the navigator reports that it came from a view
    // pager, and at the end otherwise.
    body.play.updateLayoutParams<FrameLayout.LayoutParams> {
      gravity = if (navigator.isFromViewPager) Gravity.START else Gravity.END
    }

    (body.cardFrame.layoutParams as ConstraintLayout.LayoutParams).apply {
      topMargin = StatusBarUtils.getStatusBarHeight()
      body.cardFrame.layoutParams = this
    }

    body.actionTwo.setOnClickListener { onVisibilityClick(it) }

    body.avatar.setOnClickListener { onEmojiClick(it) }

    body.subtitleText.setOnClickListener { onStickerClick(it) }

    body.badge.setOnClickListener { onTextClick(it) }

    body.cover.setOnClickListener { onLocationClick(it) }

    textPlugin = StoryTagController.create(requireContext(), body.linearRow, body.close).apply {
      attachTo(body.frameTwo)
      getTagMoveObs().bindObservable(this@StoryEditFragment2).subscribe { updateMovingState(it) }
      getTagDoubleClickObs().bindObservable(this@StoryEditFragment2).subscribe { onTagContentUpdated(it) }
      // Removing any tag whose style is plain text also drops poi, so the draft no longer carries
      // that place.
      setOnTagRemovedListener { tag ->
        if (tag.tagStyle.isPlainText) {
          poi = null
        }
      }
    }

    listOf<View>(binding.header.overlayLayout, binding.body.spacer, binding.footer.spacer).forEach { v ->
      LayoutWidthHelper.limitWidth(v)
    }

    // The drag position depends on the overlay's measured height, which is known only after
    // layout.
    binding.header.overlayLayout.post {
      textPlugin.setDragPosition(binding.header.overlayLayout.measuredHeight)
    }
  }

  /**
   * Reached by a double click on a tag: the editor takes on that tag's style and opens. Confirming
   * then adds the text as a new tag through addTagContent.
   */
  private fun onTagContentUpdated(tag: StoryTag) {
    tagContent.applyStyle(tag.tagStyle)
    showTagEditor()
  }

  private fun onMentionClick(view: View) {
    if (isPrivate) {
      ToastAlert.showStyled(requireContext(), "仅自己可见的日记不支持悄悄提醒")
    } else {
      mentionPanel.openPicker()
    }
  }

  private fun onSendClick(view: View) {
    sendStory()
  }

  private fun onDeleteDraftClick(view: View) {
    confirmDeleteDraft()
  }

  private fun onVisibilityClick(view: View) {
    visibilityPanel.showAbove(view)
  }

  private fun onEmojiClick(view: View) {
    trackEditEvent("emoji")
    tagHelper.show()
  }

  private fun onStickerClick(view: View) {
    trackEditEvent("emoji")
    tagHelper.show()
  }

  private fun onTagEditCancel(view: View) {
    hideTagEditor()
  }

  /**
   * Empty text adds nothing; the editor closes either way.
   */
  private fun onTagEditConfirm(view: View) {
    val editor = tagContent
    if (editor.text.isNotEmpty()) {
      addTagContent(editor.text.toString(), editor.textSize)
    }
    hideTagEditor()
  }

  /**
   * Posted from onViewReady after the footer lays out, so the overlay has a measured width when
   * the tag is placed at size 36.
   */
  private fun showStoredTag() {
    initialTagText?.let { addTagContent(it, 36) }
  }

  private fun onTextClick(view: View) {
    trackEditEvent("text")
    tagContent.reset()
    showTagEditor()
  }

  /**
   * The flow is: location permission, then the location-enabled check, then the POI picker.
   */
  private fun onLocationClick(view: View) {
    trackEditEvent("location")

    fun toSelectPOI() {
      LocationPermissionDialog.ensureLocationEnabled(requireActivity()) {
        val launcher = TransferResultLauncher(requireActivity())
        val intent = Intent(requireContext(), PostSelectPoiActivity::class.java)
          .putExtra("lbsPoi", poi)
          .putExtra("dark_theme", true)
          .putExtra("lbsCoord", location)
        launcher.getResult(intent)
          .map { it.getParcelable<Poi>("lbsPoi")!! }
          .bindMaybe(this@StoryEditFragment2)
          .subscribe {
            // Poi.NONE means no place was chosen: the tag controller is reset instead of a label
            // being added, and NONE is still stored in poi.
            if (it == Poi.NONE) {
              textPlugin.reset()
            } else {
              addTextTag(it.name)
            }
            poi = it
          }
      }
    }

    PermissionRequester.forFragment(this).requestAllGranted(arrayOf(Permission.LOCATION), "选择日记位置")
      .bindObservable(this).subscribe { toSelectPOI() }
  }

  override val stageLayoutId: Int
    get() = R.layout.story_create

  /**
   * The order matters: the previewer must exist before restoreSnapshot and buildDraft, and
   * setupEditAction must create textPlugin before the tags are restored.
   */
  override fun onViewReady(rootView: View) {
    super.onViewReady(rootView)
    previewer = if (initialSnapshot.isVideo) {
      VideoStoryPreviewer(
        binding.header.videoLayout,
        initialSnapshot.source
      )
    } else {
      ImagePreviewer(
        binding.header.imageView,
        initialSnapshot.source
      )
    }
    previewer.show()
    setupEditAction(binding.body)
    initTagEditor()
    binding.footer.root.post { showStoredTag() }
    resolveLocation()
    restoreSnapshot()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    previewer.hide()
  }

  companion object {
    /**
     * initialSnapshot is lateinit and is read in onViewReady, so it must be set here before
     * the view is created.
     */
    fun newInstance(snapshot: StorySnapshot, tagText: String? = null): StoryEditFragment2 {
      return StoryEditFragment2().also {
        it.initialSnapshot = snapshot
        it.initialTagText = tagText
      }
    }
  }

  /**
   * Handles leaving the page and always returns true. An open tag editor is only closed. Otherwise
   * the edit is kept as a draft if it began as one or now has tags or an emoji; a fresh capture
   * with neither simply goes back. The location label counts as a tag here.
   */
  override fun isRefreshEnabled(): Boolean {
    // An open tag editor is closed first instead of leaving the page
    if (binding.footer.root.isVisible) {
      hideTagEditor()
      return true
    }
    val newDraft = buildDraft()
    val shouldPromptDelete = newDraft.tagStates.isNotEmpty() || newDraft.emoji.isNotEmpty()
    if (initialSnapshot.fromDraft || shouldPromptDelete) {
      StoryPublisher.setDraft(newDraft)
      ToastAlert.showMessage("日记草稿已保存")
      navigator.finish()
    } else {
      navigator.goBack()
    }
    return true
  }

  override fun defaultPageName() = PageName.STORY_EDIT
}
