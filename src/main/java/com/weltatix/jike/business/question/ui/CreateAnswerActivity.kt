/*
 * Lets the user compose an answer to a question as an editable list of text boxes and picture
 * rows, then posts it. Picked images become picture rows in the adapter and entries in
 * mSendingPicture. On send, the keys emitted for those pictures become numbered IMAGE entities in
 * mAnswerRichText. buildRichText then walks the adapter rows and turns text lines and picture rows
 * into blocks that point at those entities. mAnswerRichText and pickedKeys are shared by the send
 * chain and buildRichText, and resetData clears them before each attempt and after a failure.
 */
package com.weltatix.jike.business.question.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import app.common.BusManager
import app.rxlifecycle.bindObservable
import app.util.KeyboardUtils
import app.util.KeyboardVisibilityObserver
import butterknife.ButterKnife
import com.jakewharton.rxbinding2.view.clicks
import com.weltatix.jike.R
import com.weltatix.jike.bu.personal.ui.ScreenNameEditor
import com.weltatix.jike.bu.personalupdate.domain.LocalSendingPicture
import com.weltatix.jike.bu.personalupdate.domain.SendingPicture
import com.weltatix.jike.business.question.domain.AnswerEditItem
import com.weltatix.jike.business.question.domain.AnswerEditPicture
import com.weltatix.jike.business.question.domain.AnswerEditPlainText
import com.weltatix.jike.business.question.event.AnswerCreatedEvent
import com.weltatix.jike.business.question.event.AnswerSubmitEvent
import com.weltatix.jike.business.question.ui.richtext.edit.RichTextEditAdapter
import com.weltatix.jike.util.ViewUtils
import com.weltatix.jike.util.rx.ErrorToastTransformer
import com.weltatix.jike.core.toast.ToastUtil
import com.weltatix.jike.core.util.ActivityUtils
import com.weltatix.jike.data.neo.server.meta.answer.AnswerBlock
import com.weltatix.jike.data.neo.server.meta.answer.AnswerEntity
import com.weltatix.jike.data.neo.server.meta.answer.AnswerEntityRange
import com.weltatix.jike.data.neo.server.meta.answer.AnswerPicRaw
import com.weltatix.jike.data.neo.server.meta.answer.AnswerRichText
import com.weltatix.jike.data.neo.server.meta.type.message.Question
import com.weltatix.jike.business.picture.ui.TalroLiaActivity
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.ktx.common.getColorCompat
import io.belvinor.android.sdk.ktx.view.updateMargins
import com.weltatix.jike.model.api.AnswerApi
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgActivity
import io.reactivex.Observable
import ui.gesture.LeaveConfirmDialog
import app.account2.AccountHelper
import org.greenrobot.eventbus.Subscribe
import java.util.Locale
import io.reactivex.disposables.Disposable

class CreateAnswerActivity : RgActivity() {
    /**
     * Holds the picked pictures in pick order; the picture-removed listener maps a picture row
     * onto an index in its imageList.
     */
    private val mSendingPicture = SendingPicture(100)
    /**
     * Reused across send attempts: the key callback fills its entityMap and buildRichText appends
     * its blocks, so it must be reset before each attempt.
     */
    private val mAnswerRichText = AnswerRichText()

    private var question: Question? = null
    /**
     * The running post chain; it is disposed before a new send starts, so only the latest attempt
     * can finish the screen.
     */
    private var disposable: Disposable? = null

    @BindView(R.id.layMainContainer)
    lateinit var mLayContainer: ViewGroup
    @BindView(R.id.btnAddPic)
    lateinit var mBtnAddPic: View
    @BindView(R.id.laySend)
    lateinit var mLaySend: ViewGroup
    @BindView(R.id.tvSend)
    lateinit var mTvSend: TextView
    @BindView(R.id.cbPersonalUpdate)
    lateinit var mCbSyncPersonalUpdate: Checkable
    @BindView(R.id.answerRecyclerView)
    lateinit var answerRecyclerView: RecyclerView

    /**
     * Entity ids in key order; buildRichText gives the nth picture row the nth id, so its size
     * must match the number of picture rows.
     */
    private val pickedKeys = arrayListOf<String>()
    private lateinit var editAdapter: RichTextEditAdapter

    override fun getLayoutResId(): Int {
        return R.layout.activity_create_answer
    }

    override fun isValidIntent(intent: Intent): Boolean {
        question = Navigator.parseQuestion(intent)
        // Returning false when no question can be parsed lets setupToolbar and the post call rely
        // on question!!.
        return question != null
    }

    override fun initViews() {
        ButterKnife.bind(this)
        ViewUtils.fitStatusBar(mLayContainer)
        mTvSend.text = "发布"
        // setupAdapter must run before updateSendButton, because hasContent reads the adapter's
        // first row.
        setupAdapter()
        updateSendButton()
        mCbSyncPersonalUpdate.isChecked = true

        //键盘变化监听
        KeyboardVisibilityObserver(this).addListener { isBecomeVisible: Boolean, keyboardHeight: Int ->
            val offset = if (isBecomeVisible) {
                keyboardHeight
            } else {
                0
            }
            mLaySend.updateMargins(bottom = offset)
            answerRecyclerView.updateMargins(bottom = offset)
        }

        //添加图片
        mBtnAddPic.clicks()
                .filter {
                    // At 100 pictures the click is dropped after a toast, so the picker never
                    // opens.
                    if (mSendingPicture.imageList().size >= 100) {
                        ToastUtil.show(String.format(Locale.CHINA, "最多添加%d张图片", 100))
                        false
                    } else {
                        true
                    }
                }
                .bindObservable(this)
                .subscribe {
                    Navigator.openImagePicker(this)
                }
        //发布
        mTvSend.clicks()
                .filter { checkTextNotEmpty() }
                .filter { checkLengthLimit() }
                .filter { !checkScreenName() }
                .bindObservable(this)
                .subscribe {
                    // Clears the blocks and entities of an earlier attempt, so a retry does not
                    // send them twice.
                    resetData()
                    disposable?.dispose()
                    // With no pictures, one empty key list is still emitted, so flatMap posts a
                    // text-only answer.
                    disposable = (if (mSendingPicture.isEmpty()) Observable.just(emptyList<String>()) else mSendingPicture.getKeysObs())
                            .doOnNext { keys ->
                                keys.forEachIndexed { index, key ->
                                    val id = index.toString()
                                    mAnswerRichText.entityMap.put(
                                            id,
                                            AnswerEntity("IMAGE").also { it.data = AnswerPicRaw().also { picRaw -> picRaw.pictureKey = key } }
                                    )
                                    pickedKeys.add(id)
                                }
                            }
                            .flatMap { AnswerApi.postAnswer(question!!.id, mCbSyncPersonalUpdate.isChecked, buildRichText()) }
                            .doOnNext { resp ->
                                BusManager.post(AnswerCreatedEvent(resp))
                                finish()
                            }
                            .doOnError {
                                // The failure toast comes from ErrorToastTransformer. The empty
                                // error callback keeps RxJava from treating the error as
                                // unhandled.
                                resetData()
                            }
                            .compose(ErrorToastTransformer(this, true))
                            .bindObservable(this)
                            .subscribe({ }, { })
                }
    }

    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)
        // question is non-null here because isValidIntent rejected intents without one.
        title = question!!.title
    }

    private fun setupAdapter() {
        editAdapter = RichTextEditAdapter(this)
                .also { adapter ->
                    adapter.setOnPictureRemovedListener { position ->
                        val item = (adapter.dataList()[position] as AnswerEditPicture)
                        // The row's position in dataList differs from its order among picture
                        // rows; the order among picture rows is what lines up with
                        // mSendingPicture. Out-of-range indices are skipped.
                        val index = adapter.pictureItems().indexOf(item)
                        if (index >= 0 && index < mSendingPicture.imageList().size) {
                            mSendingPicture.remove(index)
                        }
                    }
                }
        answerRecyclerView.adapter = editAdapter
        // After 100 ms, rebinds the last row with a non-null payload.
        ActivityUtils.postDelayed(this, Runnable {
            editAdapter.notifyItemChanged(editAdapter.itemCount - 1, Any())
        }, 100)
    }

    /**
     * Turns the rows, top to bottom, into blocks appended to mAnswerRichText, which already holds
     * the image entities from the send chain.
     */
    private fun buildRichText(): AnswerRichText {
        val count = editAdapter.itemCount
        var pictureIndex = 0
        for (i in 0 until count) {
            when (val item = editAdapter.dataList()[i]) {
                //文字
                is AnswerEditPlainText -> {
                    val text = item.text
                    //不发布没有内容的最后一个输入框
                    if (i == count - 1 && TextUtils.isEmpty(text)) {
                        break
                    }
                    if (!TextUtils.isEmpty(text)) {
                        //去除结尾的空行
                        val lines = text.split("\n")
                                .let { it.take(it.indexOfLast { it.isNotEmpty() } + 1) }
                        lines.forEach {
                            AnswerBlock().also { block ->
                                block.text = it
                                mAnswerRichText.blocks.add(block)
                            }
                        }
                    }
                }
                //图片
                is AnswerEditPicture -> {
                    // The placeholder text is 4 characters, so offset 0 and length 4 make the
                    // range cover the whole block and tie it to the image entity.
                    AnswerBlock().also {
                        it.text = "[图片]"
                        val range = AnswerEntityRange().also { range ->
                            range.key = pickedKeys[pictureIndex]
                            it.entityRanges.add(range)
                            range.length = 4
                            range.offset = 0
                        }
                        mAnswerRichText.blocks.add(it)
                    }
                    pictureIndex++
                }
            }
        }
        return mAnswerRichText
    }

    private fun updateSendButton() {
        val available = hasContent()
        // With no content the button is greyed and disabled, so its clicks stop firing.
        mTvSend.setTextColor(getColorCompat(if (available) com.weltatix.jike.R.color.jike_blue else com.weltatix.jike.R.color.jike_background_follow))
        mTvSend.isEnabled = available
    }

    private fun checkTextNotEmpty(): Boolean {
        // Newlines, spaces and '|' characters are removed before the test, so text made only of
        // them counts as empty.
        val filter = TextUtils.isEmpty(editAdapter.contentText().replace("[\n| ]".toRegex(), ""))
        if (filter) {
            ToastUtil.show("添加文字才更像一个答案噢")
        }

        return !filter
    }

    private fun checkLengthLimit(): Boolean {
        val length = editAdapter.contentText().length
        // Counts every character of contentText, newlines included. For example, 5012 characters
        // shows a toast asking to delete 12.
        if (length > 5000) {
            ToastUtil.show(String.format(Locale.CHINA, "超过最大%d字限制，需要删除%d个字", 5000, length - 5000))
            return false
        }
        return true
    }

    private fun resetData() {
        pickedKeys.clear()
        mAnswerRichText.reset()
    }

    private fun checkScreenName(): Boolean {
        // A user who still has the default screen name is sent to the editor, and the post is
        // skipped.
        val needEdit = AccountHelper.instance.me.isDefaultScreenName
        if (needEdit) {
            ScreenNameEditor(this).setTrackType("post").show()
        }

        return needEdit
    }

    private fun hasContent(): Boolean {
        // The first row is taken to be a text box. Any second row, such as one added with a
        // picture, counts as content even if all text is empty.
        val firstEt = editAdapter.dataList()[0] as AnswerEditPlainText
        return editAdapter.itemCount > 1 || !TextUtils.isEmpty(firstEt.text)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode) {
            // The request code 2 must match the one the image picker is opened with.
            if (2 == requestCode && data != null) {
                addImages(TalroLiaActivity.readImageList(data.extras!!))
            }
        }
    }

    private fun addImages(data: List<String>?) {
        if (data == null || data.isEmpty()) {
            return
        }
        // Every picked path gets a picture row and a new text box below it, and the whole list
        // goes to mSendingPicture.
        data.forEach {
            // Each path appends a picture row followed by an empty text box, so two paths add four
            // rows.
            val items = arrayListOf<AnswerEditItem>(
                    AnswerEditPicture(it),
                    AnswerEditPlainText()
            )
            editAdapter.addItems(items)
        }
        // The paths are added in the same order as the rows, so mSendingPicture indices match the
        // order of picture rows.
        mSendingPicture.add(data.map { LocalSendingPicture(it) })
        // After 200 ms the list scrolls to the new last row; 300 ms later that row is rebound with
        // a payload.
        ActivityUtils.postDelayed(this, Runnable {
            answerRecyclerView.smoothScrollToPosition(editAdapter.itemCount - 1)
            ActivityUtils.postDelayed(this, Runnable {
                editAdapter.notifyItemChanged(editAdapter.itemCount - 1, Any())
            }, 300)
        }, 200)
    }

    override fun onPageScrolled(isOpen: Boolean, height: Int) {
        // Refreshes the send button whenever the base activity reports page scrolling.
        updateSendButton()
    }

    @Subscribe
    fun onEvent(event: AnswerSubmitEvent) {
        // Posted to the bus, so the send button follows edits made inside the adapter.
        updateSendButton()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here and unregistering in onDestroy keeps the @Subscribe handler active for
        // the activity's whole life.
        BusManager.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        BusManager.unregister(this)
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard whenever the screen leaves the foreground.
        KeyboardUtils.hideKeyboard(this)
    }

    override fun onBackPressed() {
        // With content present, back shows a confirmation dialog instead of leaving.
        if (hasContent()) {
            LeaveConfirmDialog.show(this)
        } else {
            super.onBackPressed()
        }
    }

    override fun shouldObserveKeyboard(): Boolean {
        return true
    }

    companion object
}
