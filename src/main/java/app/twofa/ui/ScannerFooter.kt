package app.twofa.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewModelScope
import app.vault.viewmodel.Universal2FAQRCodeViewModel
import app.vault.viewmodel.enterCodeManually
import app.velrevan.Universal2FAQRCodeModel
import com.dorlalin.R
import kotlinx.coroutines.launch

/** The scanner's texts under the camera: what to scan, and that the code is added by itself. */
fun LazyListScope.qrCodeItems(model: Universal2FAQRCodeModel?) {
    model ?: return
    item { Text(model.title) }
    item { Text(model.body) }
}

/** Below the scanner: entering the code by hand instead, and leaving the setup. */
@Composable
fun ScannerFooter(
    model: Universal2FAQRCodeModel?,
    presenter: Universal2FAQRCodeViewModel?,
    onBackClicked: () -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        TextButton(onClick = { presenter?.run { viewModelScope.launch { enterCodeManually() } } }) {
            Text(model?.ctaLabel.orEmpty())
        }
        TextButton(onClick = onBackClicked) {
            Text(stringResource(R.string.cancel_label))
        }
    }
}
