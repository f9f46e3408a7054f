/*
 * Lets only the first call to D or c succeed by atomically moving _decision from 0 to 2. Later
 * calls see 2 and throw IllegalStateException, and the value argument is never used.
 */
package com.google.android.gms.compat

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

class ResumeGuard<T> : hk0<T>() {
  @Volatile
  private var _decision: Int = 0

  override fun D(value: Any?) {
    var bl = false
    while (true) {
      val decision = this._decision
      bl = false
      if (decision != 0) {
        if (decision != 1) {
          throw IllegalStateException("Already resumed".toString())
        }
        break
      }
      // A failed compareAndSet means another thread changed _decision, so the loop re-reads it.
      if (decisionUpdater.compareAndSet(this, 0, 2)) {
        bl = true
        break
      }
    }
    // Reached only when _decision was found to be 1.
    if (!bl) {
      ViewFinder.fail()
      throw NullPointerException()
    }
  }

  override fun c(value: Any?) {
    D(value)
  }

  companion object {
    @JvmField
    val decisionUpdater: AtomicIntegerFieldUpdater<ResumeGuard<*>> =
      AtomicIntegerFieldUpdater.newUpdater(ResumeGuard::class.java, "_decision")
  }
}
