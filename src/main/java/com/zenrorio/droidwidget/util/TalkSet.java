/*
 * Pairs one talk string with its number, the key it is stored under on this device.
 */
package com.zenrorio.droidwidget.util;

public class TalkSet 
{
	/**
	 * トークNo(自分の端末での番号)
	 */
	public int talkNo;

	/**
	 * トーク
	 */
	public String talk;
	
}
