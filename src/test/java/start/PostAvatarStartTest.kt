/*
 * Changes my avatar across several screens. The setup signs in, gives my profile a red avatar as a
 * data URL and puts one green picture in PhoneMediaStore. Then it taps my avatar, opens the
 * viewer, picks and crops the new picture, previews it and confirms. Screens started for a result
 * do not return on their own, so the test hands each result by hand to the
 * AvatarChangeBeginActivity below the picker. The second test gives the picker a cancel instead
 * and expects RxJava's global error handler to receive nothing.
 */
package start

import android.Manifest
import android.graphics.BitmapFactory
import android.graphics.Color
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.weltatix.jike.R
import com.weltatix.jike.bu.personal.ui.PersonalViewPagerActivity
import com.weltatix.jike.bu.personal.widget.PersonalHeaderView
import com.weltatix.jike.business.picture.ui.AvatarChangeBeginActivity
import com.weltatix.jike.business.picture.ui.AvatarPictureActivity
import com.weltatix.jike.business.picture.ui.TalroLiaActivity
import com.weltatix.jike.component.navigator.FullScreenFragmentActivity
import com.weltatix.jike.library.utils.arch.AppLifecycle
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.net.URL

/**
 * My avatar: tapping it on my page opens it in the avatar viewer; 更换头像 picks a picture from the album, crops it
 * (the uCrop stand-in), previews it, and on confirming uploads it: the server then shows it as my avatar.
 */
class PostAvatarStartTest : PostingMediaFlow() {
    @Test
    fun myAvatarOpensInTheViewerAndIsChangedFromTheAlbum() {
        givePhoneTextureLimit()
        val me = signIn("13800001941")
        // The old avatar is red and the picked one green, so the last pixel check can tell the
        // uploaded picture from the one it replaced.
        val red = java.util.Base64.getEncoder().encodeToString(picture(Color.RED, "red.png").readBytes())
        me.profile.add("avatarImage", JsonObject().apply { addProperty("picUrl", "data:image/png;base64,$red") })
        // PhoneMediaStore reads this list on every query, so the picker sees exactly this one
        // green file.
        PhoneMediaStore.files = listOf(picture(Color.GREEN, "green.png"))
        Robolectric.setupContentProvider(PhoneMediaStore::class.java, MediaStore.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)

        val page = openLink("jike://page.jk/user/" + me.username, PersonalViewPagerActivity::class.java)
        // The avatar takes taps once the page holds my profile from the server (the one from sign-in has no avatar).
        assertTrue(until { find<PersonalHeaderView>(page.window.decorView)?.binding?.avatar?.hasOnClickListeners() == true })
        find<PersonalHeaderView>(page.window.decorView)!!.binding.avatar.performClick()
        val viewer = follow(AvatarPictureActivity::class.java)
        assertTrue("no picture page", until { viewer.pagerPresenter.getCurrentPictureView() != null })
        val change = viewer.findViewById<TextView>(R.id.tvChangeAvatar)
        // It takes taps once the avatar's status is loaded (the viewer asks the server whose avatar it shows).
        assertTrue(until { change.isShown && change.isEnabled && change.hasOnClickListeners() })
        change.performClick()

        val picker = follow(TalroLiaActivity::class.java)
        // This is the screen that started the picker for a result; the results below are delivered
        // to it.
        val begin = AppLifecycle.getActivityBelow(picker) as AvatarChangeBeginActivity
        val grid = find<RecyclerView>(picker.window.decorView)!!
        assertTrue(until { grid.childCount >= 1 })
        // The last cell of the grid is ticked; with one file in the store it is taken as the green
        // picture.
        views(grid.getChildAt(grid.childCount - 1)).first { it.id == R.id.ivCheck }.performClick()
        // The click goes to the parent of tvSend, the view that holds the handler, not to the text
        // itself.
        find<TextView>(picker.window.decorView) { it.id == R.id.tvSend }!!.let { (it.parent as View).performClick() }
        // Taking nextStartedActivityForResult removes the picker's start from the queue. Its
        // result code and data reach begin as if the picker had finished.
        shadowOf(begin).receiveResult(shadowOf(app).nextStartedActivityForResult.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // The crop screen answers at once.
        assertTrue(until { shadowOf(app).peekNextStartedActivityForResult() != null })
        // The crop intent is taken from both the for-result queue and the plain started-activity
        // queue, so neither holds it for a later lookup.
        val crop = driver.start(shadowOf(app).nextStartedActivityForResult.intent.also { shadowOf(app).nextStartedActivity })
        shadowOf(begin).receiveResult(crop.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)

        val preview = follow(FullScreenFragmentActivity::class.java)
        preview.findViewById<View>(R.id.tvConfirm).performClick()
        // Confirming in the preview raises a dialog; its positive button starts the upload.
        assertTrue(until { latestDialog()?.isShowing == true })
        latestDialog()!!.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // picUrl stops being the data URL and becomes an http address once the server has stored
        // the upload.
        assertTrue(until { me.profile.getAsJsonObject("avatarImage").get("picUrl").asString.startsWith("http") })
        val stored = URL(me.profile.getAsJsonObject("avatarImage").get("picUrl").asString).readBytes()
        // Pixel (4, 4) is sampled. The thresholds allow a small colour shift from re-encoding, so
        // a green result passes and the red original fails.
        val color = BitmapFactory.decodeByteArray(stored, 0, stored.size).getPixel(4, 4)
        assertTrue(Integer.toHexString(color), Color.green(color) > 200 && Color.red(color) < 50)
    }

    /** 更换头像, then backing out of the album: the cancelled pick reaches no default handler (it would end the app). */
    @Test
    fun backingOutOfTheAlbumLeavesNoUnhandledError() {
        givePhoneTextureLimit()
        val me = signIn("13800001958")
        val red = java.util.Base64.getEncoder().encodeToString(picture(Color.RED, "red.png").readBytes())
        me.profile.add("avatarImage", JsonObject().apply { addProperty("picUrl", "data:image/png;base64,$red") })
        PhoneMediaStore.files = listOf(picture(Color.GREEN, "green.png"))
        Robolectric.setupContentProvider(PhoneMediaStore::class.java, MediaStore.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val page = openLink("jike://page.jk/user/" + me.username, PersonalViewPagerActivity::class.java)
        assertTrue(until { find<PersonalHeaderView>(page.window.decorView)?.binding?.avatar?.hasOnClickListeners() == true })
        find<PersonalHeaderView>(page.window.decorView)!!.binding.avatar.performClick()
        val change = follow(AvatarPictureActivity::class.java).findViewById<TextView>(R.id.tvChangeAvatar)
        assertTrue(until { change.isShown && change.isEnabled && change.hasOnClickListeners() })
        change.performClick()

        val picker = follow(TalroLiaActivity::class.java)
        val begin = AppLifecycle.getActivityBelow(picker) as AvatarChangeBeginActivity
        val errors = mutableListOf<Throwable>()
        // Errors that reach RxJava's global handler are collected here instead of ending the
        // process. The finally block resets the handler so later tests do not inherit it.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler { errors += it }
        try {
            // The picker closed by back answers RESULT_CANCELED with no data.
            shadowOf(begin).receiveResult(shadowOf(app).nextStartedActivityForResult.intent, android.app.Activity.RESULT_CANCELED, null)
            // Idling the main looper runs the work posted for the cancelled result before the
            // errors list is checked.
            shadowOf(android.os.Looper.getMainLooper()).idle()
            assertTrue(errors.toString(), errors.isEmpty())
        } finally {
            io.reactivex.plugins.RxJavaPlugins.setErrorHandler(null)
        }
    }
}
