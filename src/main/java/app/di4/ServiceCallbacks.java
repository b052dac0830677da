/*
 * Declares one callback for each task or view model type, and each callback takes that object as
 * its argument, so one implementation can receive every listed task through a single interface.
 * The method names follow no visible pattern from their parameter types, so pick a method by its
 * parameter type and not by its name. One implementation is shared through the static holder
 * field.
 */
package app.di4;

import app.instagram.InstagramArchiveTask;
import app.portrait.PortraitConfigViewModel;
import app.resolve2.Amazon2FAResolveTask;
import app.resolve2.Dropbox2FAResolveTask;
import app.resolve2.Facebook2FARecoveryCodesTask;
import app.resolve2.Facebook2FAResolveTask;
import app.resolve2.FacebookMessengerResolveTask;
import app.resolve2.GenericResolveTask;
import app.resolve2.Github2FAResolveTask;
import app.resolve2.Google2FAResolveTask;
import app.resolve2.LinkedIn2FAResolveTask;
import app.resolve2.Slack2FAResolveTask;
import app.resolve2.Twitter2FAResolveTask;
import scripts.JalreNexEndpointExecutor;
import syrera.SyreRaTask;

public interface ServiceCallbacks {

    int DEFAULT_VALUE = 0;

    void onProfileUpdated(Facebook2FAResolveTask task);

    void onAlertReceived(Amazon2FAResolveTask task);

    void onErrorResponse(Github2FAResolveTask task);

    void onAccountStatus(FacebookMessengerResolveTask task);

    void onSyncComplete(Facebook2FARecoveryCodesTask task);

    void onTokenRefreshed(Dropbox2FAResolveTask task);

    void onPolicyChanged(Twitter2FAResolveTask task);

    void onSessionExpired(Google2FAResolveTask task);

    void onDeviceRegistered(InstagramArchiveTask task);

    void onCardsLoaded(GenericResolveTask task);

    void onLoadFailed(LinkedIn2FAResolveTask task);

    void onDataChanged(Slack2FAResolveTask task);

    void onScanResult(SyreRaTask task);

    void onArchiveStarted(app.archive6.FacebookPostArchiveTask task);

    void onSettingsUpdated(JalreNexEndpointExecutor jalreNexEndpointExecutor);


    void onNotificationOpened(PortraitConfigViewModel portraitConfigViewModel);


    // Holds the shared instance.
    final class ServiceCallbacksHolder {
        /**
         * This field is neither final nor set here, so it reads null until some code assigns an
         * implementation.
         */
        public static ServiceCallbacks INSTANCE;

    }
}
