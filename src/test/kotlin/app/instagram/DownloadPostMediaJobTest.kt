package app.instagram

import android.content.Context
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import app.dispatch.TaskRunner
import app.flipper.FlipperUtil
import app.period.ArchiveStorage
import app.period.DeletePeriod
import app.period.TimePeriod
import app.webview.WebViewWrapper
import com.dorlalin.core.entity.script.ResolveTrigger
import com.dorlalin.core.service.ServiceType
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import scripts.quiet
import standin.backend.BackendStandIn
import java.io.File

/** The archive downloads an Instagram post's picture to where the vault reads the archived post's picture. */
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class DownloadPostMediaJobTest {

    @Test
    fun aPostsPictureIsKeptWhereTheVaultReadsIt() {
        BackendStandIn.start()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val post = JSONObject().put("id", "42").put("display_resources", JSONArray().put(JSONObject()
            .put("src", "https://media.stand-in.example/instagram/lake-sunrise.png").put("config_width", 120).put("config_height", 120)))
        val task = InstagramArchiveTask(context, ArchiveStorage.PHONE, DeletePeriod(1, TimePeriod.MONTH), quiet(),
            ResolveTrigger.USER, ServiceType.INSTAGRAM, WebViewWrapper(WebView(context)), null)
        task.mediaDownloader = TaskRunner(context, FlipperUtil(context))

        val kept = runBlocking { DownloadPostMediaJob(InstagramArchiveTask.mediaOf(post), task, "42").execute(this) }
        // The post's own file, as the archive writes it once its media is kept.
        File(InstagramArchiveTask.archiveDir(context), "42.json").writeText(post.toString())

        assertEquals(true, kept)
        val picture = File(ArchivedDataLoader(context, ArchiveStorage.PHONE).load().single().display_resources!!.single().file!!)
        assertEquals("PNG", String(picture.readBytes(), 1, 3))
    }
}
