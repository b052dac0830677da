/*
 * When invoked, reads the activity's viewModel property and discards the value.
 */
package com.dorlalin

class AppActivityInitializer(@JvmField val activity: AppActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel
    }
}
