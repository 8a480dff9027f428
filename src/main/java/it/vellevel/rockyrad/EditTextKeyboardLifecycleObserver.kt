package it.vellevel.rockyrad

import android.widget.EditText
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Requests the keyboard to be shown when an EditText has focus and hides it on destroy
 * @param lifeCycle an instance of the lifecycle that describe the class
 * @param editText the editText that needs to be shown
 */
class EditTextKeyboardLifecycleObserver (private val lifeCycle: Lifecycle, private val editText: EditText)
    : DefaultLifecycleObserver {

    /**
     * Hides the keyboard when the owner is destroyed, so it does not stay open after the screen
     * goes.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        editText.hideKeyboard()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Waits 100 ms after each resume before requesting the keyboard. The call runs on the
        // view's UI thread.
        editText.postDelayed({
            editText.showKeyboard()
        },100)
    }
}
