package com.dorlalin.sync

import android.accounts.Account
import android.accounts.AccountManager
import android.content.ContentResolver
import android.content.Context
import android.os.Bundle
import com.dorlalin.R

/**
 * Background protection runs as the sync of one local account (BGProtectAuthenticatorService's type)
 * against BGProtectContentProvider's authority; each pass is AccountSyncAdapter.onPerformSync.
 */
object BGProtectSync {

    /** Every six hours, so that a run falls on each day. */
    private const val PERIOD_SECONDS = 6 * 60 * 60L

    private fun account(context: Context) =
        Account(context.getString(R.string.app_name), context.getString(R.string.bgprotect_account_type))

    /** Adds the account when missing and lets the system sync it periodically. */
    fun schedule(context: Context) {
        val account = account(context)
        val authority = context.getString(R.string.bgprotect_content_authority)
        val accountManager = AccountManager.get(context)
        if (accountManager.getAccountsByType(account.type).none { it == account }) {
            accountManager.addAccountExplicitly(account, null, null)
        }
        ContentResolver.setIsSyncable(account, authority, 1)
        ContentResolver.setSyncAutomatically(account, authority, true)
        ContentResolver.addPeriodicSync(account, authority, Bundle.EMPTY, PERIOD_SECONDS)
    }

    /** Asks for a run now, whatever the period. */
    fun requestNow(context: Context) {
        schedule(context)
        val extras = Bundle().apply {
            putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true)
            putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true)
        }
        ContentResolver.requestSync(account(context), context.getString(R.string.bgprotect_content_authority), extras)
    }
}
