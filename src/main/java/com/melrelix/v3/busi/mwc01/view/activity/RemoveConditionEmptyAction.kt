/*
 * Action that does nothing, for callers that need a () -> Unit.
 */
package com.melrelix.v3.busi.mwc01.view.activity

internal val RemoveConditionEmptyAction: () -> Unit = { }
