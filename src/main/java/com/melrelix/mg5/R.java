package com.melrelix.mg5;

public final class R
{
	private R() {}

}
