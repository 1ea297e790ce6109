/*
 * Button action that closes the given CustomDialog as soon as it is clicked.
 */
package com.melrelix.gateway.mg7.view.activity

import com.kongzue.dialogx.dialogs.CustomDialog

/**
 * 点击后立刻dismiss
 */
val OK_BUTTON_DIMISS_ACTION = { runnable: CustomDialog ->
    kotlin.run {
        runnable.dismiss()
    }
}
