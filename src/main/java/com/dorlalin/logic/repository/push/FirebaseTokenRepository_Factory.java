/*
 * Supplies FirebaseTokenRepository instances to javax.inject consumers by pulling its four
 * dependencies from providers. create wraps the providers in a factory, get resolves each one and
 * hands the values to newInstance, and newInstance can also be called directly with ready
 * dependencies. Nothing is cached here, so each get call builds a new repository.
 */
package com.dorlalin.logic.repository.push;

import android.app.Application;

import app.analytics2.AnalyticsTracker;

import app.analytics.DeviceIdManager;

import pushservice.NotificationService;

import javax.inject.Provider;

public final class FirebaseTokenRepository_Factory implements Provider<FirebaseTokenRepository> {
    /**
     * One provider per constructor dependency, stored once and queried on every get.
     */
    private final Provider<Application> applicationProvider;
    private final Provider<AnalyticsTracker> analyticsManagerProvider;
    private final Provider<DeviceIdManager> deviceIdManagerProvider;
    private final Provider<NotificationService> pushNotificationServiceProvider;

    /**
     * The parameter order, with the push service first, differs from the field order above and
     * must match what create passes.
     */
    public FirebaseTokenRepository_Factory(
            Provider<NotificationService> pushNotificationServiceProvider,
            Provider<Application> applicationProvider,
            Provider<AnalyticsTracker> analyticsManagerProvider,
            Provider<DeviceIdManager> deviceIdManagerProvider) {
        this.pushNotificationServiceProvider = pushNotificationServiceProvider;
        this.applicationProvider = applicationProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
        this.deviceIdManagerProvider = deviceIdManagerProvider;
    }

    @Override
    public FirebaseTokenRepository get() {
        // Providers are queried in the repository constructor's argument order; whether each
        // returns a shared or fresh object depends on the provider, not on this factory.
        return newInstance(pushNotificationServiceProvider.get(), applicationProvider.get(), analyticsManagerProvider.get(), deviceIdManagerProvider.get());
    }

    public static FirebaseTokenRepository_Factory create(
            Provider<NotificationService> pushNotificationServiceProvider,
            Provider<Application> applicationProvider,
            Provider<AnalyticsTracker> analyticsManagerProvider,
            Provider<DeviceIdManager> deviceIdManagerProvider) {
        return new FirebaseTokenRepository_Factory(pushNotificationServiceProvider, applicationProvider, analyticsManagerProvider, deviceIdManagerProvider);
    }

    public static FirebaseTokenRepository newInstance(
            NotificationService pushNotificationService,
            Application application,
            AnalyticsTracker analyticsManager,
            DeviceIdManager deviceIdManager) {
        return new FirebaseTokenRepository(pushNotificationService, application, analyticsManager, deviceIdManager);
    }
}
