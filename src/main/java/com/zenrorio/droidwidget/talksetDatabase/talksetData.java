package com.zenrorio.droidwidget.talksetDatabase;

/**
 * 内蔵トークセット
 */
public class talksetData
{
	/**
	 * Built-in talks, index 0 meaning category 1. Downloaded talks are numbered after them.
	 */
	public static final String[][] talkSets = {
		{
			"Good morning! Did you sleep well?",
			"Hello! Nice to see you again.",
			"Good night. See you tomorrow.",
		},
		{
			"It looks like rain today. Take an umbrella.",
			"What a sunny day!",
			"It is getting cold. Keep warm.",
		},
		{
			"I am getting hungry.",
			"Have you had lunch yet?",
			"A cup of tea sounds nice.",
		},
		{
			"Let's do our best today!",
			"Time for a short break.",
			"Well done. You worked hard today.",
		},
		{
			"Tap me to change the settings.",
			"I am always here on your home screen.",
			"What shall we talk about?",
		},
	};
}
