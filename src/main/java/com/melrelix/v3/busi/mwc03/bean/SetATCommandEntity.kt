/*
 * Holds an AT-command set outcome: success flag and a nullable message.
 */
package com.melrelix.v3.busi.mwc03.bean

data class SetATCommandEntity(
        val result: Boolean,
        val message: String?
)
