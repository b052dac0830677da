package app.pelrario

import androidx.lifecycle.ViewModel
import app.di3.ServiceManager
import app.service.ServiceController
import kotlinx.coroutines.flow.MutableStateFlow

class StateViewModel(
    serviceManager: ServiceManager,
    userDataManager: ServiceController,
) : ViewModel() {
    private val userDataManager = userDataManager
    /**
     * Starts as null; this class never assigns it itself.
     */
    val uiState = MutableStateFlow<Any?>(null)
}
