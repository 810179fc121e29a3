/*
 * Persisted counter gate: each recordAndCheck call reads the count stored under counterKey,
 * decides whether to call onLimitReached, then stores the count plus one. Subclasses choose the
 * key, the limit and the mode, and resetCount clears the stored count so counting starts again
 * from zero.
 */
package app.limit2

import android.content.Context
import app.guard.ReentrancyGuard
import app.services.ServiceLocator

// 计数型限制触发器基类：
// 子类通过配置 limit/存储 key 等参数。
// - triggerOnExact = true：达到 limit 时触发；否则未达到 limit 时触发
// - allowsExcess 决定“超过 limit”是否允许触发 onLimitReached
abstract class CountLimitGate(protected val context: Context) {
    protected abstract val counterKey: String
    protected open val limit: Int = 1
    protected open val triggerOnExact: Boolean = false
    protected open val requiresGuard: Boolean = false
    protected open val allowsExcess: Boolean = false

    protected open fun onLimitReached() {}

    protected fun resetCount() {
        ServiceLocator.store.remove(counterKey)
    }

    /**
     * When the guard is required and already active, returns false without touching the count. A
     * guarded call that triggers returns with the guard still entered.
     */
    fun recordAndCheck(): Boolean {
        if (requiresGuard) {
            if (ReentrancyGuard.isActive()) return false
            ReentrancyGuard.enter()
        }

        val count = ServiceLocator.store[counterKey, 0]
        // calculate on trigger, record on end
        val triggered = if (triggerOnExact) {
            // E.g. limit 3: the third call sees count 2, so newCount is 3 and it triggers.
            val newCount = count + 1
            when {
                newCount == limit -> {
                    onLimitReached()
                    true
                }
                allowsExcess && newCount > limit -> {
                    onLimitReached()
                    true
                }
                else -> false
            }
        } else {
            // E.g. limit 2: the first two calls see counts 0 and 1 and trigger, and the third does
            // not.
            val shouldTrigger = count < limit
            if (shouldTrigger) {
                onLimitReached()
                true
            } else false
        }
        val newCount = if (triggerOnExact) count + 1 else count + 1
        ServiceLocator.store.put(counterKey, newCount)

        if (requiresGuard && !triggered) ReentrancyGuard.exit()
        return triggered
    }
}
