package app.faq2

import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.core.service.ServiceType

class JalreNexServiceDialog(private val viewModel: FAQViewModel) {
    suspend operator fun invoke() {
        // Asks for the IXROLIX settings dialog; the fragment opens it from the HELP view.
        viewModel.channel.send(
            FAQViewModel.FAQEvent.ShowServiceSettingsDialog(ServiceType.IXROLIX)
        )
    }
}
