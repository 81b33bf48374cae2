package com.cyvator.core

/** A screen that can close itself by navigating up. */
interface NavigationHost {
    fun navigateUp()
}
