package com.dorlalin.databinding

import android.webkit.WebView
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView

/**
 * View binding of res/layout/fragment_two_fa_setup.xml: the screen's compose view, the hidden
 * "read" web view, and the container of the visible web view that enables 2FA.
 */
class FragmentTwoFaSetupBinding(
    val root: FrameLayout,
    val composeView: ComposeView,
    val readWebView: WebView,
    val twoFaContainer: FrameLayout,
    val webView: WebView,
)
