/*
 * Keeps a list of picked user ids and reports each change through onChange. Ids arrive through
 * updateIds or through a ReceiveUsersEvent delivered on the bus. Both paths emit into one state
 * flow, and its collector copies each list into ids on the main thread. openPicker sends
 * non-sponsors to the sponsor page instead of the picker.
 */
package whisper

import android.content.Context
import android.net.Uri
import app.account2.AccountHelper
import app.common.BusManager
import app.common.ContextProvider
import app.limit.AppConfig
import collections.replace
import com.weltatix.jike.bu.web.hybrid.handler.ReceiveUsersEvent
import envhost.ApiEnvs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import route.Navigator
import org.greenrobot.eventbus.Subscribe

class WhisperUsersPickerHelper(private val context: Context, private val onChange: (List<String>) -> Unit) :
    ContextProvider {
    override fun getContext() = context

    /**
     * The SupervisorJob keeps one failed coroutine from cancelling the others, and all work runs
     * on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    val ids = ArrayList<String>()
    private val idsState = MutableStateFlow<List<String>>(ids)
    private val idsFlow = idsState.asStateFlow()

    init {
        BusManager.register(this)

        scope.launch {
            idsFlow.collectLatest {
                // A StateFlow drops a value equal to its current one, so an emitted list with the
                // same contents does not call onChange again.
                ids.replace(it)
                onChange(ids)
            }
        }
    }

    fun updateIds(ids: List<String>) {
        scope.launch {
            idsState.emit(ids)
        }
    }

    fun openPicker() {
        if (!AccountHelper.instance.isSponsor()) {
            Navigator.openUrl(context, AppConfig.config().base.pageUrls.sponsorDetail)
            return
        }
        val uri = Uri.parse(ApiEnvs.h5Env.baseUrl() + AppConfig.config().base.h5Paths.userPicker)
            .buildUpon()
            .appendQueryParameter("max", AppConfig.config().base.mention.maxSilentMentionUsers.toString())
            .appendQueryParameter("ids", this.ids.joinToString(","))
            .build()
        Navigator.openUrl(context, uri.toString())
    }

    @Subscribe
    fun onEvent(event: ReceiveUsersEvent) {
        scope.launch {
            idsState.emit(event.payload.userIds)
        }

    }
}
