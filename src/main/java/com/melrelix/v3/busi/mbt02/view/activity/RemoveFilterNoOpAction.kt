/*
 * Action that does nothing when invoked and simply returns Unit.
 */
package com.melrelix.v3.busi.mbt02.view.activity

internal object RemoveFilterNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
