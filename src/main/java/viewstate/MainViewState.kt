package viewstate

/**
 * MainFragment draws nothing from its state; the routing comes through MainViewModel.events.
 */
class MainViewState
