// Replaces io.runtime.mcumgr.dfu.mcuboot.FirmwareUpgradeManager of the mcumgr library (not
// served): the app uses only its Mode names.
package io.runtime.mcumgr.dfu.mcuboot;

public class FirmwareUpgradeManager {

    public enum Mode {
        TEST_AND_CONFIRM, TEST_ONLY, CONFIRM_ONLY, NONE
    }
}
