package app.sport.mock

import android.content.Context
import sport.DailySportData

/**
 * Source of daily sport records and of the authorization needed to read them.
 */
interface SportController {
    suspend fun revokeAuthorization()
    suspend fun checkAuthorized(): Boolean
    suspend fun getSportData(timestamp: Long): List<DailySportData>
    suspend fun requestAuthorization(context: Context): Boolean
}
