/*
 * Base sink that hands every write, flush, timeout and close call straight to the wrapped sink, so
 * a subclass overrides only the calls it wants to intercept.
 */
package app.persona.remote

import okio.Buffer
import okio.Sink
import okio.Timeout

import java.io.IOException

/** A sink which forwards calls to another. Useful for subclassing.  */
abstract class ForwardingSink(
    @get:JvmName("delegate")
    val delegate: Sink
) : Sink {
    @Throws(IOException::class)
    override fun write(source: Buffer, byteCount: Long) {
        delegate.write(source, byteCount)
    }

    @Throws(IOException::class)
    override fun flush() {
        delegate.flush()
    }

    override fun timeout(): Timeout {
        return delegate.timeout()
    }

    override fun close() {
        delegate.close()
    }

    override fun toString(): String {
        // The runtime class name is used, so a subclass MySink wrapping sink S prints as
        // MySink(S).
        return javaClass.simpleName + "(" + delegate + ")"
    }

    /**
     * The property getter is already named delegate on the JVM, so this function gets a different
     * JVM name to avoid a signature clash.
     */
    @JvmName("-deprecated_delegate")
    @Deprecated(
        message = "moved to val",
        replaceWith = ReplaceWith(expression = "delegate"),
        level = DeprecationLevel.ERROR
    )
    fun delegate(): Sink = delegate
}
