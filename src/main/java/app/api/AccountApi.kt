/*
 * Wraps the account endpoints of NetworkManager as RxJava streams: app launch reporting, profile
 * reads and edits, footprint, relationship states, and school and major search. Every profile
 * write funnels into editProfile, which posts the field map, shows a native toast preset, and then
 * chains a refetch of the current user through AccountService. The returned Completable therefore
 * finishes only after both the edit and the refetch are done. Read calls either return the raw
 * response type or strip it to its data payload.
 */
package app.api

import app.net.NetworkManager
import app.setup.ToastPresets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxCompletable
import com.weltatix.jike.bu.footprint.data.Footprint
import com.weltatix.jike.bu.footprint.data.FootprintResponse
import com.weltatix.jike.library.data.domain.ServerResponse
import com.weltatix.jike.library.data.server.meta.TextNeo
import com.weltatix.jike.library.data.server.response.TextNeoListResponse
import com.weltatix.jike.library.data.server.response.user.SchoolMajorListResponse
import com.weltatix.jike.library.data.server.response.user.StringListResponse
import com.weltatix.jike.library.data.server.response.user.UserResponse
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import app.init.ServiceRegistry
import app.rxlifecycle.unwrapData
import app.account2.AccountService

object AccountApi {

  /**
   * 上报app启动
   */
  fun getAppLaunch(): Observable<ServerResponse> {
    return NetworkManager.postTypedCall<ServerResponse>("/users/appLaunch")
        .toObservable()
  }

  /**
   * 获取用户资料
   */
  fun getProfile(username: String): Observable<UserResponse> {
    return NetworkManager.getTypedRequest<UserResponse>("/users/profile")
        .param("username", username)
        .toObservable()
  }

  /**
   * 更新用户数据
   */
  fun updateProfileField(key: String, value: Any): Completable {
    // Wraps the single pair in a one-entry map so the write gets the same toast and profile
    // refresh as a full editProfile call.
    return editProfile(mapOf(key to value))
  }

  /**
   * 编辑用户资料
   */
  fun editProfile(params: Map<String, Any>): Completable {
    // flatMapCompletable subscribes to the refresh once the post emits its response, so a failed
    // post skips the refetch, and an error from either step fails the returned Completable.
    return NetworkManager.postTypedCall<ServerResponse>("/users/editProfile")
        .body(params)
        .toast(ToastPresets.nativeToast)
        .toObservable()
        .flatMapCompletable {
          requestRefreshProfile()
        }
  }

  /**
   * Bridges the suspending fetchUser into Rx on the main thread, so the fetch starts there and the
   * edit completes there (its callers update views).
   */
  private fun requestRefreshProfile() = ServiceRegistry.requireService<AccountService>()
      .let { s -> rxCompletable(Dispatchers.Main) { s.fetchUser() }.subscribeOn(AndroidSchedulers.mainThread()) }

  /**
   * Unlike getProfile, the response goes through unwrapData, so callers receive a Footprint rather
   * than the FootprintResponse wrapper.
   */
  fun getFootprint(username: String): Observable<Footprint> {
    return NetworkManager.getTypedRequest<FootprintResponse>("/footprint-service/footprints/show")
        .param("username", username)
        .toObservable()
        .unwrapData()

  }

  fun getRelationshipStates(): Observable<List<TextNeo>> {
    return NetworkManager.getTypedRequest<TextNeoListResponse>("/users/getRelationshipStates")
        .toObservable()
        .map { it.data }
  }

  /**
   * 给用户更新属性
   */
  fun updatePreference(key: String, value: Any): Completable {
    // Preferences are nested one level down: updatePreference("a", true) edits the field
    // "preferences" with the map {"a" to true}.
    return updateProfileField("preferences", mapOf(key to value))
  }


  /**
   * 搜索学校
   */
  fun searchSchool(queryText: String): Observable<SchoolMajorListResponse> {
    // Both search calls send the user's text under the "keywords" parameter; only the path and
    // response type differ.
    return NetworkManager.getTypedRequest<SchoolMajorListResponse>("/users/searchSchool")
        .param("keywords", queryText)
        .toObservable()
  }

  /**
   * 搜索专业
   */
  fun searchMajor(queryText: String): Observable<StringListResponse> {
    return NetworkManager.getTypedRequest<StringListResponse>("/users/searchMajor")
        .param("keywords", queryText)
        .toObservable()
  }
}
