/*
 * Adapts the on.a_2 interface to a queue: each logging call wraps some of its arguments in a new
 * pn.c_2 event and appends it to the queue given at construction. Logging calls go through
 * enqueue, which casts owner to qn.c_2 and queue to Queue, and getName casts loggerName to String.
 * These methods therefore work only on an object built with the first constructor; the other two
 * store views or a descriptor in the same fields.
 */
package app.resolve

import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import kk.i_2
import org.pcap4j.packet.IllegalRawDataException
import java.util.Queue

class QueueingLogger : on.a_2 {
    val loggerName: Any?
    val owner: Any?
    val queue: Any?

    constructor(logger: qn.c_2, queue: Queue<*>?) {
        this.owner = logger
        this.loggerName = logger.b
        this.queue = queue
    }

    constructor(frame: FrameLayout?, recyclerView: RecyclerView?, progressBar: ProgressBar?) {
        this.loggerName = frame
        this.owner = recyclerView
        this.queue = progressBar
    }

    constructor(classifierDescriptor: i_2, arguments: List<*>, outer: QueueingLogger?) {
        this.loggerName = classifierDescriptor
        this.owner = arguments
        this.queue = outer
    }

    /**
     * The event's a field gets the owner and its b field the argument array as given, possibly
     * null. Events are appended with Queue.add, which throws on a full capacity-restricted queue.
     */
    fun enqueue(args: Array<out Any?>?) {
        val logEvent = pn.c_2()
        val timestamp = System.currentTimeMillis()
        logEvent.a = this.owner as qn.c_2
        logEvent.b = args
        Thread.currentThread().getName()
        @Suppress("UNCHECKED_CAST")
        val events = this.queue as Queue<Any>
        events.add(logEvent)
    }

    /**
     * The message and the exception are queued as the event's args.
     */
    override fun a(message: String?, exception: Exception?) {
        val level = pn.a_2.ERROR
        enqueue(arrayOf(message, exception))
    }

    /**
     * The message is not kept: the event is queued with null args, as in f, g and j.
     */
    override fun b(message: String?) {
        val level = pn.a_2.ERROR
        enqueue(null)
    }

    override fun c(vararg args: Any?) {
        val level = pn.a_2.ERROR
        enqueue(args)
    }

    override fun d(format: String?, arg: Any?) {
        val level = pn.a_2.ERROR
        enqueue(arrayOf(format, arg))
    }

    /**
     * The format is dropped; only arg1 and arg2 are queued.
     */
    override fun e(arg1: Any?, format: String?, arg2: Any?) {
        val level = pn.a_2.ERROR
        enqueue(arrayOf(arg1, arg2))
    }

    override fun f(message: String?) {
        val level = pn.a_2.ERROR
        enqueue(null)
    }

    override fun g(message: String?) {
        val level = pn.a_2.ERROR
        enqueue(null)
    }

    override fun getName(): String {
        return this.loggerName as String
    }

    /**
     * Only the varargs are queued, without the format.
     */
    override fun h(format: String?, vararg args: Any?) {
        val level = pn.a_2.ERROR
        enqueue(args)
    }

    override fun i(vararg args: Any?) {
        val level = pn.a_2.ERROR
        enqueue(args)
    }

    override fun j(exception: IllegalRawDataException?) {
        val level = pn.a_2.ERROR
        enqueue(null)
    }

    /**
     * The message is wrapped in a one-element array.
     */
    override fun warn(message: Any?) {
        val level = pn.a_2.ERROR
        enqueue(arrayOf(message))
    }
}
