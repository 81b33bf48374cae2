package items

import wrappers.AccountDetailAction

/** An account menu row: the entry and what a tap on it does. */
class AccountDetailItem(val action: AccountDetailAction, val onClick: (AccountDetailAction) -> Unit)
