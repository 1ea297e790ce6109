// Replaces io.runtime.mcumgr.transfer.TransferController of the mcumgr library (not served): the
// handle of a running upload (the app only keeps it).
package io.runtime.mcumgr.transfer;

/**
 * Has no pause, resume or cancel, unlike the library's controller.
 */
public class TransferController {
}
