/*
 * Caches one set of WebView wrappers per service type and optional app, created on first use and
 * keyed by a string built from both. getWebViewWrapper finds or creates the set for a key and
 * hands out the wrapper for the requested action type. removeWebViewWrappers disposes every
 * wrapper in a set and then drops the set from the cache. Both run on the main dispatcher, so the
 * map is only touched from the main thread, and WebViews are built there.
 */
package app.webview

import android.content.Context
import android.webkit.WebView
import app.deeplink.ActionType
import com.dorlalin.core.service.ServiceApp
import com.dorlalin.core.service.ServiceType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WebViewWrapperFactory(context: Context) {

	// Cached WebViewWrappers for each service, app and action type.
	private val wrappers = HashMap<String, WrapperSet>()

	private val context = context

	suspend fun getWebViewWrapper(serviceType: ServiceType, app: ServiceApp?, action: ActionType): WebViewWrapper {
		return withContext(Dispatchers.Main) {
			// A missing set is created and stored here, so the first request for a key also
			// registers it for later reuse.
			var wrappers = this@WebViewWrapperFactory.wrappers[wrapperKey(serviceType, app)]
			if (wrappers == null) {
				wrappers = WrapperSet(context, serviceType)
			}
			this@WebViewWrapperFactory.wrappers[wrapperKey(serviceType, app)] = wrappers

			return@withContext when (action) {
				// Reading value builds the wrapper, and its WebView, on first access; later calls
				// return the same instance.
				ActionType.READ -> { wrappers.readWrapper.value }
				ActionType.AUTO_READ -> { wrappers.autoReadWrapper.value }
				ActionType.FOLLOW -> { wrappers.followWrapper.value }
				ActionType.PUBLISH_POST -> { wrappers.publishPostWrapper.value }
				ActionType.RESOLVE -> { wrappers.resolveWrapper.value }
				ActionType.SETTINGS -> { wrappers.settingsWrapper.value }
				ActionType.LOGIN -> { wrappers.loginWrapper.value }
			}
		}
	}

	suspend fun removeWebViewWrappers(serviceType: ServiceType, app: ServiceApp?) {
		withContext(Dispatchers.Main) {
			var wrappers = this@WebViewWrapperFactory.wrappers[wrapperKey(serviceType, app)]
			if (wrappers == null) {
				wrappers = WrapperSet(context, serviceType)
			}
			// Every value read below builds that wrapper and its WebView first if they were never
			// requested, so each of the seven ends up disposed.
			this@WebViewWrapperFactory.wrappers[wrapperKey(serviceType, app)] = wrappers

			// Dispose of all wrappers
			wrappers.readWrapper.value.dispose()
			wrappers.resolveWrapper.value.dispose()
			wrappers.loginWrapper.value.dispose()
			wrappers.autoReadWrapper.value.dispose()
			wrappers.followWrapper.value.dispose()
			wrappers.publishPostWrapper.value.dispose()
			wrappers.settingsWrapper.value.dispose()

			// Remove from the map so that the wrappers can be reclaimed by the garbage collector
			this@WebViewWrapperFactory.wrappers.remove(wrapperKey(serviceType, app))
		}
	}

	private fun wrapperKey(serviceType: ServiceType, app: ServiceApp?): String {
		// For example, types "a" and "b" give "a:b", while a null app gives just "a".
		return if (app != null) "${serviceType.type}:${app.type}" else serviceType.type
	}

	private class WrapperSet(context: Context, serviceType: ServiceType) {
		val readWebView = lazy { WebView(context) }
		val resolveWebView = lazy { WebView(context) }
		val loginWebView = lazy { WebView(context) }
		val autoReadWebView = lazy { WebView(context) }
		val followWebView = lazy { WebView(context) }
		val publishPostWebView = lazy { WebView(context) }
		val settingsWebView = lazy { WebView(context) }

		/**
		 * Each wrapper lazy reads its WebView lazy, so a WebView exists only once its wrapper is
		 * asked for.
		 */
		val readWrapper = lazy { WebViewWrapper(readWebView.value) }
		val resolveWrapper = lazy { WebViewWrapper(resolveWebView.value) }
		val loginWrapper = lazy { WebViewWrapper(loginWebView.value) }
		val autoReadWrapper = lazy { WebViewWrapper(autoReadWebView.value) }
		val followWrapper = lazy { WebViewWrapper(followWebView.value) }
		val publishPostWrapper = lazy { WebViewWrapper(publishPostWebView.value) }
		val settingsWrapper = lazy { WebViewWrapper(settingsWebView.value) }
	}
}
