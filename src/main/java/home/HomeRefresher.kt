package home

import java.util.concurrent.CopyOnWriteArraySet

/**
 * Keeps the observers that screens register while they show protection state; the home screen
 * adds its observer when it starts observing and removes the same instance when it is cleared.
 */
class HomeRefresher {
    private val observers = CopyOnWriteArraySet<Any>()

    fun addObserver(observer: Any) {
        observers.add(observer)
    }

    fun removeObserver(observer: Any) {
        observers.remove(observer)
    }
}
