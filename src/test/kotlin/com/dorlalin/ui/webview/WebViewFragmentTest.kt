package com.dorlalin.ui.webview

import androidx.navigation.fragment.NavHostFragment
import app.dialog.listeners.ToWebView
import app.home4.HomeScreenViewModel
import com.dorlalin.ui.home.HomeV4Fragment
import kotlinx.coroutines.runBlocking
import com.dorlalin.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.messaging.FirebaseMessagingStandIn
import standin.play.PlayStandIns
import testsupport.AppHost

/** The app's web-page action opens the in-app page, titled, loading its address; JavaScript only on help pages. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FirebaseMessagingStandIn::class, PlayStandIns.AppUpdate::class, PlayStandIns.Review::class])
class WebViewFragmentTest {

    @Test
    fun opensThePageItIsGiven() {
        AppHost.prepare()
        AppHost.onboarded()
        val host = AppHost.launchHome()

        fun open(url: String): WebViewFragment {
            host.navController.navigate(ToWebView(url, "Page"))
            AppHost.idle(300)
            return host.childFragmentManager.fragments.last() as WebViewFragment
        }

        val help = AppHost.context.getString(R.string.support_url_network_issues)
        open(help).binding!!.let {
            assertEquals(help, shadowOf(it.webView).lastLoadedUrl)
            assertEquals("Page", it.appBarLayout.toolbar.title)
            assertTrue(it.webView.settings.javaScriptEnabled)
        }
        open("https://other.example/page").binding!!.let {
            assertEquals("https://other.example/page", shadowOf(it.webView).lastLoadedUrl)
            assertFalse(it.webView.settings.javaScriptEnabled)
        }
    }

    @Test
    fun homesWebPageEventOpensThePage() {
        AppHost.prepare()
        AppHost.onboarded()
        val host = AppHost.launchHome()
        AppHost.idle(500)
        val home = host.childFragmentManager.fragments.last() as HomeV4Fragment
        runBlocking { home.viewModel.refreshChannel.send(HomeScreenViewModel.NavigationEvent.NavigateToWebView("https://other.example/page")) }
        AppHost.idle(300)

        val page = host.childFragmentManager.fragments.last() as WebViewFragment
        assertEquals("https://other.example/page", shadowOf(page.binding!!.webView).lastLoadedUrl)
    }
}
