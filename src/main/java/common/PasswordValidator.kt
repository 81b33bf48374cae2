package common

/** A password the server takes: at least eight characters, not only spaces. */
class PasswordValidator {
    /**
     * Eight spaces are long enough but blank, so they fail; "abcd efg" passes.
     */
    fun validate(password: String): Boolean = password.length >= MIN_LENGTH && password.isNotBlank()

    private companion object {
        const val MIN_LENGTH = 8
    }
}
