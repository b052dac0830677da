package scan

import app.event.EventsObservable
import app.event.RandomIdEvent
import app.usecase.IsServiceLoggedInMapper
import app.usecase.ServiceListSource
import com.dorlalin.core.entity.service.IsServiceLoggedInData
import navigation.ScanUiState
import app.interactor.execute

/**
 * A null check result matches neither branch below, so nothing is saved or deactivated and the
 * scan refreshes risk items.
 */
suspend fun ScanViewModel.initScanContinuation() {
    isLoading = true
    postState(ScanUiState.Scanning())
    var isLoggedIn: IsServiceLoggedInData? = isLoggedInUseCase.execute(
        IsServiceLoggedInMapper.Args(
            args.serviceType,
            args.dataJob,
        ),
    )

    val hasAccount = accountManager.hasAccount(args.serviceType)
    if (isLoggedIn?.isLoggedIn == false && hasAccount) {
        // A stored account exists, so try to log in again with it
        // An empty auto-login result leaves isLoggedIn null, which also leads to the refresh path.
        isLoggedIn = autoLoginUseCase.execute(
            ServiceListSource.ServiceListArgs(
                listOf(args.serviceType),
                args.resultJob,
            ),
        ).firstOrNull()
    } else if (isLoggedIn != null && isLoggedIn.isLoggedIn == false && !hasAccount) {
        accountManager.saveAccount(
            serviceType = args.serviceType,
            account = null,
        )
        serviceManager.deactivateService(
            serviceType = args.serviceType,
            screen = isLoggedIn.loginError,
            removeData = false,
        )
        EventsObservable.post(
            event = RandomIdEvent(),
        )
    }

    // Only a confirmed login reads the service and waits on the listener.
    if (isLoggedIn?.isLoggedIn == true) {
        recommendationRepository.addListener(scanListener)
        recommendationRepository.startFetching(args.serviceType)
    } else {
        refreshRiskItems(isFirstScan = true, false)
    }
}
