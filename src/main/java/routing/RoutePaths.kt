/*
 * Builds route configurations as extension lambdas that run on a PathHandler. Each one either
 * names an activity class to start or registers an action that receives a context and the incoming
 * intent. Some also set options through config or add fixed extras. The actions read string extras
 * from the intent and pass them to Navigator, JikeRouter or services looked up in ServiceRegistry.
 * No state is shared between these lambdas; each only configures the handler it is applied to.
 */
package routing

import android.content.Context
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.account2.AccountHelper
import app.account2.AccountService
import app.agreement.MenuFragment
import app.init.ServiceRegistry
import app.notification.stats.NotificationStatsService
import app.permission3.Permission
import app.permission3.PermissionRequester
import app.router2.PathHandler
import app.share5.ShareActions
import app.util.ContextUtils.getAppCompatActivity
import com.weltatix.jike.bu.comment.ui.CommentDetailActivity
import com.weltatix.jike.bu.main.ui.MainActivity
import com.weltatix.jike.bu.main.ui.mytopics.MyTopicAllFragment
import com.weltatix.jike.bu.personal.ui.EditPersonalInfoFragment
import com.weltatix.jike.bu.video.ui.activity.MessageLoadActivity
import com.weltatix.jike.bu.web.ui.WebActivity
import com.weltatix.jike.library.data.client.UserIds
import com.weltatix.jike.library.data.server.meta.DialogPayload
import com.weltatix.jike.library.data.server.meta.Picture
import com.weltatix.jike.view.widget.dialog.DialogActivity
import app.core.JikeRouter
import kotlinx.coroutines.launch
import route.Navigator


val WebActivityPath : PathHandler.() -> Unit = {
    setActivityClass(WebActivity::class.java)
    config.fwd()
}

val CommentDetailPath : PathHandler.() -> Unit =
        {
            setActivityClass(CommentDetailActivity::class.java)
            config.requireLogin()
        }

val MessageLoadPath : PathHandler.() -> Unit = {
    setActivityClass(MessageLoadActivity::class.java)
}

val PersonalPath : PathHandler.() -> Unit = {
    config.fwd()

    setAction { context, intent ->
        Navigator.openFragment(context, EditPersonalInfoFragment::class.java)
    }
}

/**
 * Two fixed string extras are added, so routes through this path always carry tab_home and
 * tab_nearby as the tab names.
 */
val MainTabPath : PathHandler.() -> Unit = {
    setActivityClass(MainActivity::class.java)
    addExtras("tabName" to "tab_home")
    addExtras("secondTabName" to "tab_nearby")
    config.fwd()
}

val TopicIntentPath : PathHandler.() -> Unit = {
    setAction { activity, intent ->
        val id = intent.getStringExtra("id").orEmpty()

        // The same route splits on ownership: if the id belongs to the current account, the user's
        // own topic fragment opens; otherwise the joined-topics screen opens for that id as
        // username.
        if (AccountHelper.instance().isMyId(id)) {
            val fragment = MyTopicAllFragment::class.java
            Navigator.openFragment(activity, fragment)
        } else {
            JikeRouter.openJoinedTopics(activity, UserIds(username = id))
        }
    }
}

val LaunchPath : PathHandler.() -> Unit = {
    setAction { activity, intent ->
        JikeRouter.openNotificationSettings(activity)
    }
}

val CoroutinePath : PathHandler.() -> Unit = {
    setAction { context, intent ->
        getAppCompatActivity(context).lifecycleScope.launch {
            ServiceRegistry.requireService(ShareActions::class).shareApp(context)
        }
    }
}

val UserActionPath : PathHandler.() -> Unit = {
    setAction { activity, intent ->
        ServiceRegistry.requireService(AccountService::class).loginService.login(activity)
    }
}

val LocationPermissionPath : PathHandler.() -> Unit = {
    setAction { activity, intent ->
        PermissionRequester
                .forActivity(getAppCompatActivity(activity))
                .requestPermissions(arrayOf(Permission.LOCATION))
                .subscribe()
    }
}

val IntentOpenPath : PathHandler.() -> Unit = {
    config.requireLogin()

    setAction { context, intent: Intent ->
        val id = JikeRouter.getIntentId(intent)
        JikeRouter.openTopicDetail(context, topicId = id)
    }
}

val OpenPagePath : PathHandler.() -> Unit = {
    setAction { activity, _ ->
        Navigator.openFragment(activity, MenuFragment::class.java)
    }
}

val NotificationPath : PathHandler.() -> Unit = {
    setAction { context: Context, intent: Intent ->
        ServiceRegistry.requireService(NotificationStatsService::class).openNotificationList(context)
    }
}

val CancelNotificationPath : PathHandler.() -> Unit = {
    setAction { context: Context, intent: Intent ->
        ServiceRegistry.requireService(NotificationStatsService::class).openNotification(context, intent.getStringExtra("startNotificationId").orEmpty())
    }
    config.fwd()
}

val ShowDialogPath : PathHandler.() -> Unit = {
    setAction { context, intent ->
        val payload = DialogPayload()
        // Each dialog field comes from a string extra; an absent extra leaves that field null.
        payload.title = intent.getStringExtra("title")
        payload.description = intent.getStringExtra("desc")
        payload.picture = Picture(intent.getStringExtra("pic"))
        payload.confirmButton = DialogPayload.ButtonAction().apply {
            text = intent.getStringExtra("positive")
            linkUrl = intent.getStringExtra("positiveUrl")
        }
        // String?.toBoolean is true only for "true" in any letter case, so "TRUE" gives true,
        // while "yes" or a missing extra gives false.
        payload.showClose = intent.getStringExtra("showClose").toBoolean()
        // The cancel button gets only its label from the negative extra and no link.
        payload.cancelButton = DialogPayload.ButtonAction().apply {
            text = intent.getStringExtra("negative")
        }
        DialogActivity.launch(payload)
    }
}
val ShowContextPath : PathHandler.() -> Unit = {
    setAction { context, intent ->
        JikeRouter.openTeenFeed(context)
    }
}
