package app.guard

/**
 * One guarded prompt at a time: a gate that shows its prompt enters, and while the guard is
 * active other guarded gates stay quiet until it exits.
 */
object ReentrancyGuard {

    @Volatile
    private var active = false

    fun isActive() = active

    fun enter() {
        active = true
    }

    fun exit() {
        active = false
    }
}
