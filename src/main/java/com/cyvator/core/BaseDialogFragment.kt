package com.cyvator.core

import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment

/** The app's dialogs: a dialog that shows [layoutId]. */
open class BaseDialogFragment(@LayoutRes layoutId: Int = 0) : DialogFragment(layoutId)
