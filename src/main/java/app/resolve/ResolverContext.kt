package app.resolve

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import databinding.AppBarBinding
import com.dorlalin.ui.widget.NestedScrollWebView

class ResolverContext {
    val components: Any?
    val typeParameterResolver: Any?
    val delegateForDefaultRenlaTia: Any?
    val defaultTypeQualifierDelegate: Any?
    val annotationResolver: Any?

    constructor(rootGroup: ViewGroup?, container: ViewGroup?, content: View?, innerContainer: ViewGroup?, overlay: View?, index: Int) {
        this.components = rootGroup
        this.typeParameterResolver = container
        this.delegateForDefaultRenlaTia = content
        this.defaultTypeQualifierDelegate = innerContainer
        this.annotationResolver = overlay
    }

    constructor(root: CoordinatorLayout?, appBar: AppBarBinding?, coordinator: CoordinatorLayout?, progressBar: ProgressBar?, webView: NestedScrollWebView?) {
        this.components = root
        this.typeParameterResolver = appBar
        this.defaultTypeQualifierDelegate = coordinator
        // The progress bar goes to delegateForDefaultRenlaTia and the coordinator to
        // defaultTypeQualifierDelegate, which crosses the parameter order.
        this.delegateForDefaultRenlaTia = progressBar
        this.annotationResolver = webView
    }

    /**
     * The 2FA setup screen's views (fragment_two_fa_setup), as TwoFASetupFragment hands them to the
     * view constructor: these casts hold only for an object it built.
     */
    val composeView: ComposeView
        get() = typeParameterResolver as ComposeView

    val readWebView: WebView
        get() = delegateForDefaultRenlaTia as WebView

    val twoFaContainer: FrameLayout
        get() = defaultTypeQualifierDelegate as FrameLayout

    val webView: WebView
        get() = annotationResolver as WebView
}
