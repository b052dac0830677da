package app.event

class ProtectionChangedEvent : AppEvent
