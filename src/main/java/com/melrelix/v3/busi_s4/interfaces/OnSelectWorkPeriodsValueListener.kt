/*
 * Receives four selected numbers of one numeric type, presumably a time-period choice.
 */
package com.melrelix.v3.busi_s4.interfaces

/**
 *
 * @Description      模块设备选择所需要的时间段的监听器
 *
 */
fun interface OnSelectWorkPeriodsValueListener<T : Number> {
    fun onSelectValue(option1: T, option2: T, option3: T, option4: T)
}
