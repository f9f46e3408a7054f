/*
 * Runs the wrapped block, and in a finally calls queue.release() even if the block throws;
 * toString lists the block's class and identity, the time and the queue.
 */
package com.google.android.gms.compat

class RunnableTask(@JvmField val block: Runnable, time: Long, queue: Releasable) :
    TimedRunnable(time, queue) {
    
    override fun run() {
        try {
            block.run()
        } finally {
            queue.release()
        }
    }
    
    override fun toString(): String {
        return StringBuilders.start("Task[").append(CompatUtils.getSimpleClassName(block))
            .append('@').append(CompatUtils.identityHex(block)).append(", ").append(time)
            .append(", ").append(queue).append(']').toString()
    }
    
}
