package app.chat.text

class InsetsHolder {

    @JvmField
    var statusBarInsets: ToggleSettings? = null

    @JvmField
    var navBarInsets: ToggleSettings? = null


    /**
     * Each call replaces the field with a new ToggleSettings built by the block, so earlier
     * settings are discarded.
     */
    fun setNavBarInsets(value: ToggleSettings.() -> Unit) {
        val boolean = ToggleSettings()
        boolean.value()
        navBarInsets = boolean
    }

    fun setStatusBarInsets(value: ToggleSettings.() -> Unit) {
        val boolean = ToggleSettings()
        boolean.value()
        statusBarInsets = boolean
    }

    /**
     * The short form of the DSL (`portrait { bottom = true }`): true applies the navigation bar's
     * inset to the view, as navBarInsets {} does.
     */
    var bottom: Boolean
        get() = navBarInsets != null
        set(value) {
            navBarInsets = if (value) navBarInsets ?: ToggleSettings() else null
        }
    var left: Boolean by this::bottom
    var right: Boolean by this::bottom

    fun navBarInsets(value: ToggleSettings.() -> Unit) = setNavBarInsets(value)

    fun statusBarInsets(value: ToggleSettings.() -> Unit) = setStatusBarInsets(value)

}
