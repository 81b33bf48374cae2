package com.cyvator.core.auth

/** A link into the Xpass section that the app was opened with, and the query parameters it carries. */
class XpassDeepLinkParams(val link: String, val params: Map<String, String>)
