package com.zenrorio.droidwidget.util;

public interface ITalkSetUtil 
{

	/**
	 * トークNoからトークデータを取得する
	 * 
	 * @param talkNo
	 *            トークNo
	 * @return TalkSetResult
	 */
	public TalkSetResult getTalk(int talkNo);
	
	/**
	 * TalkSetを保存する
	 * 
	 * @param talkSet
	 *            トークデータ
	 * @return なし
	 */
	public void saveTalk(final TalkSet talkSet);

	/**
	 * SharedPreferencesにコミットする
	 * 
	 * @param なし
	 * @return 登録結果
	 */
	public Boolean dataCommit();

	/**
	 * トークDBのカウントを返す
	 * 
	 * @param なし
	 * @return トークDBのカウント
	 */
	public int getTalkCount();
	
	/**
	 * メタ情報を取得する
	 * 
	 * @param なし
	 * @return メタ情報
	 */
	public Long getMetaDate();
	
}
