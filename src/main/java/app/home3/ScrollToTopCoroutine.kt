package app.home3

/**
 * A suspend function, so it needs a coroutine; it passes state and 0 to t0.r_2.h.
 */
suspend fun scrollToTop(state: t0.r_2) {
    t0.r_2.h(state, 0)
}
