/*
 * Loads and saves a ConfigData through one private preferences file. Each flag is stored as a
 * boolean key: CAT1 to CAT5 for the category array and AUTOUPDATE for auto-update. Keys that were
 * never saved read back as true, which matches the ConfigData defaults. The editor is created once
 * in the constructor and reused by every save.
 */
package com.zenrorio.droidwidget.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * コンフィグユーティリティ
 */
public class ConfigUtil implements IConfigUtil
{
	private static final String TAG = "ConfigUtil.java";

	/**
	 * プリファレンスファイル名
	 */
	private static final String PREFERENCE_FILE_NAME = "droidWdigetConfig";
	
	/**
	 * コンフィグデータオブジェクト
	 */
	private ConfigData configData = new ConfigData();

	/**
	 * プリファレンスオブジェクト
	 */
	private SharedPreferences settings;

	/**
	 * プリファレンス編集オブジェクト
	 */
	private SharedPreferences.Editor editor;
	
	/**
	 * コンストラクタ
	 * 
	 * @param context
	 *            Context
	 */
	public ConfigUtil(Context context) 
	{

		// The file is opened once per instance, so all reads in getAllConfig go to the same
		// preferences object.
		this.settings = context.getSharedPreferences(PREFERENCE_FILE_NAME,
				Context.MODE_PRIVATE);

		// One editor is kept for the object's lifetime; each saveAllConfig stages its puts on it
		// before committing.
		this.editor = settings.edit();

	}

	@Override
	public ConfigData getAllConfig() 
	{
		// Indexes 0 to 4 map to keys CAT1 to CAT5; a missing key yields true, so on a fresh
		// install every category is enabled.
		configData.CategoryArray[0] = settings.getBoolean("CAT1", true);
		configData.CategoryArray[1] = settings.getBoolean("CAT2", true);
		configData.CategoryArray[2] = settings.getBoolean("CAT3", true);
		configData.CategoryArray[3] = settings.getBoolean("CAT4", true);
		configData.CategoryArray[4] = settings.getBoolean("CAT5", true);
		configData.AutoUpdate = settings.getBoolean("AUTOUPDATE", true);
		// The same held ConfigData instance is filled and returned on every call, so earlier
		// callers see later reloads.
		return this.configData;
	}

	@Override
	public Boolean saveAllConfig(ConfigData configData) 
	{
		// The array needs at least five entries, and each Boolean is unboxed, so a null element
		// throws before anything is committed.
		this.editor.putBoolean("CAT1", configData.CategoryArray[0]);
		this.editor.putBoolean("CAT2", configData.CategoryArray[1]);
		this.editor.putBoolean("CAT3", configData.CategoryArray[2]);
		this.editor.putBoolean("CAT4", configData.CategoryArray[3]);
		this.editor.putBoolean("CAT5", configData.CategoryArray[4]);
		
		this.editor.putBoolean("AUTOUPDATE", configData.AutoUpdate);
		// commit writes synchronously, so the values are on disk when this method returns.
		this.editor.commit();
		return null;
	}
	
}
