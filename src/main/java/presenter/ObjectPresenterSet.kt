/*
 * A registry shared with the adapter. getPresenter tries the item's exact class first, then the
 * first registered supertype in insertion order, and throws if neither is found.
 */
package presenter

open class ObjectPresenterSet {
    @JvmField val presenters = LinkedHashMap<Class<*>, ObjectPresenter<*, *>>()
    val viewTypes = LinkedHashMap<Int, Class<*>>()
    val layoutIds = LinkedHashMap<Int, Int>()

    fun getPresenter(dataObject: Any): ObjectPresenter<*, *> {
        return presenters[dataObject.javaClass] ?: presenters
            .keys
            .firstOrNull { it.isAssignableFrom(dataObject.javaClass) }
            ?.let(presenters::get)
            ?: error("No ObjectPresenter found in ObjectPresenterSet for ObjectClass ${dataObject.javaClass}")
    }
}
