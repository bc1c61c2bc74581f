/*
 * Gathers fixed values for the widget: the update period, the category count and default, one
 * download URL per category, and the character image resources. UPDATE_INTERVAL is in
 * milliseconds: 5 × 24 × 3600 × 1000 = 432,000,000, or five days. URLS index 0 holds category 1,
 * so a category number n maps to URLS[n - 1].
 */
package com.zenrorio.droidwidget.util;

import com.zenrorio.droidwidget.R;

/**
 * MAX_IMAGE_INDEX follows IMAGES.length - 1, so with four images it is 3. Adding an image updates
 * the bound on its own.
 */
public class SystemDefine
{
	/**
	 * 更新間隔(5日周期)
	 */
	public static final int UPDATE_INTERVAL = 432000000;
	
	/**
	 * カテゴリ数
	 */
	public static final int CATEGORY_NO = 5;
	
	/**
	 * デフォルトカテゴリ
	 */
	public static final int DEFAULT_CATEGORY_NO = 5;
	
	/**
	 * カテゴリ文字列取得 
	 */
	public static final String URL_CAT1 = "http://talkdata.example/system/droidwidgetstrings_1.txt";
	public static final String URL_CAT2 = "http://talkdata.example/system/droidwidgetstrings_2.txt";
	public static final String URL_CAT3 = "http://talkdata.example/system/droidwidgetstrings_3.txt";
	public static final String URL_CAT4 = "http://talkdata.example/system/droidwidgetstrings_4.txt";
	public static final String URL_CAT5 = "http://talkdata.example/system/droidwidgetstrings_5.txt";
	
	/**
	 * URL配列
	 */
	public static final String[] URLS = {URL_CAT1,URL_CAT2,URL_CAT3,URL_CAT4,URL_CAT5};
	
	/**
	 * 画像リソース配列
	 */
	public static final int[] IMAGES = 
		{
			R.drawable.character,
			R.drawable.character2,
			R.drawable.character3,
			R.drawable.character4
		}; 
		
	/**
	 * 最大配列インデックス
	 */				
	public static final int MAX_IMAGE_INDEX = IMAGES.length - 1;
}
