/*
 * Holds one shared Logs instance built with debugging off, plus a public preference debug flag.
 */
package com.zenrorio.droidwidget.util;

import com.zenrorio.util.Logs;

public class DebugUtil
{
	private static final Boolean DEBUG = false;
	public static final Boolean PREFERENCE_DEBUG = false;

	public static Logs logs = new Logs(DEBUG);
}
