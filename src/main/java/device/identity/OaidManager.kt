/*
 * Keeps a device identity snapshot in LiveData and fills it in stages. init stores the context and
 * a persisted uuid from IdentityStore; loadAndroidId adds the Android ID and then starts the mdid
 * SDK, whose listener writes OAID, AAID and VAID. Every change goes through dispatchValueUpdate as
 * a copy-based transform applied on the main thread. init must run before loadAndroidId, which
 * reads the lateinit context.
 */
package device.identity

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import app.logging.LogForest
import app.logging.Logger2
import app.logging.withTag
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IdSupplier

object OaidManager {
    private val logger: Logger2 = LogForest.withTag("TrackingIdentity")
    private val initErrorMessages = mapOf(
        1008611 to "INIT_ERROR_MANUFACTURER_NOSUPPORT",
        1008612 to "INIT_ERROR_DEVICE_NOSUPPORT",
        1008613 to "INIT_ERROR_LOAD_CONFIGFILE",
        1008614 to "INIT_ERROR_RESULT_DELAY",
        1008615 to "INIT_HELPER_CALL_ERROR"
    )
    private val mainHandler = Handler(Looper.getMainLooper())
    private lateinit var context: Context
    private var isDebug = false

    private val state = MutableLiveData(DeviceIdentity.empty)

    /**
     * On the main thread the transform is applied at once. From any other thread it is reposted to
     * mainHandler and re-enters here, so read-modify-write steps never interleave. The !! holds
     * because state starts at DeviceIdentity.empty and is only assigned transform results.
     */
    private fun dispatchValueUpdate(update: DeviceIdentity.() -> DeviceIdentity) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            state.value = state.value!!.let(update)
        } else {
            mainHandler.post { dispatchValueUpdate(update) }
        }
    }

    private val idListener = IIdentifierListener { isSupported, ids ->
        onIdsResult(isSupported, ids)
    }

    private fun onIdsResult(isSupported: Boolean, ids: IdSupplier?) {
        // No update is dispatched here, so ids from any earlier result are kept.
        if (!isSupported || ids == null) {
            logger.info { "identifier unsupported" }
            return
        }

        // Each read is guarded separately, so a failing getter yields an empty string without
        // losing the other two.
        val oaid = SafeIdGetter.safeGet(ids) { it.getOAID() }
        val aaid = SafeIdGetter.safeGet(ids) { it.getAAID() }
        val vaid = SafeIdGetter.safeGet(ids) { it.getVAID() }

        logger.info { "OAID=$oaid, AAID=$aaid, VAID=$vaid" }

        dispatchValueUpdate { copy(oaid = oaid, vaid = vaid, aaid = aaid) }
    }

    fun init(context: Context, debugMode: Boolean) {
        this.context = context
        isDebug = debugMode
        IdentityStore.init(context)

        // 更新状态
        dispatchValueUpdate { copy(uuid = IdentityStore.getOrCreateUuid()) }
    }

    private fun initSdk(context: Context) {
        CrashMonitor.install()

        // 风险设备跳过初始化
        if (EmulatorDetector.isEmulator()) {
            logger.warn { "ignore risky device, skip init" }
            return
        }

        // 已崩溃则跳过
        if (CrashMonitor.isVersionCurrent()) {
            logger.warn { "ignore crash lib, skip init" }
            return
        }

        try {
            // Codes missing from initErrorMessages log as null.
            val ret = MdidSdkHelper.InitSdk(context, isDebug, idListener)
            logger.info { "mdid sdk init result => $ret, ${initErrorMessages[ret]}" }
        } catch (e: Throwable) {
            logger.error(e) { "mdid init fail" }
        }
    }

    /**
     * Each access builds a new wrapper that skips values equal to the last one emitted.
     */
    val identifierLiveData: LiveData<DeviceIdentity>
        get() = state.distinctUntilChanged()

    /**
     * Updates still queued on mainHandler are not reflected yet.
     */
    val currentState: DeviceIdentity
        get() = state.value!!


    @SuppressLint("HardwareIds")
    fun loadAndroidId() {
        // 获取 ANDROID_ID
        val androidId = runCatching {
            @Suppress("HardwareIds")
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        }.onFailure {
            logger.error(it) { "get android id fail" }
        }.getOrNull() ?: ""
        dispatchValueUpdate { copy(androidId = androidId) }

        // 初始化 mdid SDK，获取 OAID 等标识
        initSdk(context)
    }
}
