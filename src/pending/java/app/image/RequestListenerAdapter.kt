package app.image

import i6.a_2
import k6.q_2
import y6.f_2
import z6.j_2

open class RequestListenerAdapter<T> : f_2<T> {
    /**
     * Both callbacks return false, so subclasses override only what they need.
     */
    override fun a(e: q_2?, model: Any, target: j_2<T>, isFirstResource: Boolean) = false

    override fun b(resource: T, model: Any, target: j_2<T>, dataSource: a_2, isFirstResource: Boolean) = false
}
