package streetview2

/**
 * May suspend until the channel has room to take the event.
 */
suspend fun GoogleStreetSuccessViewModel.onDoneClicked() = channel.send(GoogleStreetSuccessViewModel.Event.DoneClicked)
