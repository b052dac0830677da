/*
 * Suspends until the channel accepts the DoneClicked event.
 */
package streetview2

suspend fun GoogleStreetDoneViewModel.onDoneClicked() = channel.send(GoogleStreetDoneViewModel.Event.DoneClicked)
