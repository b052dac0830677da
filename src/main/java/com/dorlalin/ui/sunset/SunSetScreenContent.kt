package com.dorlalin.ui.sunset

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.text.HtmlCompat
import app.sunset.SunSetFragmentArgs
import app.sunset2.SunSetViewState
import com.dorlalin.R

/**
 * One sun set screen: header image, title, body (HTML when the model says so) and the CTA that asks
 * the view model for the next screen; a back button when the model asks for one.
 */
@Composable
fun SunSetScreenContent(fragment: SunSetFragment, state: SunSetViewState) {
    val model = state.model ?: return
    val index = SunSetFragmentArgs.fromBundle(fragment.requireArguments()).index
    Column(modifier = Modifier.fillMaxSize().padding(24.dp)) {
        if (model.showBackButton) {
            TextButton(onClick = { fragment.requireActivity().onBackPressedDispatcher.onBackPressed() }) {
                Text(stringResource(R.string.sunset_back))
            }
        }
        Image(painter = painterResource(model.headerImage), contentDescription = null, modifier = Modifier.fillMaxWidth())
        Text(model.title.toString(), modifier = Modifier.padding(top = 16.dp))
        val body = if (model.htmlBody) HtmlCompat.fromHtml(model.body, HtmlCompat.FROM_HTML_MODE_COMPACT).toString() else model.body
        Text(body, modifier = Modifier.padding(top = 8.dp))
        model.ctaLabel?.let { label ->
            Button(onClick = { fragment.viewModel.onNextClicked(index) }, modifier = Modifier.fillMaxWidth().padding(top = 24.dp)) {
                Text(label)
            }
        }
    }
}
