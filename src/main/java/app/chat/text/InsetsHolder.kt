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
    fun setNavBarInsets(configure: ToggleSettings.() -> Unit) {
        val boolean = ToggleSettings()
        boolean.configure()
        navBarInsets = boolean
    }

    fun setStatusBarInsets(configure: ToggleSettings.() -> Unit) {
        val boolean = ToggleSettings()
        boolean.configure()
        statusBarInsets = boolean
    }

}
