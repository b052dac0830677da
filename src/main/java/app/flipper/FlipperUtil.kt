package app.flipper

import android.content.Context
import okhttp3.OkHttpClient

/**
 * Hook for the Flipper network inspector of debug builds. Flipper is not part of this build, so
 * addContainer leaves the client builder as it is.
 */
class FlipperUtil(context: Context) {
    fun addContainer(builder: OkHttpClient.Builder) {
    }
}
