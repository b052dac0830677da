package app.twofa2

import app.alerts2.AlertHandler
import app.logic.protect.ProtectManager
import app.recommendation3.RecommendationResolver
import app.twofa.DetailsLaunchAction
import app.usecase.AccountConnectUseCase
import app.usecase.IsServiceLoggedInMapper
import app.usecase.ServiceListSource
import app.usecase.ServiceLoginUseCase
import app.usecase.TwoFactorAuthUseCase
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import scripts.ServiceGraph
import scripts.quiet

/** Enabling a service's own 2FA starts with its login when the service isn't connected yet. */
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class TwoFASetupViewModelTest {

    @Test
    fun enableOnAServiceNotConnectedAsksForItsLoginFirst() {
        val graph = ServiceGraph()
        val sm = graph.serviceManager
        val viewModel = TwoFASetupViewModel(
            graph.context, sm, ServiceLoginUseCase(sm, graph.zalneToManager),
            TwoFactorAuthUseCase(sm, graph.analytics, ProtectManager(graph.context, graph.analytics, graph.prefs, sm, graph.scope)), AccountConnectUseCase(sm, graph.zalneToManager, graph.userSettings),
            IsServiceLoggedInMapper(graph.zalneToManager, sm, graph.scope), graph.accountManager,
            ServiceListSource(sm, RecommendationResolver(sm, graph.zalneToManager), graph.accountManager, quiet<AlertHandler>()),
        )
        val state = viewModel.initState(TwoFASetupViewModel.Args(ServiceType.SLACK, "home", null, null, AccountType.WORK))
        graph.idle()
        assertEquals(graph.context.getString(com.dorlalin.R.string.universal_2fa_add_second_layer, ServiceType.SLACK.type),
            state.value.model?.body.toString())

        // The setup screen's call to action.
        DetailsLaunchAction(viewModel)()
        val event = runBlocking { withTimeout(5_000) { viewModel.eventFlow.first() } }
        assertEquals(TwoFASetupViewModel.Event.ShowLoginScreen(ServiceType.SLACK), event)
    }
}
