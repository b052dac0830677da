/*
 * Fills the dependency fields of a JumboBlockTrackersService from providers held by
 * AppComponentImpl. Each inject call asks every provider for a value with get().
 */
package app.di

import com.dorlalin.trackerblockerservice.JumboBlockTrackersService
import dagger.android.AndroidInjector

class JumboBlockTrackersServiceMembersInjector(
    val appComponentImpl: AppComponentImpl
) : AndroidInjector<JumboBlockTrackersService> {
    override fun inject(instance: JumboBlockTrackersService) {
        instance.trackerSettings = this.appComponentImpl.blockTrackerRepository.get()
        instance.serviceManager = this.appComponentImpl.serviceManager.get()
        instance.vpnProfile = this.appComponentImpl.serviceController.get()
        instance.alertManager = this.appComponentImpl.alertHandler.get()
        instance.notifier = this.appComponentImpl.analyticsTracker.get()
    }
}
