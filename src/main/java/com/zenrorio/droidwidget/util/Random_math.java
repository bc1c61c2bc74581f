package com.zenrorio.droidwidget.util;

import java.util.Random;

public class Random_math
{
	/**
	 * ランダム期間
	 * 
	 * @param len
	 *            最大値
	 * @param mlen
	 *            最小値
	 * @return 選択されたランダム値
	 */
	public static Integer random_len(final Integer len, final Integer mlen)
	{
		// Inclusive range mlen..len, e.g. (5,1) gives 1 to 5; if len < mlen the result can fall
		// outside both.
		Double res = Math.floor(Math.random() * (len - mlen + 1)) + mlen;
		return res.intValue();
	}

	/**
	 * ランダム確率
	 * 
	 * @param property
	 *            確率。1000段階指定
	 * @return Boolean 選択されたランダム値
	 */
	public static Boolean random_prob(final Integer property)
	{
		Boolean result = false;

		// Draws 1..1000, so property 0 never succeeds and property 1000 always does.
		Integer check = random_len(1000, 1);

		if (check <= property)
		{
			result = true;
		}

		return result;
	}

	/**
	 * ランダム値を生成します
	 * 
	 * @param seed
	 *            シード値
	 * @param range
	 *            値の範囲
	 * @return 選択されたランダム値
	 */
	public static Integer random_value(final Long seed,final Integer range)
    {
		Random rand = new Random();
		// Same seed always gives the same result; range must be positive or nextInt throws.
		rand.setSeed(seed + 42);
		Integer result = rand.nextInt(range);
		return result;
	}
}
