/*
 * Stand-in for a service web site and for the page side of the script engine (README "Stand-ins").
 * The service sites can't be had and Robolectric's WebView runs no JavaScript, so this WebView
 * renders nothing: it reports each loaded page as started and finished, and takes the requests the
 * engine hands to the injected service script (window.JumboScript.run({...}), see
 * scripts.WebViewScriptRunner) and answers each one through the bridge object the engine
 * registered, from the site's own state: its accounts, its signed-in user and its settings.
 */
package stubs.sites

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import org.json.JSONObject

/**
 * The state of one service site. Reads answer the settings stored under their method; a write
 * runs its action on the state and answers what the action returns; a login checks the given
 * credentials against the accounts, or, with none, answers the signed-in user, or with nobody
 * signed in shows the page and waits for the user to type (a site that needs no sign-in answers it
 * as open).
 */
class ServiceSite(val loginMethods: Set<String>, val signInRequired: Boolean = true) {
    val accounts = mutableMapOf<String, String>()
    val settings = mutableMapOf<String, JSONObject>()
    val writes = mutableMapOf<String, ServiceSite.(JSONObject) -> JSONObject>()
    var signedIn: String? = null
        private set
    /** Every method the page was asked to run, in order. */
    val calls = mutableListOf<String>()

    internal fun answer(method: String, params: JSONObject): JSONObject {
        calls += method
        if (method in loginMethods) {
            val credentials = params.optJSONObject("credentials")
                ?: params.optString("credentials").takeIf { it.startsWith("{") }?.let { JSONObject(it) }
            val email = credentials?.optString("email").orEmpty()
            // Without credentials the page shows the signed-in user (the site's session), a page
            // open to anyone shows itself, or else it shows its login form.
            if (email.isEmpty()) return signedIn?.let { JSONObject().put("params", JSONObject().put("isLoggedIn", true).put("email", it)) }
                ?: if (!signInRequired) JSONObject().put("params", JSONObject().put("isLoggedIn", true))
                else JSONObject().put("method", "displayWebView")
            return signIn(email, credentials?.optString("password").orEmpty())
        }
        // A logout leaves nobody signed in, whether or not somebody was: it is done either way.
        if (method.endsWith("Logout")) return JSONObject().put("params", JSONObject()).also { signOut() }
        if (signedIn == null && signInRequired) return error("notLoggedIn")
        writes[method]?.let { return JSONObject().put("params", it(this, params)) }
        val setting = settings[method] ?: return error("unknownOperation")
        return JSONObject().put("params", JSONObject(setting.toString()))
    }

    fun signIn(email: String, password: String): JSONObject {
        if (accounts[email] == null) return error("unknownAccount")
        if (accounts[email] != password) return error("wrongPassword")
        signedIn = email
        val credentials = JSONObject().put("email", email).put("password", password)
        return JSONObject().put("params", JSONObject()
            .put("isLoggedIn", true)
            .put("email", email)
            .put("credentials", credentials.toString()))
    }

    /** A write that switches off each setting of the read [read] that its request names ("settings"). */
    fun switchesOff(read: String): ServiceSite.(JSONObject) -> JSONObject = { params ->
        val names = params.optJSONArray("settings") ?: org.json.JSONArray()
        for (i in 0 until names.length()) settings.getValue(read).put(names.getString(i), JSONObject().put("isEnabled", false))
        JSONObject()
    }

    /** The signed-in user signs out (a logout script's request). */
    fun signOut() {
        signedIn = null
    }

    private fun error(type: String) = JSONObject().put("error", JSONObject().put("type", type))
}

/**
 * The page side of one WebView showing a site: each loaded page is reported as started and
 * finished, the bridges the engine registers are kept, and each run(request) the engine evaluates
 * is answered from [site] through them.
 */
class ServiceSitePage(private val webView: WebView, var site: ServiceSite?) {

    private val main = Handler(Looper.getMainLooper())
    private val bridges = mutableMapOf<String, Any>()
    private var waitingLogin: String? = null

    fun loaded(url: String) {
        main.post {
            webView.webViewClient.onPageStarted(webView, url, null)
            webView.webViewClient.onPageFinished(webView, url)
        }
    }

    fun addBridge(bridge: Any, name: String) {
        bridges[name] = bridge
    }

    fun removeBridge(name: String) {
        bridges.remove(name)
    }

    fun evaluate(script: String) {
        val site = site ?: return
        // Only the engine's run(request) calls reach the site; the service script itself is taken
        // as loaded.
        val start = script.indexOf(".run(")
        if (start < 0) return
        val request = JSONObject(script.substring(start + 5, script.lastIndexOf(")")))
        val id = request.getString("id")
        val answer = site.answer(request.getString("method"), request.optJSONObject("params") ?: JSONObject())
        if (answer.optString("method") == "displayWebView") waitingLogin = id
        post(answer.put("id", id))
    }

    /** The user types an email and a password into the shown login page and submits it. */
    fun typeCredentials(email: String, password: String) {
        val id = waitingLogin ?: return
        post(site!!.signIn(email, password).put("id", id))
    }

    private fun post(message: JSONObject) = main.post {
        bridges.values.forEach { bridge ->
            bridge.javaClass.getMethod("postMessage", String::class.java).apply { isAccessible = true }
                .invoke(bridge, message.toString())
        }
    }
}

class ServiceSiteWebView(context: Context, val site: ServiceSite) : WebView(context) {

    private val page = ServiceSitePage(this, site)

    override fun loadUrl(url: String) {
        super.loadUrl(url)
        page.loaded(url)
    }

    override fun addJavascriptInterface(bridge: Any, name: String) {
        super.addJavascriptInterface(bridge, name)
        page.addBridge(bridge, name)
    }

    override fun removeJavascriptInterface(name: String) {
        super.removeJavascriptInterface(name)
        page.removeBridge(name)
    }

    override fun evaluateJavascript(script: String, resultCallback: android.webkit.ValueCallback<String>?) {
        super.evaluateJavascript(script, resultCallback)
        page.evaluate(script)
    }

    /** The user types an email and a password into the shown login page and submits it. */
    fun typeCredentials(email: String, password: String) = page.typeCredentials(email, password)
}
