package validation

/** A code as the server mails it: six digits. */
class CodeValidator {
    fun isValid(code: String): Boolean = CODE.matches(code.trim())

    private companion object {
        val CODE = Regex("\\d{6}")
    }
}
