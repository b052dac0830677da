/*
 * Disconnects the current service, choosing the path by args.serviceType. For IXROLIX with an
 * email, that email is removed, and the service is deactivated only if it was the last one;
 * otherwise another stored email becomes active. TRACKERS is deactivated and the screen closes at
 * once. Other types start the login script with a ServiceCallback that reports the result later.
 * Feedback goes out as ScanEvent values on eventChannel.
 */
package scan

import scan.ScanViewModel.ScanEvent
import app.event.EventsObservable
import app.event.RandomIdEvent
import com.dorlalin.R
import com.dorlalin.core.service.ServiceType

/**
 * The function disconnects a service
 * @param email String? ->Email is string to disconnect
 */
    internal suspend fun ScanViewModel.onDisconnectService(email: String?) {
        when (args.serviceType) {
            ServiceType.IXROLIX -> if (email != null) {
                // The list is read before the removal, so the count still includes the email being
                // disconnected: with [a, b], removing a leaves size 2 and b becomes active.
                val emails = serviceManager.getEmails(ServiceType.IXROLIX, args.accountType)
                serviceManager.userDataManager.removeAccountEmail(
                    ServiceType.IXROLIX, email, args.accountType)
                recommendationRepository.cleanCachedRecommendationsForEmail(email)
                // A size of 1 means the disconnected email was the only one, so the whole service
                // is deactivated.
                if (emails.size == 1) {
                    serviceManager.deactivateService(args.serviceType, null, true)
                    val message = context.getString(R.string.service_disconnected, getScreenTitle())
                    eventChannel.send(ScanEvent.ShowToastMessage(message))
                } else {
                    val nextEmail = emails.firstOrNull { it != email }
                    serviceManager.setActiveEmail(ServiceType.IXROLIX, nextEmail, args.accountType)
                    val message = context.getString(R.string.data_breach_email_disconnection_toast, email)
                    eventChannel.send(ScanEvent.ShowToastMessage(message))
                }
            } else {
                // With no email given, the service is deactivated as a whole.
                serviceManager.deactivateService(args.serviceType, null, true)
                val message = context.getString(R.string.service_disconnected, getScreenTitle())
                eventChannel.send(ScanEvent.ShowToastMessage(message))
            }
            ServiceType.TRACKERS -> {
                serviceManager.deactivateService(args.serviceType, null, true)
                eventChannel.send(ScanEvent.CloseScreen(resultBundle(true)))
                return
            }
            else -> {
                val message = context.getString(R.string.service_disconnecting, getScreenTitle())
                val accountType = args.accountType
                eventChannel.send(ScanEvent.ShowToastMessage(message))
                // The logout result is reported to the callback, which closes the screen
                zalneToManager.runLoginScript(args.serviceType, ServiceCallback(this), accountType)
                // Returning here keeps the shared close below from running before the logout
                // result arrives.
                return
            }
        }
        // Only reached from the IXROLIX branch.
        EventsObservable.post(RandomIdEvent())
        eventChannel.send(ScanEvent.CloseScreen(resultBundle(true)))
    }
