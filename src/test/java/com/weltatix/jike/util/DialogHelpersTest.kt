/*
 * Tests showDoubleCheckObs and LoadingDialogHelper on a resumed AppCompatActivity, with AppContext
 * given the application before each test. The confirm dialog and its button results only arrive
 * once the main looper has run, so each step idles before reading ShadowDialog's latest dialog or
 * the observer. The loading dialog is already showing right after showLoading returns.
 */
package com.weltatix.jike.util

import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.util.AppContext
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DialogHelpersTest {

    /**
     * Built when the test instance is made, before setUp; setup() takes it through create, start
     * and resume.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Before
    fun setUp() {
        AppContext.setApp(ApplicationProvider.getApplicationContext<Application>())
    }

    /**
     * Runs queued main-thread work, such as showing the dialog and delivering the click result.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun latestAlert() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun doubleCheckGivesTrueOnlyForThePositiveButton() {
        val confirmed = activity.showDoubleCheckObs("删除这条动态？").test()
        idle()
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // Only the positive button gives true, emitted once and then completed.
        confirmed.assertValue(true).assertComplete()

        val cancelled = activity.showDoubleCheckObs("删除这条动态？").test()
        idle()
        // Cancelling the dialog, with no button pressed, gives false and completes too.
        latestAlert().cancel()
        idle()
        cancelled.assertValue(false).assertComplete()
    }

    @Test
    fun loadingDialogIsDismissedThroughItsTag() {
        LoadingDialogHelper.showLoading(activity, "上传中")
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)

        LoadingDialogHelper.dismissLoading(activity)
        // dismissLoading is given only the activity, yet it must close the dialog that showLoading
        // opened.
        assertFalse(dialog.isShowing)
    }
}
