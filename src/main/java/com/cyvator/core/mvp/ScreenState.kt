/*
 * Four states a screen can be in: loading, error, showing data, or empty.
 */
package com.cyvator.core.mvp

enum class ScreenState {
    LOADING, ERROR, DATA, EMPTY
}
