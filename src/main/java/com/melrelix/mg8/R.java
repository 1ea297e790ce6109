package com.melrelix.mg8;

public final class R {
	private R() {
	}

}
