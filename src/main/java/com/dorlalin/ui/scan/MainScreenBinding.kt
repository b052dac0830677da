package com.dorlalin.ui.scan

import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dorlalin.ui.widget.CtaButtonSection
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout

/** The views of fragment_scan that the scan screen binds, as ScanFragment.onCreateView looks them up. */
class MainScreenBinding(
    private val rootView: FrameLayout,
    val autologinWebview: WebView,
    val checkupTabLayout: TabLayout,
    val checkupToolbar: MaterialToolbar,
    val ctaButtonSection: CtaButtonSection,
    val loginWebview: WebView,
    val readWebview: WebView,
    val recyclerView: RecyclerView,
    val resolveWebview: WebView,
    val riskNextButton: Button,
    val riskToolbar: MaterialToolbar,
    val twoFaContainer: FrameLayout,
    val twoFaWebview: WebView,
    val fab: FloatingActionButton,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView
}
