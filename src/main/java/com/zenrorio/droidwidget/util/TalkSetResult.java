/*
 * Carries a lookup outcome: result is true only when talkSet holds a found talk.
 */
package com.zenrorio.droidwidget.util;

public class TalkSetResult 
{
	/**
	 * 取得結果
	 */
	public Boolean result;

	/**
	 * トークセット
	 */
	public TalkSet talkSet;
}
