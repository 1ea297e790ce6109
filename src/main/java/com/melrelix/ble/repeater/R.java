package com.melrelix.ble.repeater;

/** 资源文件类 */
public final class R {

	private R() {}

}
