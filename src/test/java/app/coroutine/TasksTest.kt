package app.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import org.junit.Assert.assertTrue
import org.junit.Test

class TasksTest {

    /** A remembered Compose scope (the letter reply's send) has a plain Job: a failed task must not cancel it. */
    @Test
    fun failedTaskLeavesAPlainJobScopeUsable() {
        val scope = CoroutineScope(Job() + Dispatchers.Unconfined)
        scope.launchTask { throw IllegalStateException("send failed") }
        assertTrue("a failed task cancelled the scope", scope.isActive)
        var ran = false
        scope.launchTask { ran = true }
        assertTrue("the next task did not run", ran)
    }
}
