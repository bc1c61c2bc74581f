package com.zenrorio.droidwidget.util;

import android.content.Context;

public class TalkSetHelper {
	private static final String TAG = "TalkSetHelper.java";

	/**
	 * コンテキスト
	 */
	private Context _context;

	/**
	 * コンフィグデータ
	 */
	private ConfigData configData;

	/**
	 * TalkSetユーティリティ
	 */
	private TalkSetOperation talkSetUtil;

	/**
	 * コンストラクタ
	 * 
	 * @param context
	 *            Context
	 */
	public TalkSetHelper(Context context) {
		// Context取得
		_context = context;
		// ユーティリティクラス生成
		ConfigUtil configUtil = new ConfigUtil(context);
		//　コンフィグ取得
		configData = configUtil.getAllConfig();
	}

	/**
	 * 初期化処理
	 * 
	 * @param なし
	 * 
	 * @return なし
	 */
	public void init() {
		// Must run before getTalk, getCountOfTalkSet, checkInternetUpdate or checkInitialUp, which
		// all use talkSetUtil.
		talkSetUtil = new TalkSetOperation(_context, selectCategory());
	}

	/**
	 * トークを選択して取得
	 * 
	 * @param なし
	 * 
	 * @return トーク(見つからない場合はnull)
	 */
	public String getTalk() {
		// Index計算
		int talkNo = selectTalkNo();
		// Talkセット取得
		TalkSetResult result = talkSetUtil.getTalk(talkNo);
		//　今回のトークを返す
		return result.result ? result.talkSet.talk : null;
	}

	/**
	 * カテゴリーを選択する
	 * 
	 * @param なし
	 * 
	 * @return カテゴリNo
	 */
	private int selectCategory() {
		// カテゴリ生成
		int category = Random_math.random_len(SystemDefine.CATEGORY_NO, 1);
		// After 20 failed draws the default category is used, so all categories disabled never
		// loops forever.
		int count = 0;
		// カテゴリがありかチェックするメソッド
		while (!checkCategory(category)) {
			// カテゴリが無効だった場合は再度ランダム値を取得
			category = Random_math.random_len(SystemDefine.CATEGORY_NO, 1);
			count++;
			// 無限ループ対策 とりあえずOverした場合はDefault値
			if (count >= 20) {
				category = SystemDefine.DEFAULT_CATEGORY_NO;
				break;
			}
		}
		return category;
	}


	/**
	 * キャラクター画像を選択する
	 * 
	 * @param なし
	 * 
	 * @return int 画像Resource
	 */
	public int getCharacterImg() {
		// 画像選択
		DebugUtil.logs.d(TAG, "MAX_IMAGE_INDEX = " + SystemDefine.MAX_IMAGE_INDEX);
	
		int res = Random_math.random_len(SystemDefine.MAX_IMAGE_INDEX, 0);
		DebugUtil.logs.d(TAG, "res = " + res);
		// Index 0..MAX_IMAGE_INDEX is always in bounds.
		return SystemDefine.IMAGES[res];
	}
	

	/**
	 * TalkNoを選択する
	 * 
	 * @param なし
	 * 
	 * @return トークNo
	 */
	private int selectTalkNo() {
		int talkSetCount = talkSetUtil.getTalkCount();
		// トークNo生成
		return Random_math.random_len(talkSetCount, 1);
	}
	
	
	public int getCountOfTalkSet(){
		return talkSetUtil.getTalkCount();
	}
	

	/**
	 * 使用可能カテゴリーかどうかをチェック
	 * 
	 * @param category
	 *            生カテゴリ
	 * 
	 * @return 使用可否
	 */
	private Boolean checkCategory(final int category) {
		// Categories are 1-based; the config array is 0-based.
		return configData.CategoryArray[(category - 1)];
	}

	
	/**
	 * インターネット上のデータベースの更新チェック
	 * 
	 * @param なし
	 * 
	 * @return Boolean 実行結果
	 */ 
	public Boolean checkInternetUpdate(){
		// 結果
		Boolean result = false;
		// コンフィグチェック
		if(!configData.AutoUpdate){
			DebugUtil.logs.d(TAG, "checkInternetUpdate AutoUpdate flag = false");
			return false;
		}
		//　日付を保有日付を取得
		Long regData = talkSetUtil.getMetaDate();
		//　現在日時取得
		Long currentDate = TimeManager.getCurrentTime();
		
		// Meta date 0 before any commit makes the difference huge, so a first run always reports
		// an update is due.
		Long expire = currentDate - regData;
	
		//　保有日付と現在日付の差分取り出す
		DebugUtil.logs.d(TAG, "checkInternetUpdate regData = " + regData);
		DebugUtil.logs.d(TAG, "checkInternetUpdate currentDate = " + currentDate);
		DebugUtil.logs.d(TAG, "checkInternetUpdate expire " + expire);
		DebugUtil.logs.d(TAG, "checkInternetUpdate expire period = " + SystemDefine.UPDATE_INTERVAL);


		//　日付差分を既定の期間と比較してtrue falseで返す
		if(expire >= SystemDefine.UPDATE_INTERVAL){
			DebugUtil.logs.d(TAG, "checkInternetUpdate result is true");
			result = true;
		}else{
			DebugUtil.logs.d(TAG, "checkInternetUpdate result is false");
		}
		return result;
	}
	
	/**
	 * 初回起動判定
	 * 
	 * @param なし
	 * 
	 * @return Boolean 実行結果
	 */ 
	public Boolean checkInitialUp(){
		Boolean result = false;
		Long regData = talkSetUtil.getMetaDate();
		// 0 is the default returned when no talk set has ever been committed.
		if(regData == 0){
			result = true;
		}else{
			result = false;
		}
		return result;
	}


}
