/*
 * List node for a job that reports itself always active with no node list; job must be assigned
 * before dispose or toString read it.
 */
package app.persona.remote

public abstract class AbstractJobNode : LinkedListNode(), DisposableHandle, IncompleteState {

    lateinit var job: JobSupport

    override fun isActive(): Boolean = true
    override fun nodeList(): NodeList? = null

    override fun dispose() {
        job.removeNode(this)
    }

    override fun toString(): String = "${DebugStrings.className(this)}@${DebugStrings.hexAddress(this)}[job@${DebugStrings.hexAddress(job)}]"
}
