/*
 * Decides whether the device is treated as a Pixel. It can only be true on SDK levels up to
 * TIRAMISU. Where getprop exists, it reads ro.boot.carrierid, and any non-blank value means true.
 * Otherwise it falls back to case-insensitive matches on the Build manufacturer, device and model.
 */
package app.device

import android.os.Build
import java.io.BufferedReader
import java.io.InputStreamReader

object DeviceInfo {

    /**
     * Evaluated once, when DeviceInfo is first used.
     */
    val legacySdk = Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU

    /** The carrier id can be read only where the system's getprop tool is present. */
    private object StatusBarInsets {
        fun hasCarrierId(): Boolean = java.io.File("/system/bin/getprop").exists()
    }

    object PixelDeviceChecker {

        fun isPixelDevice(): Boolean {
            if (!legacySdk) return false
            if (StatusBarInsets.hasCarrierId()) {
                val carrierId = if (StatusBarInsets.hasCarrierId()) {
                    var process: Process? = null
                    val result = try {
                        process = Runtime.getRuntime().exec("getprop ro.boot.carrierid")
                        BufferedReader(InputStreamReader(process.inputStream)).use {
                            // Only the first output line is read, and empty output gives null.
                            it.readLine()
                        }
                    } catch (_: Exception) {
                        null
                    }
                    // The process is released even when reading its output failed
                    try { process?.destroy() } catch (_: Exception) {}
                    result
                } else {
                    null
                }
                val value = carrierId?.uppercase()
                if (!value.isNullOrBlank()) return true
            }

            // For example, a MODEL of "Pixel 7" matches even if the manufacturer does not.
            return Build.MANUFACTURER?.contains("google", ignoreCase = true) == true ||
                Build.DEVICE?.contains("pixel", ignoreCase = true) == true ||
                Build.MODEL?.contains("pixel", ignoreCase = true) == true
        }
    }
}
