package com.dorlalin.ui.shake

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.di.provider.JumboJsDownloader as JsDownloader
import app.service.ServiceController
import com.dorlalin.App
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

/**
 * Fields are filled by App.appDelegate.inject in onCreate, so they must not be read before
 * onCreate runs.
 */
class ShakeDetectionBugReportFragment : Fragment() {

    @Inject
    lateinit var dependencies: JsDownloader

    private lateinit var scope: CoroutineScope
    private lateinit var navigator : ServiceController



    @SuppressLint("UnsafeRepeatOnLifecycleDetector")
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // Injection runs after super.onCreate. Reading the lateinit dependencies before this line
        // throws UninitializedPropertyAccessException.
        App.AppHelpers.getInjector().injectShakeDetectionBugReport(this)

    }



    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }
}
