/*
 * Hosts the app's main screen: onCreate injects dependencies, lets the splash screen go at once,
 * lays the view out edge to edge, sorts the window width and height into size classes, builds two
 * view models from one injected factory, and hands most ongoing work to coroutine and
 * flow-collecting helpers tied to CREATED, STARTED or RESUMED. Results from Google sign-in,
 * permission prompts and one activity-result request turn into analytics calls, view model updates
 * and events posted on EventsObservable. A root and custom ROM check runs last in onCreate and may
 * return before the warning handler is called. New intents are copied and passed to the intent
 * resolver, and onStop drops any shown dialog and queued fragments.
 */
package com.dorlalin

import app.analytics2.AnalyticsTracker
import android.Manifest
import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.ACCESS_WIFI_STATE
import android.Manifest.permission.CHANGE_WIFI_STATE
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle.State.CREATED
import androidx.lifecycle.Lifecycle.State.RESUMED
import androidx.lifecycle.Lifecycle.State.STARTED
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import androidx.lifecycle.lifecycleScope
import androidx.window.layout.WindowMetricsCalculator
import app.activity2.BoosterObserverCoroutine
import app.activity2.ConnectivityObserverCoroutine
import app.activity2.InitAppActivityCoroutine
import app.activity2.SyncFamilyCirclesCoroutine
import app.activity2.JsDownloadStarter
import app.activity2.PermissionRequestStarter
import app.activity2.RegisterEventObserversCoroutine
import app.activity2.RegisterObserversCoroutine
import app.activity2.RootStateWarningHandler
import app.activity2.ShakeDetectionObserver
import app.activity2.TrackerVpnObserver
import app.activity2.UiEventObserverStarter
import app.activity2.UpdateViewInsetsConfig
import app.activity2.UpgradeObserverCoroutine
import app.activity2.ViewModelFlowObserver
import app.activity2.ViewModelStateObserver
import app.circle.GetTeamBreachesUseCase
import circle.repo.CircleRepository
import com.dorlalin.circle.networking.entities.CircleType
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.core.service.ServiceType
import com.dorlalin.databinding.ActivityAppBinding
import com.dorlalin.trackerblockerservice.JumboBlockTrackersService
import com.dorlalin.ui.dialog.DialogHelper
import com.dorlalin.ui.dialog.DismissConfirmListener
import com.dorlalin.ui.dialog.JumboDialogFragment
import com.dorlalin.ui.shake.ShakeDetectionBugReportFragment
import com.scottyab.rootbeer.RootBeer
import app.connectivity.ConnectivityMonitor
import app.event.EventsObservable
import app.event.RandomIdEvent
import app.events2.PermissionRequestReturnedEvent
import app.events2.PermissionEvent
import family.prefs.SharedPrefsFamilyStore
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import app.cards2.safelyCollectFlowsInActivity
import app.chat.text.updateViewInsets
import intents.IntentConstants
import javax.inject.Inject
import app.di.provider.JumboJsDownloader
import kotlinx.coroutines.launch
import app.root.RootStatus
import app.ui.widgets.SnackbarQueue
import app.pelrario.StateViewModel
import app.service.ServiceController
import app.activity.AppActivityViewModel
import app.allevex.dao.AlleVexService
import app.windowsize.WindowSizeClass
import app.windowsize.WindowSizeInfo

class AppActivity : AppCompatActivity() {

    /**
     * One factory builds both viewModel and connectionViewModel; the view model class is taken
     * from the declared type of the field each result is assigned to.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var intentResolver: IntentConstants

    lateinit var viewModel: AppActivityViewModel
    lateinit var connectionViewModel: StateViewModel

    lateinit var binding: ActivityAppBinding

    lateinit var activityHelper: ConnectivityMonitor

    @Inject
    lateinit var analyticsManager: AnalyticsTracker

    @Inject
    lateinit var userDataManager: ServiceController

    @Inject
    lateinit var dialogHelper: DialogHelper

    @Inject
    lateinit var windowInfoRepo: WindowSizeInfo

    @Inject
    lateinit var alleVexService: AlleVexService

    @Inject
    lateinit var circleRepo: CircleRepository

    @Inject
    lateinit var legacyFamilyMetadataRepo: SharedPrefsFamilyStore

    @Inject
    lateinit var pendingRepo: JumboJsDownloader

    @Inject
    lateinit var syncManager: GetTeamBreachesUseCase

    val jobTracker: SnackbarQueue = SnackbarQueue()

    fun showBugReportFragment() {
        // The fragment is added only when privacy mode is on and none with this tag is attached,
        // so repeated calls, or a call after the fragment was restored with the activity, do not
        // stack copies.
        if (userDataManager.isPrivacyModeOn() &&
            supportFragmentManager.findFragmentByTag("ShakeDetectionBugReportFragment") == null
        ) {
            val fragment = ShakeDetectionBugReportFragment()
            // The fragment is added without a container view, and commit schedules the transaction
            // rather than running it at once.
            supportFragmentManager.beginTransaction().let {
                it.add(fragment, "ShakeDetectionBugReportFragment")
                it.commit()
            }
        }
    }

    /**
     * Held so onStop can dismiss it; pendingFragments is emptied at the same time.
     */
    var dialogFragment: JumboDialogFragment? = null
    val pendingFragments = ArrayList<Any?>()

    /**
     * Handles the sign-in screen result in three ways: RESULT_OK with a signed-in account
     * completes the pending Drive request, RESULT_OK without one shows an error toast, and any
     * other result code also logs a connection failure; both failure paths call dismissEvent.
     */
    val googleSignInLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                val googleTask = GoogleSignIn.getSignedInAccountFromIntent(result.data)
                // getResult with ApiException throws when the task failed, so it is only called
                // after isSuccessful has been checked.
                val account: GoogleSignInAccount? =
                    if (googleTask.isSuccessful) googleTask.getResult(ApiException::class.java) else null

                if (googleTask.isSuccessful && account != null) {
                    analyticsManager.trackGoogleDriveConnected()
                    viewModel.syncGoogleDrive2fa()

                    // The stored request is resumed and its callback told true, then the field is
                    // cleared so a later result cannot run it a second time.
                    viewModel.pendingGoogleDriveRequest?.task?.onResumed()
                    viewModel.pendingGoogleDriveRequest?.callback?.invoke(true)
                    viewModel.pendingGoogleDriveRequest = null
                } else {
                    viewModel.dismissEvent()

                    Toast.makeText(
                        this,
                        getString(R.string.toast_error_connect_google_drive),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            } else {
                analyticsManager.trackGoogleDriveConnectionFailed("google_drive_connection_flow_home")

                Toast.makeText(
                    this,
                    getString(R.string.toast_error_connect_google_drive),
                    Toast.LENGTH_SHORT
                )
                    .show()
                viewModel.dismissEvent()
            }
        }

    val notificationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        val map = mapOf(Manifest.permission.POST_NOTIFICATIONS to isGranted)

        EventsObservable.post(PermissionRequestReturnedEvent(map))
    }

    val contactsPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        EventsObservable.post(PermissionRequestReturnedEvent(mapOf(Manifest.permission.READ_CONTACTS to isGranted)))
        // After the map event, a PermissionEvent.Handled carrying only the grant flag is posted.
        EventsObservable.post(PermissionEvent.Handled(isGranted))
    }

    /**
     * The whole result map is posted first; then each key is checked, and the four location and
     * Wi-Fi permissions are treated as one group regardless of which were granted.
     */
    val permissionsLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { isGranted ->
        EventsObservable.post(PermissionRequestReturnedEvent(isGranted))

        // Makes the group run once per result; for example, a map holding both
        // ACCESS_FINE_LOCATION and ACCESS_COARSE_LOCATION runs the branch for the first of those
        // keys only.
        var locationHandled = false
        for (permission in isGranted) {
            // Result is not used
            ContextCompat.checkSelfPermission(this, permission.key)
            when (permission.key) {
                ACCESS_COARSE_LOCATION,
                ACCESS_FINE_LOCATION,
                CHANGE_WIFI_STATE,
                ACCESS_WIFI_STATE,
                -> if (!locationHandled) {
                    locationHandled = true
                    // The branch depends on the location permissions actually held, as reported by
                    // AlleVexService, not on the granted flags in this map.
                    if (AlleVexService.hasLocationPermissions(this)) {
                        // Background location is a separate permission only on Android 10 (Q) and
                        // later, so it is asked for only there and only when not yet held.
                        if (!alleVexService.hasBackgroundLocationPermission() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            val permission =
                                Manifest.permission.ACCESS_BACKGROUND_LOCATION

                            if (ContextCompat.checkSelfPermission(
                                    this,
                                    permission
                                ) != PackageManager.PERMISSION_GRANTED
                            ) {
                                // Relaunching this same launcher brings its answer back into this
                                // callback as an ACCESS_BACKGROUND_LOCATION key, which the branch
                                // below handles without launching anything further.
                                permissionsLauncher.launch(arrayOf(permission))
                            }
                        } else {
                            // Only checks that the view model is initialised
                            viewModel
                        }
                    } else {
                        // Without location access a rationale dialog is shown, built from the
                        // dialog helper's context; its dismiss-confirm listener wraps an
                        // AppActivityInitializer for this activity.
                        val dialogContext = dialogHelper.context
                        JumboDialogFragment.Builder(
                            dialogContext.getString(R.string.wifi_protect_rationale_title),
                            dialogContext.getString(R.string.wifi_protect_permission_denied),
                            null,
                            dialogContext.getString(R.string.dialog_okay_label),
                            true,
                            false,
                            DismissConfirmListener(AppActivityInitializer(this)),
                            false,
                            false
                        ).show(this, null)
                    }
                }
                ACCESS_BACKGROUND_LOCATION -> {
                    if (AlleVexService.hasLocationPermissions(this)) {
                        // Only checks that the view model is initialised
                        viewModel
                    }
                }
            }
        }
    }

    /**
     * Only results for request code 4234 are handled; the analytics call and the trackers service
     * start happen only on RESULT_OK, while RandomIdEvent is posted for every result with that
     * code.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 4234) {

            if (resultCode == RESULT_OK) {
                analyticsManager.trackServiceConnected(
                    ServiceType.TRACKERS.type,
                    ConnectedServiceFromView.PROTECT_APP,
                    0,
                    null
                )
                // The service is started with an intent from its own IntentFactory, built on the
                // application context.
                startService(JumboBlockTrackersService.IntentFactory.connectIntent(applicationContext))
            }

            EventsObservable.post(RandomIdEvent())
        }
    }

    override fun onCreate(savedInstance: Bundle?) {

        // installSplashScreen runs before super.onCreate, as the splash screen library requires,
        // and injection also comes first so injected fields are set before the rest of onCreate
        // reads them.
        val splashScreen = installSplashScreen()

        App.AppHelpers.getInjector().injectAppActivity(this)
        super.onCreate(savedInstance)

        activityHelper = ConnectivityMonitor(this)

        // EmptyCallback always returns false, so the splash screen is dropped as soon as the first
        // frame can be drawn.
        splashScreen.setKeepOnScreenCondition(EmptyCallback)

        // savedInstance is null only on a fresh start, so the init coroutine does not run again
        // when the activity is recreated from saved state.
        if (savedInstance == null) {
            lifecycleScope.launch(block = InitAppActivityCoroutine(this@AppActivity))
        }

        // Inflated with no parent and not attached; setContentView then installs the root.
        binding = ActivityAppBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        binding.networkConnectionView.updateViewInsets(UpdateViewInsetsConfig)

        // Content is drawn behind the system bars, which is why views such as
        // networkConnectionView apply insets themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Pixel bounds are divided by density to get dp; for example, a 1080 px wide window at
        // density 2.625 gives about 411 dp, a COMPACT width.
        windowInfoRepo.apply {
            val metrics = WindowMetricsCalculator.getOrCreate()
                .computeCurrentWindowMetrics(this@AppActivity)
            val widthDp: Float =
                metrics.bounds.width() / resources.displayMetrics.density

            val heightDp: Float =
                metrics.bounds.height() / resources.displayMetrics.density

            // Upper limits are exclusive: exactly 600 dp is MEDIUM and exactly 840 dp is EXPANDED.
            widthClass =
                if (widthDp < 600f) {
                    WindowSizeClass.COMPACT
                } else if (widthDp < 840f) {
                    WindowSizeClass.MEDIUM
                } else {
                    WindowSizeClass.EXPANDED
                }

            // Height uses its own limits of 480 and 900 dp; a 2200 px tall window at density 2.625
            // is about 838 dp, so MEDIUM.
            heightClass =
                if (heightDp < 480f) {
                    WindowSizeClass.COMPACT
                } else if (heightDp < 900f) {
                    WindowSizeClass.MEDIUM
                } else {
                    WindowSizeClass.EXPANDED
                }
        }

        safelyCollectFlowsInActivity(
            lifecycleState = RESUMED,
            ConnectivityObserverCoroutine(this)
        )

        // Called after super.onCreate, so a fragment restored with the activity is already
        // findable by its tag.
        showBugReportFragment()

        // Runs once the lifecycle is at least CREATED and is cancelled along with lifecycleScope.
        lifecycleScope.launchWhenCreated(SyncFamilyCirclesCoroutine(this@AppActivity))

        // The view models live in the activity's ViewModelStore, so the same instances are
        // returned after recreation.
        viewModel = ViewModelProvider(
            owner = this,
            factory = viewModelFactory
        ).get()

        connectionViewModel = ViewModelProvider(
            owner = this,
            factory = viewModelFactory
        ).get()

        safelyCollectFlowsInActivity(
            lifecycleState = STARTED,
            ViewModelStateObserver(this),
            ViewModelFlowObserver(this),
            TrackerVpnObserver(this)
        )

        safelyCollectFlowsInActivity(
            lifecycleState = CREATED,
            ShakeDetectionObserver(this),
            JsDownloadStarter(this)
        )

        lifecycleScope.launchWhenCreated {
            ensureFamilyCircle(this@AppActivity)
        }

        safelyCollectFlowsInActivity(
            lifecycleState = RESUMED,
            UiEventObserverStarter(this),
            PermissionRequestStarter(this),
            BoosterObserverCoroutine(this),
            UpgradeObserverCoroutine(this),
            RegisterObserversCoroutine(this),
            RegisterEventObserversCoroutine(this)
        )

        // Warning precedence is combined, then rooted, then custom ROM, each skipped if its own
        // warning was dismissed; for example, a rooted custom ROM device whose combined warning
        // was dismissed but whose rooted warning was not gets ROOTED.
        val rootStateWarningHandler = RootStateWarningHandler(this)
        val rootBeer = RootBeer(this)
        val rootedWarningDismissed = userDataManager.isRootedWarningDismissed()
        val customRomWarningDismissed = userDataManager.isCustomRomWarningDismissed()
        val rootedAndCustomRomWarningDismissed = userDataManager.isRootedAndCustomRomWarningDismissed()
        val isRooted = rootBeer.isRooted
        // RootBeer's test-keys check is what counts as a custom ROM here.
        val isCustomRom = rootBeer.detectTestKeys()

        val rootStatus = if (isRooted && isCustomRom && !rootedAndCustomRomWarningDismissed) {
            RootStatus.ROOTED_AND_CUSTOM_ROM
        } else if (isRooted && !rootedWarningDismissed) {
            RootStatus.ROOTED
        } else if (isCustomRom && !customRomWarningDismissed) {
            RootStatus.CUSTOM_ROM
        } else {
            // A warning for this state was already dismissed
            if (isRooted || isCustomRom) {
                // Returns from onCreate without calling the handler; as this is the last step,
                // nothing else is skipped.
                return
            }
            // UNROOTED reaches the handler only when neither check fires.
            RootStatus.UNROOTED
        }
        rootStateWarningHandler(rootStatus)
    }

    override fun onBackPressed() {
        // Callbacks registered on the dispatcher take the press first; with none enabled the
        // activity finishes.
        if (onBackPressedDispatcher.hasEnabledCallbacks()) {
            onBackPressedDispatcher.onBackPressed()
        } else {
            finish()
        }
    }

    override fun onNewIntent(d: Intent) {
        super.onNewIntent(d)
        // The intent is copied and emitted from lifecycleScope, so the work is tied to this
        // activity and cancelled when it is destroyed.
        lifecycleScope.launch {
            intentResolver.emitIntent(Intent(d))
        }
    }

    override fun onStop() {
        super.onStop()
        // dismissAllowingStateLoss is used because onStop can follow the saving of state, when a
        // plain dismiss may throw.
        dialogFragment?.dismissAllowingStateLoss()
        dialogFragment = null
        pendingFragments.clear()
    }

    /**
     * Passed to setKeepOnScreenCondition; returning false means the splash screen is never held.
     */
    object EmptyCallback : androidx.core.splashscreen.SplashScreen.KeepOnScreenCondition {
        override fun shouldKeepOnScreen() = false
    }

    companion object {

        const val INITIAL_VALUE = 0

        @JvmStatic
        suspend fun ensureFamilyCircle(activity: AppActivity) {
            with(activity.legacyFamilyMetadataRepo) {
                if (getUser() == null ||
                    getFamilyId() == null ||
                    getHmac() == null
                ) {
                    return
                }

                getRole()
            }

            if (!activity.circleRepo.isLegacyMigrationPending()) {
                return
            }
            activity.legacyFamilyMetadataRepo.clearSession()
            activity.circleRepo.refreshCircles(CircleType.FAMILY)
        }
    }
}
