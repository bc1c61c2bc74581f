package com.zenrorio.droidwidget.util;

import android.content.Context;

import com.zenrorio.droidwidget.talksetDatabase.talksetData;

import java.util.ArrayList;

public class RegistTalkSet
{
	/**
	 * コンテキスト
	 */
	private Context context = null;

	/**
	 * コンストラクタ
	 * 
	 * @param context
	 *            Context
	 */
	public RegistTalkSet(Context context) 
	{
		this.context = context;
	}

	/**
	 * Localからのトークセットの登録
	 * 
	 * @param category カテゴリNo
	 */
	public void registDatabaseFromLocal(final int category) 
	{
		// トークセット作成
		TalkSetOperation talkSetUtil = new TalkSetOperation(context, category);
		// 登録用トークセット
		TalkSet talkSet = new TalkSet();
		int no = 0;
		// Category is 1-based; category 0 or above the array size throws.
		for (String talk : talksetData.talkSets[category - 1]) {
			no++;
			// One TalkSet object is reused; saveTalk copies its fields into the editor on each
			// call.
			talkSet.talkNo = no;
			talkSet.talk = talk;
			talkSetUtil.saveTalk(talkSet);
		}
		// Single commit after the loop, so all talks are written together and the meta date is
		// refreshed.
		talkSetUtil.dataCommit();
	}

	/**
	 * Globalからのトークセットの登録
	 * 
	 * @param category カテゴリNo
	 * 
	 * @param no インデックス
	 * 
	 * @param talk トーク
	 */
	public void registDatabaseFromGlobal(final int category, final int no, final String talk) 
	{
		// トークセット作成
		TalkSetOperation talkSetUtil = new TalkSetOperation(context, category);
		// 登録用トークセット
		TalkSet talkSet = new TalkSet();
		talkSet.talkNo = no;
		talkSet.talk = talk;
		talkSetUtil.saveTalk(talkSet);
		talkSetUtil.dataCommit();
	}

	/**
	 * Globalからのトークセットの登録
	 * 
	 * @param category カテゴリNo
	 * 
	 * @param talk トーク
	 *            
	 * @return なし
	 */
	public void registDatabaseFromGlobal(final int category, final String talk) 
	{
		// トークセット作成
		TalkSetOperation talkSetUtil = new TalkSetOperation(context, category);
		// 登録用トークセット
		TalkSet talkSet = new TalkSet();
		// 最後尾を取得
		int no = talkSetUtil.getTalkCount();
		// Appends after the current key count; gaps in numbering would make this overwrite an
		// existing talk.
		no++;
		talkSet.talkNo = no;
		talkSet.talk = talk;
		talkSetUtil.saveTalk(talkSet);
		talkSetUtil.dataCommit();
	}

	/**
	 * Globalからのトークセットの登録
	 * 
	 * @param category カテゴリNo
	 * 
	 * @param talksets ArrayList
	 *            
	 * @return なし
	 */
	public void registDatabaseFromGlobal(final int category, final ArrayList<String> talksets) 
	{
		// トークセット作成
		TalkSetOperation talkSetUtil = new TalkSetOperation(context, category);
		// 登録用トークセット
		TalkSet talkSet = new TalkSet();
		// Localトークセットの件数の後ろから番号を振る
		int no = talksetData.talkSets[category - 1].length;
		for (String talk : talksets) {
			no++;
			talkSet.talkNo = no;
			talkSet.talk = talk;
			talkSetUtil.saveTalk(talkSet);
		}
		talkSetUtil.dataCommit();
	}
}
