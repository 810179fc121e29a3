package request

import app.http.CustomRequestTag
import app.setup.ToastPresets
import app.net.NetworkManager
import com.weltatix.jike.library.data.domain.ServerResponse
import net.gardanex.HttpException
import app.network.BodyRequest
import app.network.params.MethodOptions
import app.toast.ToastAlertStyle
import app.toast.ToastRenderer
import app.toast.ToastStatus
import client.ClientConfig
import io.reactivex.Observable
import okhttp3.Request
import okhttp3.RequestBody

/**
 * A POST request; its parameters go into a JSON body (a multipart body when a file is among them).
 */
class ApiRequest<T>(config: ClientConfig, url: String, clazz: Class<T>) :
    BodyRequest<T, ApiRequest<T>>(config, url, clazz) {

    private var errorToast: ToastRenderer? = null
    private var errorStyle: ToastAlertStyle = ToastAlertStyle.infoStyle.copy(status = ToastStatus.NATIVE)

    override fun getMethodOptions(): MethodOptions = MethodOptions.POST

    override fun toRequest(requestBody: RequestBody?): Request =
        newRequestBuilder().url(url).tag(tag).post(requestBody!!).build()

    fun param(key: String, value: Any?): ApiRequest<T> = addParam(key, value)

    fun params(params: Map<String, Any?>): ApiRequest<T> = addParams(params)

    /** The fields of the JSON body. */
    fun body(params: Map<String, Any?>): ApiRequest<T> = addParams(params)

    /**
     * A failed request shows its error message through [renderer].
     */
    fun toast(renderer: ToastRenderer): ApiRequest<T> {
        errorToast = renderer
        return this
    }

    /** Tags the request; its error shows in a toast (a system toast unless [toast] named a renderer) in the tag's style. */
    fun withTag(tag: CustomRequestTag): ApiRequest<T> {
        errorStyle = tag.toastStyle
        errorToast = errorToast ?: ToastPresets.nativeToast
        return tag(tag)
    }

    /** The parsed response, once; see [data]. */
    fun toObservable(): Observable<T> = withToast(data())

    fun call(): Observable<T> = toObservable()

    fun dataObs(): Observable<T> = toObservable()

    private fun withToast(source: Observable<T>): Observable<T> {
        val renderer = errorToast ?: return source
        return source.doOnError { error ->
            renderer.show(serverToast(error) ?: error.message ?: error.toString(), errorStyle, null) {}
        }
    }

    /** The text the server gave for the user in a refused request's body (ServerResponse.toast), if any. */
    private fun serverToast(error: Throwable): String? {
        val body = (error as? HttpException)?.response?.bytes ?: return null
        return runCatching { NetworkManager.gson.fromJson(String(body), ServerResponse::class.java)?.toast }.getOrNull()
    }
}
