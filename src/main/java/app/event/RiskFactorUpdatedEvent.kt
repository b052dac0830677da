package app.event

class RiskFactorUpdatedEvent : AppEvent
