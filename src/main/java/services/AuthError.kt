package services

/** A refusal by the server's sign-in, with its code. */
class AuthError(val code: String, message: String) : Exception(message) {
    /**
     * The values [code] is compared with, to tell one refusal from another.
     */
    companion object {
        const val INCORRECT_PASSWORD = "incorrect_password"
        const val UNKNOWN_MEMBER = "unknown_member"
        const val EMAIL_TAKEN = "email_taken"
        const val UNKNOWN_STUDIO = "unknown_studio"
    }
}
