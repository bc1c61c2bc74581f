/*
 * Stores talk strings for one category in a preferences file named Category_ plus the category
 * number. Each talk is held under key talk_<talkNo>. A shared meta file keeps the time of the last
 * commit. saveTalk only stages values; dataCommit must follow to persist them, and it also stamps
 * the meta date that getMetaDate reads back.
 */
package com.zenrorio.droidwidget.util;

import android.content.Context;
import android.content.SharedPreferences;

public class TalkSetOperation implements ITalkSetUtil {
	private static final String TAG = "TalkSetOperation.java";

	/**
	 * プリファレンスファイル名
	 */
	private String PREFERENCE_NAME = "Category_";

	/**
	 * メタデータプリファレンスファイル名
	 */
	private String META_PREFERENCE_NAME = "meta";

	/**
	 * プリファレンスオブジェクト
	 */
	private SharedPreferences settings;

	/**
	 * プリファレンス編集オブジェクト
	 */
	private SharedPreferences.Editor editor;

	/**
	 * メタデータプリファレンスオブジェクト
	 */
	private SharedPreferences msettings;

	/**
	 * メタデータプリファレンス編集オブジェクト
	 */
	private SharedPreferences.Editor meditor;

	/**
	 * コンストラクタ
	 * 
	 * @param context
	 *            Context
	 * @param category
	 *            カテゴリNo
	 */
	public TalkSetOperation(Context context, Integer category) {
		// カテゴリを設定
		PREFERENCE_NAME += category.toString();
		// プリファレンスを取得
		this.settings = context.getSharedPreferences(PREFERENCE_NAME,
				Context.MODE_PRIVATE);

		// Talk writes pile up on this one editor until dataCommit calls commit.
		this.editor = settings.edit();

		// The meta file is shared by all categories, so a commit in any category updates the same
		// date.
		this.msettings = context.getSharedPreferences(META_PREFERENCE_NAME,
				Context.MODE_PRIVATE);

		this.meditor = msettings.edit();

	}

	@Override
	public TalkSetResult getTalk(int talkNo)
	{
		TalkSetResult response = new TalkSetResult();
		TalkSet talkSet = new TalkSet();
		// Keys are "talk_" + number, e.g. talk 3 is stored under talk_3.
		String keyName = "talk_" + talkNo;
		String defaultName = "NotFound";
		// 値があれば返す
		talkSet.talk = settings.getString(keyName, defaultName);
		talkSet.talkNo = talkNo;
		// 見つからなかった場合はresultをfalseにする
		if (talkSet.talk.equals(defaultName)) {
			response.result = false;
		} else {
			response.talkSet = talkSet;
			response.result = true;
		}
		return response;
	}

	@Override
	public void saveTalk(TalkSet request) {
		String keyName = "talk_" + request.talkNo;
		String value = request.talk;
		// The value is only staged on the editor; it is not readable through settings until
		// dataCommit.
		this.editor.putString(keyName, value);
	}

	@Override
	public Boolean dataCommit() {
		// The meta date is committed before the talk data, so it is set even if the talk commit
		// then returns false.
		setMetaData();
		return this.editor.commit();
	}

	@Override
	public int getTalkCount() {
		// Counts every key in the category file. With only talk_ keys written, numbered 1 to n,
		// this is also the highest talk number.
		return settings.getAll().size();
	}

	/**
	 * メタ情報を登録する
	 * 
	 * @param なし
	 * @return なし
	 */
	private void setMetaData() {
		String key = "date";
		Long info = TimeManager.getCurrentTime();
		this.meditor.putLong(key, info);
		this.meditor.commit();
	}

	@Override
	public Long getMetaDate() {
		// Returns 0 when no commit has ever happened, which is the first-launch signal.
		Long result = msettings.getLong("date", 0);
		DebugUtil.logs.d(TAG, "result = " + result);
		return result;
	}

}
