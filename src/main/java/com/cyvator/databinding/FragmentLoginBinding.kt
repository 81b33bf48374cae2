/*
 * Drives the sign-in layout through properties: assigning one updates its view at once. The host
 * in navigationHost receives the button and link clicks, and the email field is both written and
 * read back through email.
 */
package com.cyvator.databinding

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.cyvator.R
import login.LoginNavigationHost

/** Binding of layout/fragment_login; the email field is bound both ways. */
class FragmentLoginBinding(root: View) : ViewsBinding(root) {
    val contentView: View = root
    val emailEditText: EditText = root.findViewById(R.id.email_edit_text)!!
    val passwordEditText: EditText = root.findViewById(R.id.password_edit_text)!!
    private val studioNameView: TextView = root.findViewById(R.id.studio_name)!!
    private val submitButton: View = root.findViewById(R.id.submit)!!
    private val forgotPassword: View = root.findViewById(R.id.forgot_password)!!
    private val progress: View = root.findViewById(R.id.progress)!!

    /**
     * Each assignment replaces all three click listeners; they call the value captured here, so
     * null makes the clicks do nothing.
     */
    var navigationHost: LoginNavigationHost? = null
        set(value) {
            field = value
            submitButton.setOnClickListener { value?.submit() }
            studioNameView.setOnClickListener { value?.onStudioSelectionClicked() }
            forgotPassword.setOnClickListener { value?.onForgotPasswordClicked() }
        }

    var studioName: String? = null
        set(value) {
            field = value
            studioNameView.text = value
        }

    var email: String
        get() = emailEditText.text.toString().trim()
        set(value) = emailEditText.setText(value)

    /**
     * The initial false does not run the setter, so the progress view keeps its layout visibility
     * until the first assignment.
     */
    var isLoading: Boolean = false
        set(value) {
            field = value
            progress.visibility = if (value) View.VISIBLE else View.GONE
        }

    var submitEnabled: Boolean = false
        set(value) {
            field = value
            submitButton.isEnabled = value
        }
}
