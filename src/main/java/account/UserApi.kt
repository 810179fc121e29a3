/*
 * Wraps the account-related HTTP endpoints, each method building a NetworkManager typed call with
 * a path, named params and sometimes the shared toast tag, then returning the resulting
 * Observable. Some methods unwrap the response to its inner data, while others return the response
 * type as is. The two occupancy checks turn errors into a default value. UserAction and
 * LoginRequest objects supply the path and params for the generic performAction and callMethod.
 */
package account

import com.weltatix.jike.business.account.model.Anonymous
import com.weltatix.jike.library.data.server.meta.jkapi.AuthPage
import com.weltatix.jike.library.data.server.meta.jkapi.AuthResult
import com.weltatix.jike.library.data.server.meta.user.CheckDeprecatedPhone
import com.weltatix.jike.library.data.server.meta.user.CheckOccupied
import com.weltatix.jike.library.data.server.response.jkapi.AuthPageResponse
import com.weltatix.jike.library.data.server.response.jkapi.AuthResultResponse
import com.weltatix.jike.library.data.server.response.user.CheckOccupiedResponse
import com.weltatix.jike.library.data.server.response.user.SmsResponse
import com.weltatix.jike.library.data.server.response.user.UserResponse
import io.reactivex.Observable
import app.http.CustomRequestTag
import app.net.NetworkManager
import app.rxlifecycle.unwrapData
import app.sso.SsoToken
import app.toast.ToastPosition
import app.toast.ToastSize
import app.toast.ToastStatus
import app.toast.ToastAlertStyle as ToastStyle

class UserApi {

    /**
     * Shared request tag: an info toast style moved to the bottom, raised to high-level warning
     * and long size. It is attached to the occupancy checks, SMS code requests, callMethod and
     * verifySmsCode.
     */
    private val requestConfig = CustomRequestTag(ToastStyle.infoStyle.copy(position = ToastPosition.BOTTOM, status = ToastStatus.HIGH_LEVEL_WARNING, size = ToastSize.LONG))

    /**
     * The call is typed to the wrapper AuthResultResponse; unwrapData turns the stream into the
     * inner AuthResult that the signature declares.
     */
    fun authorize(clientId: String, scope: String): Observable<AuthResult> {
        return NetworkManager.createTypedCall("/authorization/authorize", AuthResultResponse::class)
                .addParam("clientId", clientId)
                .addParam("scope", scope)
                .call()
                .unwrapData()
    }

    /**
     * scope may be null and is passed to addParam as given.
     */
    fun getAuthPage(clientId: String, scope: String?): Observable<AuthPage> {
        return NetworkManager.createTypedCall("/authorization/page", AuthPageResponse::class)
                .addParam("clientId", clientId)
                .addParam("scope", scope)
                .call()
                .unwrapData()
    }

    /**
     * Unlike callMethod, no request tag is added; the action's path and params are sent unchanged,
     * and the UserResponse is not unwrapped.
     */
    fun performAction(action: UserAction): Observable<UserResponse> {
        return NetworkManager.createTypedCall(action.path, UserResponse::class)
                .addParams(action.params)
                .call()
    }

    /**
     * Sends no parameters, and the response type is returned directly without unwrapping.
     */
    fun checkDeprecatedPhone(): Observable<CheckDeprecatedPhone> {
        return NetworkManager.createTypedCall("/users/changeDeprecatedNumber", CheckDeprecatedPhone::class)
                .call()
    }

    /**
     * onErrorReturnItem replaces any error with a default CheckOccupied() and completes, so
     * subscribers never get onError and a failed check looks like the default result.
     */
    fun checkOccupied(areaCode: String, mobilePhoneNumber: String): Observable<CheckOccupied> {
        return NetworkManager.createTypedCall("/users/checkOccupied", CheckOccupiedResponse::class)
                .addParam("method", "phone")
                .addParam("areaCode", areaCode)
                .addParam("mobilePhoneNumber", mobilePhoneNumber)
                .withTag(requestConfig)
                .call()
                .unwrapData()
                .onErrorReturnItem(CheckOccupied())
    }

    /**
     * Same endpoint as checkOccupied, but method is the SSO platform's value and the account is
     * identified by openId and accessToken instead of a phone number; errors also fall back to
     * CheckOccupied().
     */
    fun checkOccupiedByToken(token: SsoToken): Observable<CheckOccupied> {
        return NetworkManager.createTypedCall("/users/checkOccupied", CheckOccupiedResponse::class)
                .addParam("method", token.platform.value)
                .addParam("openId", token.openId)
                .addParam("accessToken", token.accessToken)
                .withTag(requestConfig)
                .call()
                .unwrapData()
                .onErrorReturnItem(CheckOccupied())
    }

    /**
     * Identifies the account by area code and phone number and sends no request tag.
     */
    fun forgetPassword(areaCode: String, mobilePhoneNumber: String, newPassword: String): Observable<UserResponse> {
        return NetworkManager.createTypedCall("/users/forgetPassword", UserResponse::class)
                .addParam("areaCode", areaCode)
                .addParam("mobilePhoneNumber", mobilePhoneNumber)
                .addParam("newPassword", newPassword)
                .call()
    }

    /**
     * countryCode is sent under the key areaCode, and action is passed through as given.
     */
    fun getSmsCode(countryCode: String, phone: String, action: String): Observable<SmsResponse> {
        return NetworkManager.createTypedCall("/users/getSmsCode", SmsResponse::class)
                .addParam("areaCode", countryCode)
                .addParam("mobilePhoneNumber", phone)
                .addParam("action", action)
                .withTag(requestConfig)
                .call()
    }

    /**
     * Generic login entry: path and params come from the LoginRequest, and the shared tag is
     * added.
     */
    fun callMethod(method: LoginRequest): Observable<UserResponse> {
        return NetworkManager.createTypedCall(method.path(), UserResponse::class)
                .withTag(requestConfig)
                .addParams(method.params())
                .call()
    }

    /**
     * Registers using the anonymous identity's username and password; token may be null.
     */
    fun register(newAnonymous: Anonymous, token: String?): Observable<UserResponse> {
        return NetworkManager.createTypedCall("/users/register", UserResponse::class)
                .addParam("username", newAnonymous.username)
                .addParam("password", newAnonymous.password)
                .addParam("token", token)
                .call()
    }

    /**
     * The response is typed as Any, so no field of it is read here.
     */
    fun resetPassword(password: String): Observable<Any> {
        return NetworkManager.createTypedCall("/users/resetPassword", Any::class)
                .addParam("newPassword", password)
                .call()
    }

    /**
     * vendor is sent under the key vendorName.
     */
    fun unbindVendor(vendor: String): Observable<UserResponse> {
        return NetworkManager.createTypedCall("/users/unbindVendor", UserResponse::class)
                .addParam("vendorName", vendor)
                .call()
    }

    /**
     * Returns the whole UserResponse without unwrapping it, with the shared tag attached.
     */
    fun verifySmsCode(areaCode: String, mobilePhoneNumber: String, smsCode: String): Observable<UserResponse> {
        return NetworkManager.createTypedCall("/users/verifySmsCode", UserResponse::class)
                .addParam("smsCode", smsCode)
                .addParam("mobilePhoneNumber", mobilePhoneNumber)
                .addParam("areaCode", areaCode)
                .withTag(requestConfig)
                .call()
    }
}
