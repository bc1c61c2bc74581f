package com.zenrorio.droidwidget.customView;

/**
 * AdViewのボタンイベント
 */
public interface DialogEventListener
{
	/**
	 * OKボタン
	 */
	public void onOkBtn();

	/**
	 * キャンセルボタン
	 */
	public void onCancelBtn();
}
