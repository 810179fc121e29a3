package progress

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class ProgressInterceptor(private val progressUpdater: ProgressCallback) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val progressKey = request.tag()
        val requestBody = request.body

        // Upload progress needs both a request body and a non-null request tag.
        if (requestBody != null) {
            if (progressKey != null) {
                request = request.newBuilder().method(request.method, (ProgressRequestBody(progressKey,
                        requestBody, progressUpdater))).build()
            }
        }
        var response = chain.proceed(request)
        if (response.isSuccessful) {
            //只包装带有响应体的成功响应
            if (response.body != null) {
                // Download progress is keyed by request.url.toString(), not by the upload key, so
                // download listeners must register under that string.
                response = response.newBuilder().body(ProgressResponseBody(request.url.toString(),  //下载进度以请求的url为key
                        response.body!!, progressUpdater))
                        .build()
            }
        }
        return response
    }
}
