/*
 * Runs coroutines straight on the calling thread instead of dispatching them.
 * startCoroutineUndispatched installs the completion's thread context around the first run, and
 * startDirect turns a thrown exception or an immediate value into a resume of the completion. The
 * two undispatchedResult variants run a block against a ScopeCoroutine and complete it through
 * makeCompletingOnce. They then return the value, return COROUTINE_SUSPENDED while children still
 * run, or throw the failure with stack-trace recovery.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.RECOVER_STACK_TRACES
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.recoverFromStackFrame
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

/**
 * Starts the coroutine in the current thread without dispatching it,
 * with the thread context of [completion] installed while it runs.
 */
internal fun <R, T> (suspend (R) -> T).startCoroutineUndispatched(
    receiver: R,
    completion: Continuation<T>
) {
    startDirect(completion) { actualCompletion ->
        val context = completion.context
        // The previous thread context value is kept so it can be restored once the body returns,
        // throws or first suspends.
        val oldValue = updateThreadContext(context, null)
        try {
            startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    }
}

private inline fun <T> startDirect(
    completion: Continuation<T>,
    startBlock: (Continuation<T>) -> Any?
) {
    // The continuation returned here, not the raw completion, is the one every later resume goes
    // through.
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        startBlock(actualCompletion)
    } catch (e: Throwable) {
        // A throw during start fails the completion instead of reaching the caller, and the return
        // skips the success resume below.
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    // A suspended body resumes the completion itself later, so resuming here as well would
    // complete it twice.
    if (value !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        actualCompletion.resumeWith(Result.success(value as T))
    }
}

@PublishedApi
internal fun <T, R> ScopeCoroutine<T>.undispatchedResult(
        receiver: R,
        block: suspend R.() -> T
): Any? {
    return try {
        // A synchronous throw is wrapped as CompletedExceptionally so it is completed through the
        // same path as a normal value.
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }.let { result ->
        if (result === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else {
            val state = makeCompletingOnce(result)
            // Children are still running, so the caller suspends and gets the result later, once
            // they finish.
            if (state === COMPLETING_WAITING_CHILDREN) {
                COROUTINE_SUSPENDED
            } else {
                if (state is CompletedExceptionally) { // slow path to recover stacktrace
                    val cause =
                            if (RECOVER_STACK_TRACES && uCont is CoroutineStackFrame) recoverFromStackFrame(state.cause, uCont as CoroutineStackFrame) else state.cause
                    throw cause
                }
                state.unboxState()
            }
        }
    }
}

@PublishedApi
internal fun <T, R> ScopeCoroutine<T>.undispatchedResultChecked(
        receiver: R,
        block: suspend R.() -> T
): Any? {
    return try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }.let { result ->
        if (result === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else {
            val state = makeCompletingOnce(result)
            if (state === COMPLETING_WAITING_CHILDREN) {
                COROUTINE_SUSPENDED
            } else {
                if (state is CompletedExceptionally) { // slow path to recover stacktrace
                    val exception = state.cause
                    // A timeout raised by this very coroutine gives way to what the block
                    // produced: an exception the block threw is rethrown, and a normal value is
                    // returned. For example, a block returning 5 just as its own timeout fires
                    // yields 5.
                    if (exception is TimeoutCancellationException && exception.coroutine === this) {
                        (result as? CompletedExceptionally)?.let { lastState ->
                            val cause =
                                if (RECOVER_STACK_TRACES && uCont is CoroutineStackFrame) recoverFromStackFrame(lastState.cause, uCont as CoroutineStackFrame) else lastState.cause
                            throw cause
                        }
                        result
                    } else {
                        // Other failures, including timeouts that belong to other coroutines, are
                        // thrown as stored in the state.
                        val cause =
                            if (RECOVER_STACK_TRACES && uCont is CoroutineStackFrame) recoverFromStackFrame(state.cause, uCont as CoroutineStackFrame) else state.cause
                        throw cause
                    }
                } else {
                    state.unboxState()
                }
            }
        }
    }
}
