package testsupport

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import androidx.room.MultiInstanceInvalidationService
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponentImpl
import com.dorlalin.App
import com.dorlalin.AppActivity
import com.dorlalin.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowChoreographer
import standin.backend.BackendStandIn
import java.time.Duration
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking

/**
 * The device's part for a test that runs the real App from the manifest (as the start driver does): the backend
 * stand-in, the key store, the bind of Room's invalidation service, a phone's release build. The test class names
 * the device's other stand-ins in its @Config (FirebaseMessagingStandIn, PlayStandIns).
 */
object AppHost {
    val context: Application get() = ApplicationProvider.getApplicationContext()

    fun prepare() {
        BackendStandIn.start()
        FakeAndroidKeyStore.install()
        val intent = Intent(context, MultiInstanceInvalidationService::class.java)
        val service = Robolectric.setupService(MultiInstanceInvalidationService::class.java)
        shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(
            intent, ComponentName(context, MultiInstanceInvalidationService::class.java), service.onBind(intent))
        ShadowBuild.setTags("release-keys")
        // Frames come as the clock moves on, so the home screen's endless animation lets the looper idle
        ShadowChoreographer.setPaused(true)
    }

    /** A user past the onboarding who dismissed the root warning: a launch opens home. */
    fun onboarded() = (App.AppHelpers.getInjector() as AppComponentImpl).serviceController.get().run {
        finishOnboarding(false)
        setRootedWarningDismissed(true)
    }

    /**
     * Ends the launched app's background work (its analytics) with the test, as the end of its process does: left
     * running, it fails once the device is reset for the next test, and a compose test there reports it.
     */
    fun endWork() {
        if (context is App) runBlocking { (App.AppHelpers.getInjector() as AppComponentImpl).coroutineScope.get().coroutineContext.job.cancelAndJoin() }
    }

    /** The manifest's launcher activity, launched. */
    fun launch(): ActivityController<AppActivity> =
        Robolectric.buildActivity(AppActivity::class.java, context.packageManager.getLaunchIntentForPackage(context.packageName)).setup()

    /**
     * An onboarded user's launch, once the app has moved on from its first screen to home (later on a loaded
     * machine): its nav host, for a test to open a screen from home as the user would.
     */
    fun launchHome(): NavHostFragment {
        val host = launch().get().supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        val deadline = System.currentTimeMillis() + 20_000
        while (host.navController.currentDestination?.id != R.id.homeV4Fragment && System.currentTimeMillis() < deadline) idle(100)
        return host
    }

    /**
     * Lets the main looper and the app's background work run for about [millis], laying out the windows as the
     * device does as it draws each frame (Compose lays out, and composes a Scaffold's content, as it draws: a state that
     * comes after a screen's first layout shows only in a later frame).
     */
    fun idle(millis: Long = 0) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            layOut()
            Thread.sleep(50)
        } while (System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        layOut()
    }

    /**
     * Lays out what the windows' last Compose composition changed, as the device does as it draws each frame (Robolectric
     * draws none).
     */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun layOut() = windows().forEach { root -> views(root).filterIsInstance<ViewRootForTest>().forEach { it.measureAndLayoutForTest() } }

    /**
     * Clicks the view or Compose node showing [text] in the topmost window that shows it, as a finger would; waits up
     * to 10 s for it to show (a loaded machine builds a screen later).
     */
    fun tap(text: String) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!tapIfShown(text)) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("nothing to tap: $text")
            idle(100)
        }
    }

    private fun tapIfShown(text: String): Boolean {
        for (root in windows().asReversed()) {
            views(root).firstOrNull { it is TextView && it.text?.toString() == text }?.let { view ->
                var clickable: View? = view
                while (clickable != null && !clickable.isClickable) clickable = clickable.parent as? View
                (clickable ?: view).performClick()
                return true
            }
            val node = composeNodes(root)
                .firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
            var current = node
            while (current != null && current.config.getOrNull(SemanticsActions.OnClick) == null) current = current.parent
            current?.config?.getOrNull(SemanticsActions.OnClick)?.action?.let { it(); return true }
        }
        return false
    }

    /**
     * Scrolls the topmost list down by [pixels], as a finger's swipe up would: a scrollable Compose
     * list, or else a view list (RecyclerView, ScrollView) that can move down.
     */
    fun scroll(pixels: Float) {
        for (root in windows().asReversed()) {
            composeNodes(root)
                .firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.ScrollBy) }?.action?.let { it(0f, pixels); return }
            views(root).firstOrNull { it is ViewGroup && it.canScrollVertically(1) }?.let { it.scrollBy(0, pixels.toInt()); return }
        }
        throw AssertionError("nothing to scroll")
    }

    /** The windows on screen, the activity's first, then dialogs and sheets on top of it. */
    fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return (views.get(global.getMethod("getInstance").invoke(null)) as List<View>).filter { it.isShown }
    }

    fun views(root: View): Sequence<View> = sequence {
        if (!root.isShown) return@sequence
        yield(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) yieldAll(views(root.getChildAt(i)))
    }

    fun composeNodes(root: View): Sequence<SemanticsNode> =
        views(root).filterIsInstance<ViewRootForTest>().flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun nodes(node: SemanticsNode): Sequence<SemanticsNode> = sequence {
        yield(node)
        node.children.forEach { yieldAll(nodes(it)) }
    }
}
