package app.event

class HomeRefreshEvent : AppEvent
