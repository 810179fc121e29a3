package app.sport.mock

import android.content.Context
import sport.DailySportData

/**
 * Used in mock mode instead of the health kit: always authorized, and it has no records to upload.
 */
class MockSportController : SportController {
    override suspend fun revokeAuthorization() {
    }

    override suspend fun checkAuthorized(): Boolean = true

    override suspend fun getSportData(timestamp: Long): List<DailySportData> = emptyList()

    override suspend fun requestAuthorization(context: Context): Boolean = true
}
