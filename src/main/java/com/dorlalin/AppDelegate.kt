/*
 * Performs process-wide setup. The constructor registers power receivers once per process,
 * initializes EmojiCompat, registers memory and activity callbacks, and schedules background sync
 * and analytics work. The lazy injector builds the DI component, fills the lateinit fields from
 * its providers, builds the dispatching injector for two services, starts observing process
 * lifecycle and configures InAppUpdater. The lateinit fields are usable only after injector has
 * been read once. Foreground and background changes are published to MonitoringState.
 */
package com.dorlalin

import app.alerts2.AlertHandler
import app.analytics2.AnalyticsTracker
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.os.PowerManager
import androidx.emoji2.text.DefaultEmojiCompatConfig
import androidx.emoji2.text.EmojiCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.context.ContextHolder
import app.battery2.BatteryMonitor
import app.battery2.MonitoringState
import app.di4.ServiceCallbacks
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.common.collect.ImmutableMap
import com.dorlalin.core.entity.system.AppVisibilityState
import com.dorlalin.service.JumboFirebaseMessagingService
import com.dorlalin.sync.BGProtectSync
import com.dorlalin.worker.SerializedAnalyticsWorker
import com.dorlalin.trackerblockerservice.JumboBlockTrackersService
import app.injection.ConsentStore
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import app.archive.ServiceGateway
import app.analytics.DeviceIdManager
import app.di.AppComponentImpl
import app.di.AppViewModelFactory
import app.di.UiFragmentsInjector
import app.usecase.insurance.UpdateIdInsuranceLevelUseCase
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import app.chat.text.MemoryAwareCache
import app.network.NetworkModule
import app.referral2.ReferralCodeCleaner
import app.riskstate.IdInsurancePrefs
import app.riskstate.SharedInsuranceState
import app.service.ServiceController
import telemetry.Telemetry
import update.InAppUpdater
import app.usecase.GetReferralInviteCodeUseCase

class AppDelegate(val app: Application) : LifecycleObserver {

    init {
        val applicationContext = app.applicationContext

        val activityCallbacks = object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
                if (activity is AppActivity) {
                    activity.intent
                }
            }

            override fun onActivityDestroyed(activity: Activity) {}

            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityResumed(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityStarted(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {}
        }

        // Power state monitoring is set up once per process.
        synchronized(BatteryMonitor.lock) {
            // The flag is checked and set under BatteryMonitor.lock. If several delegates are
            // constructed, the receivers are still registered only once.
            if (!BatteryMonitor.initialized) {
                BatteryMonitor.initialized = true
                BatteryMonitor.powerManager = app.getSystemService(Context.POWER_SERVICE) as PowerManager
                // The safe cast leaves activityManager null when the service is not an
                // ActivityManager. The PowerManager cast above would throw instead.
                BatteryMonitor.activityManager = app.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
                BatteryMonitor.packageName = app.packageName
                val receiverContext = app.applicationContext
                // Sets an initial battery state with no intent, before any power broadcast can
                // arrive.
                BatteryMonitor.updateBatteryState(app.applicationContext, null)
                val powerReceiver = BatteryMonitor.powerReceiver
                // The same receiver instance is registered twice, once per action, so it handles
                // both connect and disconnect.
                receiverContext.registerReceiver(
                    powerReceiver,
                    IntentFilter("android.intent.action.ACTION_POWER_CONNECTED")
                )
                receiverContext.registerReceiver(
                    powerReceiver,
                    IntentFilter("android.intent.action.ACTION_POWER_DISCONNECTED")
                )
            }
        }

        // create returns null when no emoji font configuration can be built. EmojiCompat is then
        // left uninitialized.
        val emojiConfig = DefaultEmojiCompatConfig.create(applicationContext)
        if (emojiConfig != null) {
            EmojiCompat.init(emojiConfig)
        }

        // MemoryAwareCache receives the app's component callbacks, such as memory-trim and
        // low-memory signals.
        app.registerComponentCallbacks(MemoryAwareCache)
        app.registerActivityLifecycleCallbacks(activityCallbacks)
        // Background protection runs as a periodic sync of the app's account from the first start,
        // not only after a reboot or an update (the receivers schedule it then too).
        BGProtectSync.schedule(app)
        // The stored analytics events are sent by a periodic work from the first start on.
        SerializedAnalyticsWorker.Enqueuer.enqueuePeriodic(app)
    }

    /**
     * This field and the lateinit fields below are assigned only inside the injector block.
     * Reading any of them before injector throws.
     */
    lateinit var applicationCoroutineScope: CoroutineScope

    lateinit var analyticsTracker: AnalyticsTracker
    lateinit var alertManager: AlertHandler
    lateinit var dialogManager: AlertHandler
    lateinit var deviceIdManager: DeviceIdManager
    lateinit var serviceController: ServiceController
    lateinit var serviceGateway: ServiceGateway
    lateinit var telemetry: Telemetry
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    lateinit var consentStore: ConsentStore

    /**
     * Kotlin's default lazy is synchronized, so the component is built once even if
     * App.androidInjector and AppHelpers.getInjector race.
     */
    val injector: UiFragmentsInjector by lazy {
        val component = AppComponentImpl(
            AppViewModelFactory(app),
            ContextHolder(app),
            NetworkModule
        ).also { ServiceCallbacks.ServiceCallbacksHolder.INSTANCE = it }

        applicationCoroutineScope = component.coroutineScope.get()
        analyticsTracker = component.analyticsTracker.get()
        dialogManager = component.alertHandler.get()
        // The result is not kept. The call only makes the provider create its instance.
        component.alertsPolicy.get()
        deviceIdManager = component.deviceIdManager.get()
        component.serviceManager.get()
        serviceController = component.serviceController.get()
        serviceGateway = component.serviceGateway.get()
        component.newFirebaseTokenRepository()
        // Same provider as dialogManager. Whether both fields hold one instance depends on the
        // component's scoping.
        alertManager = component.alertHandler.get()
        // Maps each service class to its injector factory. Only these two service classes can be
        // injected through dispatchingAndroidInjector, and the string-keyed map passed next is
        // empty.
        val classKeyedInjectorFactories = ImmutableMap.of<Class<*>, Provider<AndroidInjector.Factory<*>>>(
            JumboFirebaseMessagingService::class.java, component.firebaseMessagingServiceInjectorProvider,
            JumboBlockTrackersService::class.java, component.blockTrackersServiceInjectorProvider
        )
        // Assigned here, which is why App.androidInjector reads injector before returning this
        // field.
        dispatchingAndroidInjector = DispatchingAndroidInjector_Factory.newInstance(
            classKeyedInjectorFactories,
            ImmutableMap.of()
        )
        component.analyticsPrefsMigrator.get()
        consentStore = component.consentStore.get()
        component.deviceSecurityService.get()
        val context = component.context.get()
        GetReferralInviteCodeUseCase(
            ReferralCodeCleaner(context),
            component.jumboService.get(),
            component.circleRepository.get()
        )
        val tracker = component.analyticsTracker.get()
        val sharedPreferences = component.sharedPreferences.get()
        val insurancePreferences = component.idInsurancePreferences.get()
        val insuranceState = SharedInsuranceState(sharedPreferences, IdInsurancePrefs(insurancePreferences))
        UpdateIdInsuranceLevelUseCase(
            tracker,
            insuranceState,
            component.insuranceEntitlementService.get(),
            component.preFilledInsuranceUseCase.get(),
            component.consentStore.get()
        )
        telemetry = component.telemetry.get()

        // Registered only after the fields are set. Foreground and background changes are
        // therefore published only once the injector has been built.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this@AppDelegate)

        val scope = applicationCoroutineScope
        val updateContext = app.applicationContext
        // applicationCoroutineScope was assigned at the top of this block, so the scope is never
        // unset here.
        InAppUpdater.scope = scope
        InAppUpdater.appUpdateManager = AppUpdateManagerFactory.create(updateContext)
        // The component is the lazy value, so AppComponentImpl serves as the UiFragmentsInjector.
        component
    }

    /**
     * ProcessLifecycleOwner sends ON_START when the first activity of the process starts.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppInForeground() = publishVisibility(AppVisibilityState.FOREGROUND)

    /** ON_STOP fires once the app's last activity has stopped. */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() = publishVisibility(AppVisibilityState.BACKGROUND)

    /**
     * Copy, store and post happen under one lock. Concurrent updates each start from the latest
     * status and cannot drop each other's fields. postValue delivers on the main thread, and only
     * the last of several quick posts may be seen.
     */
    private fun publishVisibility(state: AppVisibilityState) {
        synchronized(MonitoringState.INSTANCE) {
            val status = MonitoringState.appStatus.copy(appVisibilityState = state)
            MonitoringState.appStatus = status
            MonitoringState.statusLiveData.postValue(status)
        }
    }

    /** A screen with no fields to fill (the in-app web page) still goes through the injector. */
    fun onFragmentCreated() = injector.inject()
}
