/*
 * Hosts an AccountAuthenticator that onCreate builds and gives its binder to the system on bind,
 * or null if onCreate has not run.
 */
package com.dorlalin.sync

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.account.AccountAuthenticator

class BGProtectAuthenticatorService : Service() {

    var authenticator : AccountAuthenticator? = null

    override fun onBind(intent: Intent?): IBinder? {
        return authenticator?.iBinder
    }

    override fun onCreate() {
        super.onCreate()
        authenticator = AccountAuthenticator(this)
    }
}
