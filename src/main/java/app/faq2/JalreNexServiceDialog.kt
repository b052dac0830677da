package app.faq2

import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.core.service.ServiceType

class JalreNexServiceDialog(private val viewModel: FAQViewModel) {
    suspend operator fun invoke() {
        // Asks for the IXROLIX settings dialog, with HELP as the source view.
        viewModel.channel.send(
            FAQViewModel.Event.ShowServiceSettingsDialog(ServiceType.IXROLIX, ConnectedServiceFromView.HELP)
        )
    }
}
