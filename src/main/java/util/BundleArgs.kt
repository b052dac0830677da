package util

import android.os.Bundle

/**
 * Helper of the hand-written Safe Args classes' fromBundle.
 */
object BundleArgs {

    /**
     * Sets the args class's class loader on the bundle, so parcelable values in it can be read,
     * and tells whether the argument [key] is present. [name] is the parameter name used in error
     * messages of the generated code.
     */
    @JvmStatic
    fun containsArg(bundle: Bundle, name: String, argsClass: Class<*>, key: String): Boolean {
        bundle.setClassLoader(argsClass.classLoader)
        return bundle.containsKey(key)
    }
}
