package app.event

/**
 * An event posted through [EventsObservable]; collectors pick the ones they need by type.
 */
interface AppEvent {
    object CountdownTimerStoppedEvent : AppEvent
    object VelreVanSetupRequestedEvent : AppEvent
    object AccountUpdatedEvent : AppEvent
    object Dismiss : AppEvent
}
