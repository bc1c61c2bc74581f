package com.zenrorio.droidwidget.util;

public interface IConfigUtil 
{

	/**
	 * configを取得する
	 * 
	 * @param なし
	 * @return ConfigData
	 */
	public ConfigData getAllConfig();
	
	/**
	 * configを保存する
	 * 
	 * @param configData
	 *            コンフィグデータ
	 * @return Boolean
	 */
	public Boolean saveAllConfig(final ConfigData configData);
}
