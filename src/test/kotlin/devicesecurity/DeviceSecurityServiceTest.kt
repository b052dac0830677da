package devicesecurity

import android.app.KeyguardManager
import android.content.Context
import app.devicesecurity.DeviceSecurityViewModel
import app.devicesecurity.DeviceSecurityViewModel.UiAction
import com.dorlalin.core.entity.boosters.BoosterId
import com.scottyab.rootbeer.RootBeer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import scripts.ServiceGraph
import scripts.quiet

/** RootBeer would look for su on the host's PATH; the test sets the device's root state. */
@Implements(RootBeer::class)
class ShadowRootBeer {
    @Implementation
    fun isRooted(): Boolean = rooted

    companion object {
        var rooted = false
    }
}

// Device security: the booster stays pending until the lock screen is secured on an unrooted device.
@Config(application = android.app.Application::class, shadows = [ShadowRootBeer::class],
    instrumentedPackages = ["com.scottyab.rootbeer"])
@RunWith(RobolectricTestRunner::class)
class DeviceSecurityServiceTest {

    @Test
    fun deviceSecurityBoosterIsPendingUntilTheLockScreenIsSecuredOnAnUnrootedDevice() {
        val graph = ServiceGraph()
        val service = DeviceSecurityService(quiet(), graph.analytics, graph.serviceManager, graph.userSettings,
            quiet(), graph.scope, graph.context)
        val keyguard = shadowOf(graph.context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager)

        ShadowRootBeer.rooted = false
        keyguard.setIsDeviceSecure(false)
        assertEquals(BoosterId.DEVICE_SECURITY_V1, service.getPendingBoosterId())

        keyguard.setIsDeviceSecure(true)
        assertNull(service.getPendingBoosterId())

        ShadowRootBeer.rooted = true
        assertEquals(BoosterId.DEVICE_SECURITY_V1, service.getPendingBoosterId())
        ShadowRootBeer.rooted = false
    }

    /** The view model's other use cases, which updating the device never calls, without their own graph. */
    private inline fun <reified T> untouched(): T = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe")
        .apply { isAccessible = true }.let { (it.get(null) as sun.misc.Unsafe).allocateInstance(T::class.java) as T }

    /** Back from the system's settings, the booster's screen starts again: it takes its actions anew and reads the device. */
    @Test
    fun backFromTheSettingsTheBoosterTakesItsActionsAgainAndReadsTheDevice() = runBlocking {
        val graph = ServiceGraph()
        val service = DeviceSecurityService(quiet(), graph.analytics, graph.serviceManager, graph.userSettings,
            quiet(), graph.scope, graph.context)
        val keyguard = shadowOf(graph.context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager)
        ShadowRootBeer.rooted = false
        keyguard.setIsDeviceSecure(false)
        val viewModel = DeviceSecurityViewModel(graph.context, service, quiet(), untouched(), untouched(), untouched(),
            graph.analytics, graph.userSettings)
        viewModel.viewState(DeviceSecurityViewModel.Args())
        viewModel.updateDevice()
        assertEquals(UiAction.UpdateDeviceAction, viewModel.actionFlow.first())

        keyguard.setIsDeviceSecure(true)
        val state = viewModel.viewState(DeviceSecurityViewModel.Args())
        viewModel.updateDevice()
        assertEquals(UiAction.UpdateDeviceAction, viewModel.actionFlow.first())
        assertEquals(true, state.value.isDeviceUpToDate)
    }
}
