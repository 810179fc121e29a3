package progress

import f10.e0_2
import f10.w_2
import java.io.IOException

class ProgressInterceptor(private val progressUpdater: ProgressCallback) : w_2 {
    @Throws(IOException::class)
    override fun intercept(chain: w_2.a_2): e0_2 {
        var request = chain.m()
        val progressKey = request.i()
        val requestBody = request.a()

        // Upload progress needs both a request body and a non-null request.i() key.
        if (requestBody != null) {
            if (progressKey != null) {
                request = request.h().j((ProgressRequestBody(progressKey,
                        requestBody, progressUpdater))).b()
            }
        }
        var response = chain.b(request)
        if (response.G0()) {
            //只包装带有响应体的成功响应
            if (response.a() != null) {
                // Download progress is keyed by request.k().toString(), not by the upload key, so
                // download listeners must register under that string.
                response = response.K().b(ProgressResponseBody(request.k().toString(),  //下载进度以请求的url为key
                        response.a()!!, progressUpdater))
                        .c()
            }
        }
        return response
    }
}
