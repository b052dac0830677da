package app.events2

import app.event.AppEvent

class EventAppBecameActive : AppEvent
