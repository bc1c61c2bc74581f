/*
 * Holds the user's settings: five category on/off flags and an auto-update flag, all true by
 * default.
 */
package com.zenrorio.droidwidget.util;

public class ConfigData {
	
	/**
	 * カテゴリ配列
	 */
	public Boolean[] CategoryArray = {true,true,true,true,true};
	
	/**
	 * 自動更新
	 */
	public Boolean AutoUpdate = true;
	
}
