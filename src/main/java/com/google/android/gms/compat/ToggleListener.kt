/*
 * Declares callbacks for finishing, resetting, enabling, showing and displaying a message.
 */
package com.google.android.gms.compat

public interface ToggleListener {
  fun onFinish()

  fun reset()

  fun setEnabled(enabled: Boolean)

  fun setVisible(visible: Boolean)

  fun showMessage(message: String)
}
