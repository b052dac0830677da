/*
 * Returns the Places secret through native code loaded on first use.
 */
package com.dorlalin.logic

object GoogleApiKeys {
    init {
        System.loadLibrary("api-keys")
    }

    external fun getGooglePlacesApiSecret(): String
}
