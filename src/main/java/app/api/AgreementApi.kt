/*
 * Posts the user's consent to an agreement version and reads back the agreement state, with both
 * requests sending the same appId parameter. agreeThenCheck chains the two calls, so the check
 * runs only after the agree request has emitted.
 */
package app.api

import app.net.NetworkManager
import com.weltatix.jike.library.data.domain.ServerResponse
import com.weltatix.jike.library.data.server.meta.agreements.Agreements
import io.reactivex.Observable
import io.reactivex.Single

/**
 * 用户协议
 */
object AgreementApi {

  /**
   * 用户同意协议
   *
   * @param version 协议版本
   */
  fun agree(version: Int): Observable<ServerResponse> {
    return NetworkManager.postTypedCall<ServerResponse>("/agreements/agree")
        .param("version", version)
        .param("appId", "YOUR_APP_ID")
        .toObservable()
  }

  /**
   * firstOrError takes the first Agreements emitted, and fails with NoSuchElementException if the
   * chain completes without one.
   */
  fun agreeThenCheck(localVersion: Int): Single<Agreements> {
    return agree(localVersion)
      .flatMap {
        checkAgreements()
      }
      .firstOrError()
  }

  private fun checkAgreements(): Observable<Agreements> {
    return NetworkManager.postTypedCall<Agreements>("/agreements/check")
      .param("appId", "YOUR_APP_ID")
      .toObservable()
  }
}
