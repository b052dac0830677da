package start

import android.app.Activity
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.MetadataRepo
import com.google.firebase.messaging.FirebaseMessagingService
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowVpnService
import standin.messaging.FirebaseMessagingStandIn
import standin.play.PlayStandIns
import standin.signin.GoogleSignInStandIn
import standin.vpn.VpnDeviceStandIn
import testsupport.AppHost
import testsupport.AppHost.composeNodes
import testsupport.AppHost.views
import testsupport.AppHost.windows
import java.io.File
import java.time.Duration

/**
 * The host's part of the README's start command, no test: Robolectric starts the real App from the manifest,
 * the backend stand-in runs, and the manifest's launcher activity is launched. Then the steps file
 * (-Dstart.steps, one step a line, # for a comment) is followed; after each step the screen's visible text is
 * printed, with any activity the app started in another app (the mail app, a browser), and a screenshot is saved
 * under -Dstart.out (default app/target/start). The phone has an accelerometer and a mail app. Steps:
 *   tap TEXT | tap #id        click the view (or Compose node) that shows TEXT, or the view with that id (waits up to 5 s for it)
 *   tap TEXT [N]              click the Nth Compose node that shows TEXT
 *   type #id TEXT | type LABEL => TEXT   type into a field, found by id or by its label or hint
 *   type #webview_id EMAIL PASSWORD       sign in on the service site's login page shown in that WebView
 *   back                      press back: the topmost window takes it (a dialog or sheet over the activity, else the activity)
 *   open URI                  open a deep link (ACTION_VIEW) in the app
 *   intent ACTION [k=v ...]   hand the activity an intent with string extras
 *   wait [MS]                 wait until idle (and MS milliseconds of background work)
 *   done                      press the keyboard's action key (Done, Search) of the screen's text field
 *   unlock                    pass the biometric prompt on screen (the device's sensor accepts)
 *   cancel                    the user cancels the biometric prompt on screen
 *   screenlock                the user sets a screen lock (PIN) in the system's settings
 *   unroot                    the user removes root from the phone (RootBeer finds no su)
 *   screen QUALIFIERS         the device's screen changes (e.g. w1280dp-h800dp-land: a tablet turned, a phone unfolded)
 *   push k=v ...              a push message (its data) reaches the app, as Google Play services delivers it
 *   notification              tap the newest notification the app posted (by its post time)
 *   relaunch                  close the app's activity and launch it again from the launcher (stored state stays)
 *   signin EMAIL SCOPE...     sign in on Google's sign-in screen that the app started, granting the scopes
 *   allow                     answer the system's permission dialog on screen with Allow
 *   drag X,Y X,Y ...          a finger drawn across the screen through these points (fractions of its width, height), on the topmost window
 *   scroll PIXELS             swipe the topmost list (a Compose list or a RecyclerView) down by PIXELS
 *   consent                   accept the system's VPN connection request that the app started (Android remembers it)
 *   service                   the system runs the services the app started (each created once, handed each intent)
 *   dns NAME                  an app on the device looks NAME up: its query goes into the VPN tunnel the app opened
 *   wifi SSID CAPABILITIES    the device joins this Wi-Fi network (its active network now), location allowed in the system's settings
 *   shake                     the user shakes the phone for half a second (the accelerometer swings past 3 g)
 *   activity CLASS            a developer starts this activity of the app, as `adb shell am start -n PACKAGE/CLASS` does
 *   alarm                     the alarms the app set go off (the days until them have passed)
 *   away                      the user switches to another app and back: the app's activity stops, then shows again
 *   support TEXT              the support team answers the user's latest chat conversation with TEXT (on the chat host)
 *   work                      the system runs the work the app enqueued as its time comes (its delay or period passed, the phone online
 *                             and charged); each worker's class and result are reported
 *   mail ADDRESS              the user opens the newest e-mail the backend sent to ADDRESS and taps its link
 *   contact NAME EMAIL        the phone's contacts hold this person (as the contacts app saved them)
 *   include FILE              the steps of FILE (beside this steps file, or an absolute path)
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// What the device gives the app: its push token, the Play Store's update and review managers, Google sign-in,
// WebViews that show the service sites, a VPN device, and WorkManager's test scheduler (the step work says when work's time comes). The screen is a phone's, tall enough for the home list down to Settings.
// The phone's root state is the driver's (RootBeer would look for the host's own su): rooted until the step unroot.
@Config(qualifiers = "w411dp-h891dp", shadows = [FirebaseMessagingStandIn::class, PlayStandIns.AppUpdate::class, PlayStandIns.Review::class,
    GoogleSignInStandIn::class, ServiceSiteShadow::class, VpnDeviceStandIn::class, VpnDeviceStandIn.Protect::class,
    devicesecurity.ShadowRootBeer::class, DeviceWorkManager::class], instrumentedPackages = ["com.scottyab.rootbeer"])
class StartDriver {
    private lateinit var controller: ActivityController<out Activity>
    private val out = File(System.getProperty("start.out", "target/start")).apply { mkdirs() }

    @Test
    fun run() {
        // The backend stand-in, the device's key store, Room's invalidation service bound, a release build, paused frames
        AppHost.prepare()
        devicesecurity.ShadowRootBeer.rooted = true
        VpnDeviceStandIn.install(AppHost.context)
        equipPhone()
        // Android creates App Startup's provider as the app starts, which runs the initializers the merged manifest names
        // (Robolectric creates no provider until one is asked for); WorkManager's stands as run: DeviceWorkManager made it
        val startup = androidx.startup.AppInitializer.getInstance(AppHost.context)
        @Suppress("UNCHECKED_CAST")
        (androidx.startup.AppInitializer::class.java.getDeclaredField("mInitialized").apply { isAccessible = true }.get(startup) as MutableMap<Class<*>, Any>)
            .put(androidx.work.WorkManagerInitializer::class.java, androidx.work.WorkManager.getInstance(AppHost.context))
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java)
        launch()
        report(0, "start")
        val steps = System.getProperty("start.steps")?.let { lines(File(it)) } ?: emptyList()
        var n = 0
        for (line in steps) {
            step(line)
            report(++n, line)
        }
    }

    /** The phone's contacts, which the step contact adds to. */
    private lateinit var contacts: PhoneContacts

    /**
     * The phone's parts beyond Robolectric's own: an accelerometer, a mail app that takes mailto: links, a contacts provider and
     * an emoji font for EmojiCompat (a phone's font provider gives DefaultEmojiCompatConfig one; the host has none, so one that
     * knows no emoji: EmojiCompat answers, finding none).
     */
    private fun equipPhone() {
        val context = AppHost.context
        shadowOf(context.getSystemService(SensorManager::class.java)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        val mail = ComponentName("mail.example", "mail.example.Compose")
        shadowOf(context.packageManager).addActivityIfNotPresent(mail)
        shadowOf(context.packageManager).addIntentFilterForActivity(mail,
            IntentFilter(Intent.ACTION_SENDTO).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("mailto") })
        contacts = Robolectric.setupContentProvider(PhoneContacts::class.java, android.provider.ContactsContract.AUTHORITY)
        if (!EmojiCompat.isConfigured()) EmojiCompat.init(object : EmojiCompat.Config({ it.onLoaded(MetadataRepo.create(Typeface.DEFAULT)) }) {}
            .setMetadataLoadStrategy(EmojiCompat.LOAD_STRATEGY_MANUAL)).load()
    }

    /** The manifest's launcher activity, launched as the device's launcher does. */
    private fun launch() {
        val context = AppHost.context
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(launch.component!!.className) as Class<Activity>
        controller = Robolectric.buildActivity(activityClass, launch).setup()
        // The screen settles (its dialogs shown) before anyone taps it
        waitIdle(0)
    }

    /** A steps file's lines; "include FILE" stands for the lines of FILE (beside this one, or an absolute path), as a shared beginning. */
    private fun lines(file: File): List<String> = file.readLines().map { it.trim() }
        .filter { it.isNotEmpty() && !it.startsWith("#") }
        .flatMap { if (it.startsWith("include ")) lines(File(it.substringAfter(' ').trim()).let { f -> if (f.isAbsolute) f else File(file.parentFile, f.path) }) else listOf(it) }

    private fun step(line: String) {
        val verb = line.substringBefore(' ')
        val rest = line.substringAfter(' ', "").trim()
        when (verb) {
            // The user waits up to five seconds for what they tap to show, enabled (a busy machine loads a screen slowly)
            "tap" -> check((1..50).any { tap(rest) || false.also { waitIdle(100) } }) { "nothing enabled to tap: $rest" }
            "type" -> {
                val (target, text) = if (rest.contains("=>")) rest.substringBefore("=>").trim() to rest.substringAfter("=>").trim()
                    else rest.substringBefore(' ') to rest.substringAfter(' ', "")
                check(type(target, text)) { "no field: $target" }
            }
            "back" -> back()
            "open" -> open(Intent(Intent.ACTION_VIEW, Uri.parse(rest)).addCategory(Intent.CATEGORY_BROWSABLE))
            "intent" -> {
                val parts = rest.split(' ').filter { it.isNotEmpty() }
                deliver(Intent(parts.first()).apply {
                    parts.drop(1).forEach { putExtra(it.substringBefore('='), it.substringAfter('=')) }
                })
            }
            "wait" -> waitIdle(rest.toLongOrNull() ?: 0)
            "scroll" -> AppHost.scroll(rest.toFloat())
            "done" -> check(windows().asReversed().firstNotNullOfOrNull { r -> composeNodes(r).firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.OnImeAction) } }?.action?.invoke() != null) { "no field with a keyboard action" }
            "unlock" -> ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
            // The user dismisses the prompt (back, or a touch outside it): the system reports the cancel as the user's
            "cancel" -> ShadowBiometricPrompt.authenticateCurrentSessionWithError(android.hardware.biometrics.BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Authentication canceled by user")
            "screenlock" -> shadowOf(AppHost.context.getSystemService(android.app.KeyguardManager::class.java)).setIsDeviceSecure(true)
            "unroot" -> devicesecurity.ShadowRootBeer.rooted = false
            "relaunch" -> controller.pause().stop().destroy().also { launch() }
            "screen" -> { RuntimeEnvironment.setQualifiers(rest); controller.configurationChange() }
            "push" -> push(rest.split(' ').filter { it.isNotEmpty() }.associate { it.substringBefore('=') to it.substringAfter('=') })
            "notification" -> deliver(shadowOf(checkNotNull(controller.get().getSystemService(NotificationManager::class.java)
                .activeNotifications.maxByOrNull { it.postTime }) { "no notification" }.notification.contentIntent).savedIntent)
            "signin" -> {
                // Google's sign-in screen, which the app started for a result: the user signs in, granting the scopes.
                val parts = rest.split(' ').filter { it.isNotEmpty() }
                val activity = shadowOf(controller.get())
                val request = activity.nextStartedActivityForResult ?: error("no sign-in screen was started")
                activity.receiveResult(request.intent, Activity.RESULT_OK,
                    GoogleSignInStandIn.signInResult(controller.get(), parts.first(), *parts.drop(1).toTypedArray()))
            }
            "allow" -> allowPermissions()
            "drag" -> drag(rest.split(' ').filter { it.isNotEmpty() }.map { p -> p.split(',').map(String::toFloat) })
            "consent" -> {
                val activity = shadowOf(controller.get())
                val request = activity.nextStartedActivityForResult ?: error("no VPN connection request was started")
                ShadowVpnService.setPrepareResult(null)
                activity.receiveResult(request.intent, Activity.RESULT_OK, null)
            }
            "service" -> runServices()
            "dns" -> VpnDeviceStandIn.send(dnsQuery(rest))
            "wifi" -> joinWifi(rest.substringBefore(' '), rest.substringAfter(' ', ""))
            "shake" -> shake()
            "alarm" -> shadowOf(AppHost.context.getSystemService(android.app.AlarmManager::class.java)).let { alarms ->
                alarms.scheduledAlarms.toList().forEach { alarms.fireAlarm(it) }
            }
            // The app opens no way to some of its screens: the developer starts one by its class (the phone is rooted)
            "activity" -> AppHost.context.packageManager.getActivityInfo(ComponentName(AppHost.context.packageName, rest), 0)
                .let { startOnTop(it.name, Intent().setClassName(AppHost.context.packageName, it.name)) }
            // The user switches to another app and comes back (Android tells the app it went to the background)
            "away" -> { controller.pause().stop(); idleFor(1000); controller.restart().resume() }
            "support" -> {
                // The support team (people at the chat host) answers the user's latest conversation
                val device = (com.dorlalin.App.AppHelpers.getInjector() as app.di.AppComponentImpl).deviceIdManager.get().deviceId
                val chat = standin.backend.BackendStandIn.start().area(standin.backend.ChatEndpoints::class.java)
                val conversation = checkNotNull(chat.messagesKeptFor(device).lastOrNull()) { "no conversation to answer" }["conversation_id"]
                chat.reply(device, conversation.toString(), "Jumbo team", rest)
            }
            "work" -> runWork()
            "mail" -> {
                // The mail app: the user opens the newest e-mail the backend sent to the address and taps its link
                val mail = checkNotNull(standin.backend.BackendStandIn.start().area(standin.backend.SentMail::class.java).to(rest).lastOrNull()) { "no mail to $rest" }
                happened += "(mail: ${mail.subject} -> ${mail.link})"
                open(Intent(Intent.ACTION_VIEW, Uri.parse(mail.link)).addCategory(Intent.CATEGORY_BROWSABLE))
            }
            "contact" -> contacts.add(rest.substringBeforeLast(' ').trim(), rest.substringAfterLast(' '))
            else -> error("unknown step: $line")
        }
        waitIdle(0)
    }

    /** The system's permission dialog: the user allows what the app asked for last, and the activity hears it. */
    private fun allowPermissions() {
        val activity = controller.get()
        val request = checkNotNull(shadowOf(activity).lastRequestedPermission) { "no permission asked for" }
        shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
        // As the system's answer does, the request is over, so the activity may ask again (else Android cancels the next)
        Activity::class.java.getDeclaredField("mHasCurrentPermissionsRequest").apply { isAccessible = true }.setBoolean(activity, false)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { android.content.pm.PackageManager.PERMISSION_GRANTED })
    }

    /**
     * A finger on the screen (the activity's window), which the topmost window takes (a dialog over the activity, in its
     * own coordinates): down at the first point, moved through the others in short steps, up at the last.
     */
    private fun drag(points: List<List<Float>>) {
        val screen = controller.get().window.decorView
        val window = windows().last()
        val at = IntArray(2).also { window.getLocationOnScreen(it) }
        val down = android.os.SystemClock.uptimeMillis()
        fun touch(action: Int, x: Float, y: Float) {
            val event = android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, x * screen.width - at[0], y * screen.height - at[1], 0)
            window.dispatchTouchEvent(event)
            event.recycle()
            idleFor(16)
        }
        touch(android.view.MotionEvent.ACTION_DOWN, points[0][0], points[0][1])
        points.zipWithNext().forEach { (a, b) ->
            for (i in 1..10) touch(android.view.MotionEvent.ACTION_MOVE, a[0] + (b[0] - a[0]) * i / 10, a[1] + (b[1] - a[1]) * i / 10)
        }
        touch(android.view.MotionEvent.ACTION_UP, points.last()[0], points.last()[1])
    }

    /**
     * The back key goes to the topmost window, as on the device: a dialog, sheet or popup over the activity handles it
     * (its window's key events), else the activity.
     */
    private fun back() {
        val top = windows().last()
        if (top === controller.get().window.decorView) return controller.get().onBackPressedDispatcherCompat()
        for (action in listOf(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.ACTION_UP)) {
            top.dispatchKeyEvent(android.view.KeyEvent(action, android.view.KeyEvent.KEYCODE_BACK))
        }
    }

    /**
     * The system runs the work the app enqueued as its time comes: the delay before it (and a periodic work's period)
     * has passed and the phone is online and charged, so its constraints are met. WorkManager's test driver tells its
     * scheduler so; the workers run on the app's own executors, and each one's result is reported as WorkManager logs it.
     */
    private fun runWork() {
        val workManager = androidx.work.WorkManager.getInstance(AppHost.context)
        val driver = checkNotNull(androidx.work.testing.WorkManagerTestInitHelper.getTestDriver(AppHost.context))
        val due = workManager.getWorkInfos(androidx.work.WorkQuery.fromStates(androidx.work.WorkInfo.State.ENQUEUED)).get()
        check(due.isNotEmpty()) { "no work enqueued" }
        val before = workResults().size
        for (work in due) {
            driver.setInitialDelayMet(work.id)
            if (work.periodicityInfo != null) driver.setPeriodDelayMet(work.id)
            driver.setAllConstraintsMet(work.id)
        }
        // The workers run in the background: their results come within ten seconds
        for (i in 1..100) {
            if (workResults().size - before >= due.size) break
            waitIdle(100)
        }
    }

    /** Each worker's result as WorkManager logs it: the worker's class (its request's tag of that name) and the result. */
    private fun workResults(): List<String> = org.robolectric.shadows.ShadowLog.getLogsForTag("WM-WorkerWrapper")
        .mapNotNull { Regex("Worker result (\\w+) for ?Work \\[ id=[^,]+, tags=\\{ (.*) } ]").find(it.msg) }
        .map { m ->
            val worker = m.groupValues[2].split(",").map(String::trim).firstOrNull { runCatching { Class.forName(it) }.isSuccess } ?: m.groupValues[2]
            "(work: $worker ${m.groupValues[1]})"
        }

    private var workReported = 0
    private var eventsReported = 0

    /** What else the user saw happen since the last report (the mail they opened). */
    private val happened = mutableListOf<String>()

    private val services = mutableMapOf<String, org.robolectric.android.controller.ServiceController<out android.app.Service>>()

    /**
     * The system runs the services the app started (Robolectric only records each startService): one instance a
     * service, created at its first start and handed each intent; the running ones are listed by the activity manager.
     */
    private fun runServices() {
        val context = AppHost.context
        var intent = checkNotNull(shadowOf(context).nextStartedService) { "no service started" }
        while (true) {
            val name = intent.component!!.className
            @Suppress("UNCHECKED_CAST")
            services.getOrPut(name) { Robolectric.buildService(Class.forName(name) as Class<android.app.Service>, intent).create() }
                .withIntent(intent).startCommand(0, services.size)
            intent = shadowOf(context).nextStartedService ?: break
        }
        waitIdle(500)
        shadowOf(context.getSystemService(android.app.ActivityManager::class.java)).setServices(services
            .filterValues { !shadowOf(it.get()).isStoppedBySelf }.keys
            .map { android.app.ActivityManager.RunningServiceInfo().apply { service = ComponentName(context, it) } })
    }

    /** The user shakes the phone for half a second: the accelerometer (x, y, z in m/s², gravity on z) swings past 3 g each way. */
    private fun shake() {
        val sensors = AppHost.context.getSystemService(SensorManager::class.java)
        for (g in listOf(3.5f, -3.5f, 3.5f, -3.5f)) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
                .setValues(floatArrayOf(g * SensorManager.GRAVITY_EARTH, 0f, SensorManager.GRAVITY_EARTH)).build())
            waitIdle(125)
        }
    }

    /** An IPv4/UDP packet from the device's resolver to the tunnel's DNS address (the app's VPN) asking for [name]. */
    private fun dnsQuery(name: String): ByteArray {
        val question = name.split(".").flatMap { listOf(it.length.toByte()) + it.toByteArray().toList() } + listOf<Byte>(0, 0, 1, 0, 1)
        val dns = byteArrayOf(0x12, 0x34, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0) + question.toByteArray()
        val udp = byteArrayOf(0x9c.toByte(), 0x40, 0, 53, 0, (8 + dns.size).toByte(), 0, 0) + dns
        return byteArrayOf(0x45, 0, 0, (20 + udp.size).toByte(), 0, 0, 0, 0, 64, 17, 0, 0,
            10, 111, 222.toByte(), 1, 10, 111, 222.toByte(), 2) + udp
    }

    /**
     * The device joins a Wi-Fi network (SSID, capabilities such as "[ESS]" for an open one) after the user allowed
     * location in the system's settings: the network is the connected one and its scan's only result, and the system
     * announces the network and, after the scan the app asks for, its results.
     */
    private fun joinWifi(ssid: String, capabilities: String) {
        val app = AppHost.context
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.ACCESS_WIFI_STATE, android.Manifest.permission.CHANGE_WIFI_STATE)
        val wifi = app.getSystemService(android.net.wifi.WifiManager::class.java)
        val info = org.robolectric.shadows.ShadowWifiInfo.newInstance()
        shadowOf(info).setSSID(ssid); shadowOf(info).setBSSID("02:00:00:00:00:01")
        shadowOf(wifi).setConnectionInfo(info)
        shadowOf(wifi).setScanResults(listOf(android.net.wifi.ScanResult().apply { SSID = ssid; BSSID = "02:00:00:00:00:01"; this.capabilities = capabilities }))
        val network = org.robolectric.shadows.ShadowNetwork.newInstance(1)
        val connectivity = shadowOf(app.getSystemService(android.net.ConnectivityManager::class.java))
        // The Wi-Fi becomes the device's active network (in place of the mobile one)
        connectivity.setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
            android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED))
        connectivity.networkCallbacks.forEach { it.onAvailable(network) }
        // The scan the app asked for has its results updated
        app.sendBroadcast(Intent(android.net.wifi.WifiManager.SCAN_RESULTS_AVAILABLE_ACTION).putExtra(android.net.wifi.WifiManager.EXTRA_RESULTS_UPDATED, true))
    }

    /** Google Play services hands a push message to the app's messaging service (the manifest's MESSAGING_EVENT service). */
    private fun push(data: Map<String, String>) {
        val context = AppHost.context
        val found = context.packageManager.queryIntentServices(
            Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.packageName), 0).first().serviceInfo
        @Suppress("UNCHECKED_CAST")
        val service = Robolectric.setupService(Class.forName(found.name) as Class<FirebaseMessagingService>)
        service.handleIntent(Intent("com.google.android.c2dm.intent.RECEIVE").apply { data.forEach { (k, v) -> putExtra(k, v) } })
    }

    private fun Activity.onBackPressedDispatcherCompat() {
        if (this is androidx.activity.ComponentActivity) onBackPressedDispatcher.onBackPressed() else onBackPressed()
    }

    /**
     * A link opened from outside, as the device does: the activity whose manifest filter takes it starts
     * as a new instance on top (a standard launch mode), or gets it as a new intent (single top or task).
     */
    private fun open(intent: Intent) {
        val info = checkNotNull(controller.get().packageManager.resolveActivity(intent, 0)) { "no activity takes $intent" }
        if (info.activityInfo.launchMode != android.content.pm.ActivityInfo.LAUNCH_SINGLE_TOP &&
            info.activityInfo.launchMode != android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK) {
            startOnTop(info.activityInfo.name, intent)
        } else deliver(intent)
    }

    /** The activity [name] starts as a new instance on top of the current one, which is paused and stopped. */
    private fun startOnTop(name: String, intent: Intent) {
        controller.pause().stop()
        // Android hides a stopped activity's window (ActivityThread sets its decor view invisible).
        controller.get().window.decorView.visibility = View.INVISIBLE
        @Suppress("UNCHECKED_CAST")
        controller = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup()
    }

    private fun deliver(intent: Intent) {
        val activity = controller.get()
        intent.setClass(activity, activity.javaClass)
        controller.newIntent(intent)
    }

    private fun waitIdle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        do {
            idleFor(50)
            drawFrame()
            Thread.sleep(50)
        } while (System.currentTimeMillis() < end)
        idleFor(50)
        drawFrame()
    }

    /**
     * The device draws each window's frame as the clock moves on; Robolectric draws none. Compose lays out what its
     * last composition changed as it draws, and a layout that changes what it composes needs the next frame's drawing.
     * The screen's windows are drawn over white, the lowest one's size; null with no window shown. The activity's
     * window has its theme's background, as the device gives it: the one Robolectric makes again for a night-mode
     * change keeps the day theme's, which showed the night theme's light text on white.
     */
    private fun drawFrame(): Bitmap? {
        val root = windows().firstOrNull() ?: return null
        val activity = controller.get()
        val background = android.util.TypedValue().also { activity.theme.resolveAttribute(android.R.attr.windowBackground, it, true) }
        if (background.type in android.util.TypedValue.TYPE_FIRST_COLOR_INT..android.util.TypedValue.TYPE_LAST_COLOR_INT &&
            (activity.window.decorView.background as? android.graphics.drawable.ColorDrawable)?.color != background.data)
            activity.window.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(background.data))
        val width = root.width.coerceAtLeast(1)
        val height = root.height.coerceAtLeast(1)
        val frame = frame?.takeIf { it.width == width && it.height == height }
            ?: Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { frame = it }
        val canvas = Canvas(frame)
        canvas.drawColor(Color.WHITE)
        windows().forEach { it.draw(canvas) }
        return frame
    }

    private var frame: Bitmap? = null

    /**
     * An activity the app recreates (a theme change) asks for its window's focus before its first frame, which
     * comes only as the clock moves on: the window gets the focus once the frame has come.
     */
    private fun idleFor(millis: Long) {
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        } catch (e: NullPointerException) {
            if (e.stackTrace.none { it.methodName == "recreate" }) throw e
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
            controller.windowFocusChanged(true)
        }
    }

    private fun texts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map(AnnotatedString::text) +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text) +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()).filter { it.isNotBlank() }

    private fun idOf(view: View) =
        if (view.id == View.NO_ID) null else runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()

    private fun tap(tapped: String): Boolean {
        // "TEXT [N]": the Nth of the shown views or Compose texts that read TEXT (a card's title and its button may
        // share one; a list's cards may each have a button of one text)
        val nth = Regex(" \\[(\\d+)]$").find(tapped)?.groupValues?.get(1)?.toInt() ?: 1
        val target = tapped.replace(Regex(" \\[\\d+]$"), "")
        for (root in windows().asReversed()) {
            val view = views(root).filter { v ->
                if (target.startsWith("#")) idOf(v) == target.drop(1)
                else v is TextView && v.text?.toString()?.trim() == target
            }.drop(nth - 1).firstOrNull()
            if (view != null) {
                var clickable: View? = view
                while (clickable != null && !clickable.isClickable) clickable = clickable.parent as? View
                // As a finger's tap: the view is pressed while its click runs; a disabled one takes no click
                (clickable ?: view).run { if (!isEnabled) return false; isPressed = true; performClick(); isPressed = false }
                return true
            }
            val node = composeNodes(root).filter { n -> texts(n).any { it.trim() == target } }.drop(nth - 1).firstOrNull()
            if (node != null) {
                var current: SemanticsNode? = node
                while (current != null && current.config.getOrNull(SemanticsActions.OnClick) == null) current = current.parent
                if (current == null || SemanticsProperties.Disabled in current.config) return false
                current.config.getOrNull(SemanticsActions.OnClick)?.action?.invoke() ?: return false
                return true
            }
        }
        return false
    }

    private fun type(target: String, text: String): Boolean {
        for (root in windows().asReversed()) {
            // A service site's login page, by the WebView's id: the user types the email and the password into it.
            val page = views(root).filterIsInstance<android.webkit.WebView>().firstOrNull { target.startsWith("#") && idOf(it) == target.drop(1) }
            if (page != null) {
                (org.robolectric.shadow.api.Shadow.extract<ServiceSiteShadow>(page)).page.typeCredentials(text.substringBefore(' '), text.substringAfter(' '))
                return true
            }
            val field = views(root).filterIsInstance<EditText>().firstOrNull { v ->
                if (target.startsWith("#")) idOf(v) == target.drop(1) else v.hint?.toString() == target
            }
            if (field != null) {
                field.requestFocus()
                field.setText(text)
                return true
            }
            val node = composeNodes(root).firstOrNull { n ->
                n.config.getOrNull(SemanticsActions.SetText) != null &&
                    (texts(n).any { it == target } || n.children.any { c -> texts(c).any { it == target } })
            }
            if (node != null) {
                node.config.getOrNull(SemanticsActions.SetText)?.action?.invoke(AnnotatedString(text))
                return true
            }
        }
        return false
    }

    /**
     * The activities the app started in other apps since the last report, oldest first (Robolectric records each start
     * and opens none). Only this list is read: the starts for a result, which signin and consent answer, stay recorded.
     */
    private fun startedElsewhere(): List<Intent> {
        val context = AppHost.context
        return generateSequence { shadowOf(context).nextStartedActivity }.toList().asReversed().filter {
            (it.component?.packageName ?: context.packageManager.resolveActivity(it, 0)?.activityInfo?.packageName) != context.packageName
        }
    }

    /** An intent as the user would see it handed on: action, type, data, the app it went to, and its extras (an intent among them described alike). */
    @Suppress("DEPRECATION")
    private fun describe(intent: Intent): String {
        val to = AppHost.context.packageManager.resolveActivity(intent, 0)?.activityInfo?.let { "${it.packageName}/${it.name}" }
        val extras = intent.extras?.let { b -> b.keySet().sorted().map { k ->
            "${k.substringAfterLast('.')}=${b.get(k).let { v -> if (v is Array<*>) v.joinToString(",") else if (v is Intent) "{${describe(v)}}" else v }}" } }.orEmpty()
        return (listOfNotNull(intent.action, intent.type, intent.dataString, to?.let { "-> $it" }) + extras).joinToString(" ")
    }

    private fun report(n: Int, step: String) {
        println("== step $n: $step  [${controller.get().javaClass.simpleName}${if (controller.get().isFinishing) ", closed" else ""}]")
        for (root in windows()) {
            views(root).forEach { v ->
                when {
                    v is EditText -> println("  [field${idOf(v)?.let { " #$it" } ?: ""}] ${v.text.ifEmpty { v.hint ?: "" }}")
                    v is TextView && !v.text.isNullOrBlank() -> println("  ${v.text}")
                }
            }
            composeNodes(root).forEach { node -> texts(node).forEach { println("  $it") } }
        }
        startedElsewhere().forEach { println("  (started: ${describe(it)})") }
        workResults().let { results -> results.drop(workReported).forEach { println("  $it") }; workReported = results.size }
        // The analytics host's side (the backend stand-in keeps what the app posted): the types of the events it took
        standin.backend.BackendStandIn.start().area(standin.backend.AnalyticsEndpoints::class.java).received().let { events ->
            if (events.size > eventsReported) println("  (analytics host received ${events.size - eventsReported} events: " +
                "${events.drop(eventsReported).joinToString { it["type"].toString() }})")
            eventsReported = events.size
        }
        happened.forEach { println("  $it") }
        happened.clear()
        val bitmap = drawFrame() ?: return
        val file = File(out, "step-%02d.png".format(n))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  (screenshot: ${file.path})")
    }
}
