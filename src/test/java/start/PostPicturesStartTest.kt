package start

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.personalupdate.picture.AddPictureViewHolder
import app.personalupdate.picture.PictureViewHolder
import com.weltatix.jike.R
import com.weltatix.jike.bu.personalupdate.create.ui.CreatePostActivity
import com.weltatix.jike.bu.personalupdate.create.ui.widget.imagepick.ImagePickerRvLayout
import com.weltatix.jike.bu.personalupdate.domain.LocalSendingPicture
import com.weltatix.jike.bu.personalupdate.domain.SendingPicture
import com.weltatix.jike.business.picture.ui.ImagePickDetailActivity
import com.weltatix.jike.business.picture.ui.TalroLiaActivity
import com.weltatix.jike.bu.comment.ui.MessageActivity
import com.weltatix.jike.view.widget.grid.GridPicItemView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL

/**
 * A post with pictures: the editor's picture button opens the picker over the phone's media store, one picture is
 * ticked, the other picked in its full-size view, and sending uploads them to the server's storage; the server's post
 * carries both, and its page shows them.
 */
class PostPicturesStartTest : PostingMediaFlow() {
    @Test
    fun picturesPickedInThePickerAreUploadedWithThePost() {
        givePhoneTextureLimit()
        val account = signIn("13800001903")
        PhoneMediaStore.files = listOf(picture(Color.RED, "red.png"), picture(Color.BLUE, "blue.png"))
        Robolectric.setupContentProvider(PhoneMediaStore::class.java, MediaStore.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val editor = openLink("jike://page.jk/post", CreatePostActivity::class.java)

        editor.findViewById<View>(R.id.layout_picture_option).performClick()
        val picker = follow(TalroLiaActivity::class.java)
        val grid = find<RecyclerView>(picker.window.decorView)!!
        assertTrue(until { grid.adapter!!.itemCount >= 2 && grid.childCount >= 2 })
        views(grid.getChildAt(grid.childCount - 2)).first { it.id == R.id.ivCheck }.performClick()
        // The other picture is looked at full size first: 确定 there picks it and sends both back.
        views(grid.getChildAt(grid.childCount - 1)).first { it.id == R.id.ivPic }.performClick()
        follow(ImagePickDetailActivity::class.java).findViewById<View>(R.id.tvConfirm).performClick()
        assertTrue(until { picker.isFinishing })
        shadowOf(editor).receiveResult(picker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)

        val send = editor.findViewById<TextView>(R.id.btn_send)
        assertTrue(until { send.isEnabled })
        send.performClick()
        val pictures = postBy(account.id)!!.getAsJsonArray("pictures")
        // The upload re-encodes a picture, which may shift a colour by a step: each stays clearly red or blue.
        val colors = pictures.map { p -> URL(p.asJsonObject.get("picUrl").asString).readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size).getPixel(4, 4) } }
        assertEquals(setOf("red", "blue"), colors.map { if (Color.red(it) > 200 && Color.blue(it) < 50) "red" else if (Color.blue(it) > 200 && Color.red(it) < 50) "blue" else "$it" }.toSet())
        // The post's page shows both pictures.
        val page = openLink("jike://page.jk/originalPost/" + postBy(account.id)!!.get("id").asString, MessageActivity::class.java)
        assertTrue(until { views(page.window.decorView).filterIsInstance<GridPicItemView>().count() == 2 })
    }

    /** One picture deleted from an editor holding its most: the others stay, and the add slot comes back after them. */
    @Test
    fun deletingFromAFullEditorBringsBackTheAddSlot() {
        signIn("13800001905")
        val editor = openLink("jike://page.jk/post", CreatePostActivity::class.java)
        val pictures = find<ImagePickerRvLayout>(editor.window.decorView)!!
        val most = pictures.sendingPicture.maxCount
        pictures.replacePictures(List(most) { LocalSendingPicture(picture(Color.RED, "red$it.png").absolutePath) })
        val grid = find<RecyclerView>(pictures)!!
        assertTrue(until { grid.childCount == most })
        // The list hears of each slot that goes or comes, so the count it is told matches the adapter's.
        var told = grid.adapter!!.itemCount
        grid.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { told -= itemCount }
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { told += itemCount }
        })
        views(grid.getChildAt(0)).first { it.id == R.id.ivDelete }.performClick()
        assertEquals(grid.adapter!!.itemCount, told)
        fun shown() = (0 until grid.childCount).map { grid.getChildViewHolder(grid.getChildAt(it)) }.sortedBy { it.layoutPosition }.map { it.javaClass }
        val want = List(most - 1) { PictureViewHolder::class.java } + AddPictureViewHolder::class.java
        assertTrue("${shown()}", until { !grid.isAnimating && shown() == want })
    }

    /** A picture added to the post while the server is out of service: its upload fails, and the failure does not stop the app. */
    @Test
    fun failedPictureUploadDoesNotStopTheApp() {
        signIn("13800001904")
        val cell = LocalSendingPicture(picture(Color.RED, "red.png").absolutePath)
        var failed = false
        val errors = mutableListOf<Throwable>()
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler { errors += it }
        server.state().setOutage(true)
        try {
            SendingPicture(9).add(listOf(cell))
            cell.key().subscribe({}, { failed = true })
            assertTrue("the upload did not fail", until { failed })
            assertEquals("the failure crashes the app", emptyList<Throwable>(), errors)
        } finally {
            server.state().setOutage(false)
            io.reactivex.plugins.RxJavaPlugins.setErrorHandler(null)
        }
    }
}

/** The phone's media store as the picker queries it: the given picture files and MP4 videos (4 s long), newest first. */
class PhoneMediaStore : ContentProvider() {
    companion object {
        var files: List<File> = emptyList()
    }

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        val columns = projection ?: arrayOf(MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA)
        val cursor = MatrixCursor(columns)
        files.forEachIndexed { i, f ->
            cursor.addRow(columns.map {
                when (it) {
                    MediaStore.Files.FileColumns._ID -> i + 1L
                    MediaStore.Files.FileColumns.DATA -> f.absolutePath
                    MediaStore.Files.FileColumns.MIME_TYPE -> if (f.extension == "mp4") "video/mp4" else "image/png"
                    MediaStore.Video.VideoColumns.DURATION -> if (f.extension == "mp4") 4000L else null
                    MediaStore.Files.FileColumns.SIZE -> f.length()
                    else -> null
                }
            })
        }
        return cursor
    }

    override fun getType(uri: Uri) = null
    override fun insert(uri: Uri, values: ContentValues?) = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}
