/*
 * A thread that parks forever. run waits on its own monitor in a loop, so any wakeup just waits
 * again, and only an interrupt makes it return and end.
 */
package app.util

/** The idle "GmsDynamite" thread whose context class loader getDynamiteClassLoader reads. */
class DynamiteLoaderThread(group: ThreadGroup, name: String) : Thread(group, name) {
    override fun run() {
        synchronized(this) {
            while (true) {
                try {
                    (this as Object).wait()
                } catch (e: InterruptedException) {
                    return
                }
            }
        }
    }
}
