/*
 * Binds clients to one AccountSyncAdapter kept in the companion object and shared by every
 * instance of this service.
 */
package com.dorlalin.sync

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.account.AccountSyncAdapter

class BGProtectSyncAdapterService : Service() {

    companion object {
        var syncAdapter: AccountSyncAdapter? = null

        val lock = Any()
    }

    override fun onCreate() {
        super.onCreate()
        synchronized(lock) {
            // The lock and the elvis keep the first adapter ever built.
            syncAdapter = syncAdapter ?: AccountSyncAdapter(this)
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return syncAdapter?.syncAdapterBinder
    }
}
