/*
 * Loads the native library on companion init; the single instance's native urls() returns a
 * string-to-string map.
 */
package com.dorlalin.logic.service

import java.util.HashMap

class ServiceUrls private constructor() {
    companion object {
        init {
            System.loadLibrary("api-keys")
        }

        @JvmField
        val instance = ServiceUrls()
    }

    external fun urls(): HashMap<String, String>
}
