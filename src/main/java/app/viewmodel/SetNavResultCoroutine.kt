/*
 * Sends the Bundle given at construction to the view model's events from a suspending call, so it
 * must run inside a coroutine.
 */
package app.viewmodel

import android.os.Bundle

class SetNavResultCoroutine(
    private val viewModel: EventViewModel,
    private val navResult: Bundle
) {

    suspend fun setNavResult() {
        viewModel.events.send(navResult)
    }
}
