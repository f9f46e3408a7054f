/*
 * Walks a view subtree in the order given by the view-tree sequence and, for each view, runs every
 * callback stored in its pooling-listener tag. The tag ids for the listener holder and for the
 * pooling-container flag are exposed as fields.
 */
package com.google.android.gms.compat

import android.view.View

object PoolingContainerUtils {

    // Walks the view and all of its descendants and releases their pooling-container listeners.
    @JvmStatic
    fun updatePoolingContainers(view: View) {
        val viewsBlock: ContinuationBlock = ViewTreeSequenceBlock(view, null)
        val iterator = SequenceIterator<View>()
        iterator.nextStep = viewsBlock.create(iterator, iterator)
        while (iterator.hasNext()) {
            val child = iterator.next()
            val tagKey = POOLING_LISTENER_TAG
            var listenerHolder = child.getTag(tagKey) as CallbackList?
            if (listenerHolder == null) {
                listenerHolder = CallbackList()
                child.setTag(tagKey, listenerHolder)
            }
            listenerHolder.invokeAll()
        }
    }

    @JvmField
    val POOLING_LISTENER_TAG = PoolingContainerIds.pooling_container_listener_holder_tag

    @JvmField
    val IS_POOLING_CONTAINER_TAG = PoolingContainerIds.is_pooling_container_tag
}
