package app.events2

import app.event.AppEvent

class AlertsChangedEvent : AppEvent
