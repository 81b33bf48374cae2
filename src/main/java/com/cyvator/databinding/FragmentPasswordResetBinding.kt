/*
 * Binds the password-reset layout; isLoading and resetMessage each store their value and then
 * redraw the screen from both, so they can be set in any order.
 */
package com.cyvator.databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.cyvator.R
import com.cyvator.auth.PasswordResetFragment

/** Binding of layout/fragment_password_reset: shows the error, or that the mail was sent. */
class FragmentPasswordResetBinding(root: View) : ViewsBinding(root) {
    private val progress: View = root.findViewById(R.id.progress)!!
    private val message: TextView = root.findViewById(R.id.message)!!
    private val submit: Button = root.findViewById(R.id.submit)!!

    var navigationHost: PasswordResetFragment? = null
        set(value) {
            field = value
            submit.setOnClickListener { value?.submit() }
        }

    var isLoading: Boolean = false
        set(value) {
            field = value
            show()
        }

    var resetMessage: String? = null
        set(value) {
            field = value
            show()
        }

    private fun show() {
        progress.visibility = if (isLoading) View.VISIBLE else View.GONE
        // An error message wins; without one the text follows loading, e.g. isLoading false and
        // resetMessage null shows reset_sent with a Done button.
        message.text = resetMessage ?: root.resources.getString(if (isLoading) R.string.reset_sending else R.string.reset_sent)
        submit.setText(if (resetMessage == null) R.string.done else R.string.try_again)
        // Submit stays disabled while a request is in flight.
        submit.isEnabled = !isLoading
    }
}
