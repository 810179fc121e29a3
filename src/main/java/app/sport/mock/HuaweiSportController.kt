/*
 * Implements SportController on top of Huawei account sign-in and Health Kit. The sign-in service
 * and Health Kit controllers are created lazily from the stored context. checkAuthorized passes
 * only after sign-in, granted scopes and Health app authorization all succeed. getSportData reads
 * daily calorie sums from the given time up to today. The results come back as records sorted
 * oldest first.
 */
package app.sport.mock

import android.content.Context
import android.content.Intent
import android.os.Bundle
import kotlinx.coroutines.rx2.awaitSingle
import com.huawei.hms.hihealth.HuaweiHiHealth
import com.huawei.hms.hihealth.data.DataType
import com.huawei.hms.support.account.AccountAuthManager
import com.huawei.hms.support.account.request.AccountAuthParamsHelper
import com.huawei.hms.support.api.entity.auth.Scope
import app.sport2.SportChannels
import route.Navigator
import sport.DailySportData
import java.util.Date

class HuaweiSportController(private val context: Context) : SportController {

    /**
     * The sign-in parameters request an access token and every scope in HealthDataUtils.SCOPES.
     */
    private val accountService by lazy {
        AccountAuthManager.getService(
            context,
            AccountAuthParamsHelper()
                .setAccessToken()
                .setScopeList(HealthDataUtils.SCOPES.map(::Scope))
                .createParams()
        )
    }

    private val dataController by lazy {
        HuaweiHiHealth.getDataController(context)
    }

    private val settingController by lazy {
        HuaweiHiHealth.getSettingController(context)
    }

    private val consentsController by lazy {
        HuaweiHiHealth.getConsentsController(context)
    }

    override suspend fun revokeAuthorization() {
        HealthDataUtils.awaitResult(
            consentsController.revoke("YOUR_APP_ID", HealthDataUtils.SCOPES)
        )
        SportChannels.channel.info(RevokeAuthLog)
    }

    /**
     * A failed silent sign-in is logged and returns false. A failure while reading the Health app
     * authorization is not caught here and reaches the caller.
     */
    override suspend fun checkAuthorized(): Boolean {
        val service = accountService
        val signInResult = runCatching { HealthDataUtils.awaitResult(service.silentSignIn()) }
        signInResult.exceptionOrNull()?.let { SportChannels.channel.error(it, SignInFailLog) }
        val account = signInResult.getOrNull() ?: return false
        // Only the scope URIs are compared, so a scope counts as granted only if its URI matches
        // one in SCOPES exactly.
        val authorizedScopes = account.authorizedScopes.map(Scope::getScopeUri).toSet()
        if (!HealthDataUtils.SCOPES.all { authorizedScopes.contains(it) }) {
            SportChannels.channel.warn(func = AuthorizedScopesLog(authorizedScopes))
            return false
        }
        val healthAppAuthorized = HealthDataUtils.awaitResult(settingController.healthAppAuthorization)
        if (!healthAppAuthorized) {
            SportChannels.channel.warn(func = HealthKitDisabledLog)
            return false
        }
        return true
    }

    override suspend fun getSportData(timestamp: Long): List<DailySportData> {
        // Both bounds are yyyyMMdd day keys, so any time of day on the start date covers that
        // whole day.
        val startTime = HealthDataUtils.toDayKey(Date(timestamp))
        val endTime = HealthDataUtils.toDayKey(Date())

        SportChannels.channel.info(ReadRecentLog(startTime, endTime))
        val sampleSet = HealthDataUtils.awaitResult(
            dataController.readDailySummation(
                DataType.DT_CONTINUOUS_CALORIES_BURNT,
                startTime,
                endTime
            )
        )
        SportChannels.channel.info(SampleSetLog(sampleSet))

        // The records are sorted by ascending timestamp, because the order of the returned sample
        // points is not relied on.
        return HealthDataUtils.toCalorieRecords(sampleSet).sortedWith(RecentHistoryComparator())
    }

    override suspend fun requestAuthorization(context: Context): Boolean {
        val requestAuthIntent = settingController.requestAuthorizationIntent(
            HealthDataUtils.SCOPES.toTypedArray(),
            true
        )

        // The activity result comes back as a Bundle, so it is wrapped in a new Intent for the
        // parser.
        val authResult = Navigator.startActivityAwait(context, requestAuthIntent)
            .awaitSingle().let { Intent().putExtras(it) }.let(settingController::parseHealthKitAuthResultFromIntent)

        // A null parse result counts as a failure.
        return (authResult?.isSuccess == true).also { SportChannels.channel.info(AuthResultLog(it, authResult)) }
    }

}
