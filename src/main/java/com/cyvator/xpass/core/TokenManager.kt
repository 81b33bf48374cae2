package com.cyvator.xpass.core

import services.XpassService
import util.SchedulersProvider

/**
 * What a screen that builds its own view model needs to reach the Xpass server on the member's
 * session: the service (which knows who is signed in) and the schedulers to call it on.
 */
class TokenManager(val xpassService: XpassService, val schedulers: SchedulersProvider)
