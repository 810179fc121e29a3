/*
 * Launches another Activity for a result and delivers that result as one TransferResult through an
 * Observable, matched by request code. retainInstance keeps this fragment, and its pending map,
 * across configuration changes.
 */
package com.weltatix.jike.core.arch.transfer

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import io.reactivex.Observable
import io.reactivex.h.b_2

/**
 * 专门用来接收其他 Activity 返回结果的 Fragment
 */
class TransferResultFragment : Fragment() {

    @SuppressLint("UseSparseArrays")
    private val pendingRequests = HashMap<Int, b_2<TransferResult>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
    }

    /**
     * 开启中转
     */
    fun startTransfer(intent: Intent, requestCode: Int): Observable<TransferResult> {
        // 真正的请求在 Observable 被订阅后才开始发送
        val subject = b_2.create<TransferResult>()
        // The request is recorded and the Activity started only on subscription, so an Observable
        // nobody subscribes to never launches anything. A second pending request with the same
        // code overwrites the first map entry.
        return subject.doOnSubscribe {
            pendingRequests[requestCode] = subject
            startActivityForResult(intent, requestCode)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Removing the entry makes each request emit at most once. Results for unknown codes are
        // ignored.
        val subject = pendingRequests.remove(requestCode)
        subject?.apply {
            onNext(TransferResult(data, requestCode, resultCode))
            onComplete()
        }
    }
}
