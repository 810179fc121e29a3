/*
 * Opens two picture pickers under Robolectric against a stub media store provider that lists two
 * generated pictures, ticks check marks in each picker's grid and reads back the result the picker
 * finishes with. PhoneMediaStore.files is shared state: each test sets it before registering the
 * provider, and both happen before the picker is opened. The grid is found through its
 * TalroLiaAdapter and filled asynchronously, so the tests wait until it holds at least three
 * children before ticking. Each test ends by tapping the toolbar action and checking the list of
 * absolute paths in the result intent.
 */
package start

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.provider.MediaStore
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.media2.MediaFormatType
import app.media2.TalroLiaOption
import app.talrolia.TalroLiaAdapter
import com.weltatix.jike.R
import com.weltatix.jike.business.picture.ui.ImagePickActivity
import com.weltatix.jike.business.picture.ui.ImageSelectorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The older picture pickers, registered with nothing opening them: each lists the media store's pictures and hands back those ticked. */
class PostingMediaPickersStartTest : PostingMediaFlow() {
    @Test
    fun olderImagePickerHandsBackThePickedPictures() {
        signIn("13800001931")
        val red = picture(Color.RED, "red.png")
        val blue = picture(Color.BLUE, "blue.png")
        PhoneMediaStore.files = listOf(red, blue)
        // The provider is registered only after files is set and before the picker opens, so the
        // picker's first query of MediaStore.AUTHORITY already sees both pictures.
        Robolectric.setupContentProvider(PhoneMediaStore::class.java, MediaStore.AUTHORITY)
        // The picker reads this option from the "imagePickOption" extra below; actionContent is
        // the text of the toolbar action.
        val option = TalroLiaOption(9, MediaFormatType.getImageType(), actionContent = "完成")
        val picker = open(Intent(app, ImagePickActivity::class.java).putExtra("imagePickOption", option), ImagePickActivity::class.java)
        // The !! makes the test fail at once if no grid with a TalroLiaAdapter is on screen.
        val grid = find<RecyclerView>(picker.window.decorView) { it.adapter is TalroLiaAdapter }!!
        // The camera cell comes first, then the pictures.
        assertTrue(until { grid.childCount >= 3 })
        val done = picker.findViewById<TextView>(R.id.tv_toolbar_action)
        // With nothing ticked the done action stays disabled.
        assertTrue(!done.isEnabled)
        // Child 2 is ticked before child 1, and the last assertion expects blue's path ahead of
        // red's.
        views(grid.getChildAt(2)).first { it.id == R.id.ivCheck }.performClick()
        views(grid.getChildAt(1)).first { it.id == R.id.ivCheck }.performClick()
        assertTrue(until { done.isEnabled })
        done.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        // This picker hands back its paths under the "imageSelectedList" extra.
        assertEquals(listOf(blue.absolutePath, red.absolutePath), shadowOf(picker).resultIntent.getStringArrayListExtra("imageSelectedList"))
    }

    @Test
    fun olderImageSelectorHandsBackThePickedPictures() {
        signIn("13800001932")
        val red = picture(Color.RED, "red.png")
        val blue = picture(Color.BLUE, "blue.png")
        PhoneMediaStore.files = listOf(red, blue)
        Robolectric.setupContentProvider(PhoneMediaStore::class.java, MediaStore.AUTHORITY)
        // The selector takes its limit from "image_max_count", here 1.
        val selector = open(Intent(app, ImageSelectorActivity::class.java).putExtra("image_max_count", 1), ImageSelectorActivity::class.java)
        val grid = find<RecyclerView>(selector.window.decorView) { it.adapter is TalroLiaAdapter }!!
        assertTrue(until { grid.childCount >= 3 })
        // Child 1 is the picture expected back, red, because the assertion at the end lists only
        // red's path.
        views(grid.getChildAt(1)).first { it.id == R.id.ivCheck }.performClick()
        // One picture at most: the second stays unpicked.
        views(grid.getChildAt(2)).first { it.id == R.id.ivCheck }.performClick()
        val done = selector.findViewById<TextView>(R.id.tv_toolbar_action)
        assertTrue(until { done.isEnabled })
        done.performClick()
        // This selector uses another extra key, "image_selected_list", and the assertion checks
        // only the path list, not the result code.
        assertEquals(listOf(red.absolutePath), shadowOf(selector).resultIntent.getStringArrayListExtra("image_selected_list"))
    }
}
