package com.cyvator.core

/** A screen with a toolbar: taps on its navigation (back) and action buttons. */
interface ScreenCallbacks {
    fun onToolbarNavigationClick()

    fun onToolbarActionClick()
}
