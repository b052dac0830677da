package app.dispatch

import android.content.Context
import app.flipper.FlipperUtil
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * The builder and the thread pool are both lazy, so constructing a runner does no work until the
 * first use of either.
 */
class TaskRunner(context: Context, private val flipperUtil: FlipperUtil) {

    /**
     * Built once, on first access; every later use shares this instance and its configuration.
     */
    private val api by lazy {
        um.v_2(
            um.v_2.a_2().apply {
                val httpLoggingInterceptor = gn.a_2()
                httpLoggingInterceptor.c(gn.a_2.a_3.NONE)
                c.add(httpLoggingInterceptor)
                f = true
                // One unit is shared by the three calls that follow, so all of their values are in
                // seconds.
                val unit = TimeUnit.SECONDS
                a(unit)
                c(unit)
                b(unit)
                flipperUtil.addContainer(this)
            }
        )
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
