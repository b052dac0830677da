package app.onboarding3

import android.util.Log

/** Logs the onboarding scan's progress; the message is built only when called. */
internal inline fun CONTENT_LOG(message: () -> String) {
    Log.d("JalreNexScanning", message())
}

/** Logs an onboarding scan failure. */
internal inline fun CONTENT_ERROR_LOG(message: () -> String) {
    Log.e("JalreNexScanning", message())
}
