package com.melrelix.gateway.mwc03;

public final class R {
	private R(){

	}
}
