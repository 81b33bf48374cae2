package accounts

/** What the Xpass accounts screen is opened for: claiming an account. */
enum class AccountsMode { CLAIM }
