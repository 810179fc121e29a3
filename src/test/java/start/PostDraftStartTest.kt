package start

import android.Manifest
import app.post.compose.SendingPostManager
import android.graphics.Color
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.weltatix.jike.R
import com.weltatix.jike.bu.main.ui.MainActivity
import com.weltatix.jike.bu.personalupdate.create.ui.CreatePostActivity
import com.weltatix.jike.business.picture.ui.TalroLiaActivity
import com.weltatix.jike.component.input.highlight.HighlightEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * A draft (the editor's draft, kept by app/post/compose SendingPostManager): a post typed with a picture in the editor
 * opened from home's compose button, and left, is kept; the followings tab shows it in its draft bar, whose tap opens
 * the editor with the text and the picture again; sent, the server holds it, and the bar goes.
 */
class PostDraftStartTest : PostingMediaFlow() {
    @Test
    fun postLeftInTheEditorIsReopenedFromTheDraftBarAndSent() {
        givePhoneTextureLimit()
        val me = signIn("13800001981")
        PhoneMediaStore.files = listOf(picture(Color.RED, "red.png"))
        Robolectric.setupContentProvider(PhoneMediaStore::class.java, MediaStore.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        driver.launch()
        val home = follow(MainActivity::class.java)
        home.findViewById<View>(R.id.ivFloatButton).performClick()
        val editor = follow(CreatePostActivity::class.java)
        find<HighlightEditText>(editor.window.decorView)!!.setText("周末去爬山")
        editor.findViewById<View>(R.id.layout_picture_option).performClick()
        val picker = follow(TalroLiaActivity::class.java)
        val grid = find<RecyclerView>(picker.window.decorView)!!
        assertTrue(until { grid.childCount >= 2 })
        views(grid.getChildAt(grid.childCount - 1)).first { it.id == R.id.ivCheck }.performClick()
        // The picker's send button (the bar around its 确定) hands the ticked picture back.
        generateSequence(picker.findViewById<View>(R.id.tvSend)) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        assertTrue(until { picker.isFinishing })
        shadowOf(editor).receiveResult(picker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // The pictures the editor shows (its grid's picture cells).
        val picked = { e: android.app.Activity -> find<RecyclerView>(e.findViewById(R.id.layImageRvPicker))?.let { rv -> (0 until rv.childCount).count { rv.getChildViewHolder(rv.getChildAt(it)).javaClass.simpleName == "PictureViewHolder" } } }
        assertTrue(until { picked(editor) == 1 })
        // Back leaves the editor, which keeps what was written.
        editor.onBackPressedDispatcher.onBackPressed()
        follow(MainActivity::class.java)
        assertTrue(editor.isDestroyed)

        tapTab(home, home.getString(R.string.tab_following_personal_update))
        val bar = { shown(home, "[草稿] 周末去爬山") }
        assertTrue(StartDriver.visibleTexts(home).toString(), until { bar() != null })
        generateSequence<View>(bar()) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        val again = follow(CreatePostActivity::class.java)
        assertEquals("周末去爬山", find<HighlightEditText>(again.window.decorView)!!.text.toString())
        assertTrue(until { picked(again) == 1 })
        val send = again.findViewById<TextView>(R.id.btn_send)
        assertTrue(until { send.isEnabled })
        send.performClick()
        val post = postBy(me.id)!!
        assertEquals("周末去爬山", post.get("content").asString)
        assertEquals(1, post.getAsJsonArray("pictures").size())
        follow(MainActivity::class.java)
        assertTrue(StartDriver.visibleTexts(home).toString(), until { bar() == null })
    }
}
