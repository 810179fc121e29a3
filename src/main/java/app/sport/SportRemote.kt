/*
 * Posts one sport record's calorie and timestamp to the collect endpoint and suspends until the
 * call completes or fails, discarding any emitted response.
 */
package app.sport

import app.net.NetworkManager
import com.weltatix.jike.library.data.domain.ServerResponse
import kotlinx.coroutines.rx2.await
import sport.DailySportData

class SportRemote {
    suspend fun uploadRecord(record: DailySportData) {
        NetworkManager.createTypedCall("/sport/data/collect", ServerResponse::class)
                .param("calorie", record.calorie)
                .param("timestamp", record.timestamp)
                .toObservable()
                .ignoreElements()
                .await()
    }
}
