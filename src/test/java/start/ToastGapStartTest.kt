package start

import app.api.AccountApi
import com.weltatix.jike.business.personal.ui.AvatarUploadErrorConsumer
import org.junit.Assert.assertTrue
import org.junit.Test

/** The older code's toasts (core.toast.ToastUtil) as its jobs show them. */
class ToastGapStartTest : StartFlow() {

    /** The server fails to save an uploaded avatar's key: the avatar's error consumer tells the user so. */
    @Test
    fun failedAvatarSaveShowsItsToast() {
        server.state().setOutage(true)
        AccountApi.updateProfileField("avatarImageKey", "avatar-key").subscribe({}, AvatarUploadErrorConsumer)
        assertTrue(latestToastText(), until { latestToastText() == "修改头像失败" })
    }
}
