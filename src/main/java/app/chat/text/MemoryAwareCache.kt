package app.chat.text

import android.content.ComponentCallbacks2
import android.content.res.Configuration

object MemoryAwareCache : ComponentCallbacks2 {

    @JvmField
    var cacheLimit: Int = 3001 // default cache limit

    @JvmField
    var entries = ArrayList<Any?>()

    override fun onConfigurationChanged(newConfig: Configuration) {
        // No implementation needed
    }

    override fun onLowMemory() {
        // No implementation needed
    }

    @Synchronized
    override fun onTrimMemory(level: Int) {
        // Checked from the most severe level down so each level takes the first matching branch.
        // At limit 3001, a moderate level gives 1000 and lower levels give 1500.
        when {
            level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN -> clearCache() // Clear the cache completely
            level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE -> resizeCache(cacheLimit / 3) // Shrink the limit to a third
            else -> resizeCache(cacheLimit / 2) // Shrink the limit to half
        }
    }

    @Synchronized
    fun resizeCache(newLimit: Int) {

        // Limits under 100 are ignored, so repeated trims stop shrinking: at 150, halving to 75 is
        // rejected.
        if (newLimit < 100) return // ensure we don't accidentally reduce the cache too much

        // Trim the entries down to the new limit
        entries = ArrayList(entries.take(newLimit))

        println("new cache size ${entries.size}")
        cacheLimit = newLimit
    }

    @Synchronized
    private fun clearCache() {
        // Reset the limit and drop every entry
        cacheLimit = 3001
        entries.clear()
    }
}
