package app.solrerel

import s1.a0_2

/**
 * Every Throwable passed here is dropped, never logged or rethrown.
 */
object IgnoreErrorHandler : (a0_2, Throwable) -> Unit {
    override fun invoke(p1: a0_2, p2: Throwable) { /* ignore */ }
}
