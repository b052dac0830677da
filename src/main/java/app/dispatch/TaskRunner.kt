package app.dispatch

import android.content.Context
import app.flipper.FlipperUtil
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 * The builder and the thread pool are both lazy, so constructing a runner does no work until the
 * first use of either.
 */
class TaskRunner(context: Context, private val flipperUtil: FlipperUtil) {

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

    suspend fun execute(): Nothing = withContext(scope) {
        TODO()
    }

    enum class ExecutionMode {
        SEQUENTIAL,
        PARALLEL,
        AUTO
    }

    suspend fun runWithMode(name: String, mode: ExecutionMode = ExecutionMode.SEQUENTIAL): Nothing = when (mode) {
        ExecutionMode.SEQUENTIAL -> execute()
        ExecutionMode.PARALLEL -> execute()
        ExecutionMode.AUTO -> execute()
    }
}
