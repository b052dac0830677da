package app.events2

import app.event.AppEvent

sealed class PermissionEvent : AppEvent {
    class Handled(val isGranted: Boolean) : PermissionEvent()
}
