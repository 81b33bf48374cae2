package com.cyvator.xpass.screens.errorAlert

/** Opens the error alert with a message. */
class XpassErrorAlertModel(val message: String)
