/*
 * Two loyalty join bindings whose views are filled through setter methods rather than binding
 * variables. The join screen shows a titled offer, a status that alone decides whether the join
 * button works, and details that can be hidden. The verify-email screen shows the email and studio
 * and lets the member send or resend a code, enter it and verify it, with loading, error and
 * change options. Each click goes to the callbacks set last.
 */
package com.cyvator.databinding

import android.text.Spanned
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import com.cyvator.R
import presentation.JoinContent
import presentation.JoinStatus
import ui.JoinCallbacks
import ui.VerifyEmailCallbacks

/** Binding of layout/fragment_join_fendetra: what joining brings, and the join button. */
class FragmentJoinFendetraBinding(root: View) : ViewsBinding(root) {
    /**
     * Casts the root, so the layout's root must be a ScrollView or construction throws
     * ClassCastException.
     */
    val scrollView: ScrollView = root as ScrollView
    private val title: TextView = root.findViewById(R.id.joinTitle)!!
    private val status: TextView = root.findViewById(R.id.joinStatus)!!
    private val details: View = root.findViewById(R.id.joinDetails)!!
    private val join: Button = root.findViewById(R.id.joinButton)!!

    /**
     * A null callbacks object leaves the button clickable but doing nothing; a later call replaces
     * the listener.
     */
    fun setCallbacks(callbacks: JoinCallbacks?) = join.setOnClickListener { callbacks?.onJoinClick() }

    fun setContent(content: JoinContent) {
        // The brand name fills the title string's format argument.
        title.text = root.resources.getString(R.string.fendetra_join_title, content.brandName)
    }

    fun setStatus(joinStatus: JoinStatus) {
        // Only CAN_JOIN enables joining; every other status shows the sign-in-first text and
        // disables the button.
        status.setText(if (joinStatus == JoinStatus.CAN_JOIN) R.string.fendetra_join_can_join else R.string.fendetra_join_sign_in_first)
        join.isEnabled = joinStatus == JoinStatus.CAN_JOIN
    }

    fun setShowDetails(show: Boolean) {
        details.visibility = if (show) View.VISIBLE else View.GONE
    }
}

/**
 * Binding of layout/fragment_join_fendetra_verify_email: the email and studio, sending a code,
 * entering and checking it.
 */
class FragmentJoinFendetraVerifyEmailBinding(root: View) : ViewsBinding(root) {
    val codeEditText: EditText = root.findViewById(R.id.codeEditText)!!
    val footerTextView: TextView = root.findViewById(R.id.footerTextView)!!
    private val description: TextView = root.findViewById(R.id.verifyDescription)!!
    private val email: TextView = root.findViewById(R.id.verifyEmail)!!
    private val studioName: TextView = root.findViewById(R.id.studioName)!!
    private val studioAddress: TextView = root.findViewById(R.id.studioAddress)!!
    private val sendCode: Button = root.findViewById(R.id.sendCode)!!
    private val verify: Button = root.findViewById(R.id.verifyButton)!!
    private val error: TextView = root.findViewById(R.id.verifyError)!!
    private val progress: View = root.findViewById(R.id.progress)!!
    private val cancel: Button = root.findViewById(R.id.cancelButton)!!
    private val changeStudio: Button = root.findViewById(R.id.changeStudio)!!
    private val changeEmail: Button = root.findViewById(R.id.changeEmail)!!

    /**
     * Replaces all five listeners; send-code clicks go to onResendClick whether it is a first send
     * or a resend.
     */
    fun setCallbacks(callbacks: VerifyEmailCallbacks?) {
        sendCode.setOnClickListener { callbacks?.onResendClick() }
        verify.setOnClickListener { callbacks?.onVerifyClick() }
        cancel.setOnClickListener { callbacks?.cancel() }
        changeStudio.setOnClickListener { callbacks?.onChangeStudioClick() }
        changeEmail.setOnClickListener { callbacks?.onChangeEmailClick() }
    }

    fun setLoading(loading: Boolean) {
        progress.visibility = if (loading) View.VISIBLE else View.GONE
        // Only the send button is disabled while loading; verify follows setSubmitEnabled alone.
        sendCode.isEnabled = !loading
    }

    fun setEmail(value: String) {
        email.text = value
    }

    fun setStudioName(value: String) {
        studioName.text = value
    }

    fun setStudioAddress(value: String) {
        // Leading and trailing whitespace is dropped, e.g. an address ending in a newline shows
        // without it.
        studioAddress.text = value.trim()
    }

    /** Once a code went out, the button sends a new one. */
    fun setCanResend(canResend: Boolean) {
        // true labels the button as resend and false as send; the click goes to the same callback
        // either way.
        sendCode.setText(if (canResend) R.string.fendetra_resend_code else R.string.fendetra_send_code)
    }

    fun setError(message: String?) {
        error.text = message
        // Null and empty both hide the error view, so clearing needs no separate call.
        error.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setSubmitEnabled(enabled: Boolean) {
        verify.isEnabled = enabled
    }

    /** The code field shows once a code is on its way. */
    fun setCodeSent(sent: Boolean) {
        codeEditText.visibility = if (sent) View.VISIBLE else View.GONE
    }

    /**
     * Takes Spanned so that styled parts of the description keep their spans.
     */
    fun setDescription(text: Spanned) {
        description.text = text
    }
}
