package com.cyvator.core

/** The root of the screens' callback interfaces. */
interface BaseListener
