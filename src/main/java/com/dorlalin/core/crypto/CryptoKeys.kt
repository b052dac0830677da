/*
 * Returns the email salt from a native library, loaded when the object is first used.
 */
package com.dorlalin.core.crypto

internal object CryptoKeys {
  init {
    System.loadLibrary("api-keys")
  }

  external fun getEmailSalt(): String
}
