package app.dispatch

import android.content.Context
import app.flipper.FlipperUtil
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import java.io.File

/**
 * The builder and the thread pool are both lazy, so constructing a runner does no work until the
 * first use of either.
 */
class TaskRunner(private val context: Context, private val flipperUtil: FlipperUtil) {

    /**
     * Built once, on first access; every later use shares this instance and its configuration.
     */
    private val api by lazy {
            OkHttpClient.Builder().apply {
                val httpLoggingInterceptor = HttpLoggingInterceptor()
                httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
                addInterceptor(httpLoggingInterceptor)
                retryOnConnectionFailure(true)
                // One unit is shared by the three calls that follow, so all of their values are in
                // seconds.
                val unit = TimeUnit.SECONDS
                connectTimeout(30, unit)
                readTimeout(30, unit)
                writeTimeout(30, unit)
                flipperUtil.addContainer(this)
            }.build()
    }

    /**
     * Ten worker threads, created only when a suspend call first needs the dispatcher.
     */
    private val scope by lazy {
        Executors.newFixedThreadPool(10).asCoroutineDispatcher()
    }

    /**
     * Downloads [url] into [file] (its folders made first): true once the whole body is written,
     * false on an unsuccessful answer or any failure of the request or the write.
     */
    suspend fun execute(url: String, file: File): Boolean = withContext(scope) {
        try {
            api.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) return@use false
                file.parentFile?.mkdirs()
                file.outputStream().use { response.body!!.byteStream().copyTo(it) }
                true
            }
        } catch (e: Exception) {
            false
        }
    }

    enum class ExecutionMode {
        SEQUENTIAL,
        PARALLEL,
        AUTO
    }

    /**
     * Downloads [url] into filesDir/<name>/media/<fileName>, where the archive of the service [name]
     * reads its media back (fileName may name a folder first, such as the post's id).
     */
    suspend fun runWithMode(name: String, mode: ExecutionMode = ExecutionMode.SEQUENTIAL, url: String, fileName: String): Boolean = when (mode) {
        ExecutionMode.SEQUENTIAL -> execute(url, File(context.filesDir, "$name/media/$fileName"))
        ExecutionMode.PARALLEL -> execute(url, File(context.filesDir, "$name/media/$fileName"))
        ExecutionMode.AUTO -> execute(url, File(context.filesDir, "$name/media/$fileName"))
    }
}
