package start

import android.webkit.ValueCallback
import android.webkit.WebView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowWebView
import stubs.sites.ServiceSitePage
import stubs.sites.ServiceSites

/**
 * The device's WebView as the start runs it: Robolectric's WebView has no network and no JavaScript, so a
 * page of a service site (its URL names the site, see ServiceSites) comes from the service-site stand-in,
 * which also answers the scripts the app runs in it. Other pages stay as Robolectric leaves them.
 */
@Implements(WebView::class)
class ServiceSiteShadow : ShadowWebView() {
    @RealObject
    private lateinit var real: WebView
    val page by lazy { ServiceSitePage(real, null) }

    @Implementation
    override fun loadUrl(url: String) {
        super.loadUrl(url)
        page.site = ServiceSites.forUrl(url) ?: return
        page.loaded(url)
    }

    @Implementation
    override fun addJavascriptInterface(bridge: Any, name: String) {
        super.addJavascriptInterface(bridge, name)
        page.addBridge(bridge, name)
    }

    @Implementation
    override fun removeJavascriptInterface(name: String) {
        super.removeJavascriptInterface(name)
        page.removeBridge(name)
    }

    @Implementation
    override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
        super.evaluateJavascript(script, callback)
        page.evaluate(script)
    }
}
