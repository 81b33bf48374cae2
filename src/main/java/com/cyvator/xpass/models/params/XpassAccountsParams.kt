package com.cyvator.xpass.models.params

import accounts.AccountsMode
import com.cyvator.xpass.models.common.XpassAccountModel

/** Opens the Xpass accounts screen in [mode] for [account]. */
class XpassAccountsParamsModel(val mode: AccountsMode, val account: XpassAccountModel, val tempUserToken: String)
