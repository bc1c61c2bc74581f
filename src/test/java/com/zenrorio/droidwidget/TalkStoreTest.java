/*
 * Robolectric tests of RegistTalkSet writing talks and TalkSetOperation reading them back per
 * category by a 1-based number. Bulk local registration stores a category's built-in talks. A
 * global registration without a number appends after the last talk, and one with a number stores
 * at that number.
 */
package com.zenrorio.droidwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.zenrorio.droidwidget.talksetDatabase.talksetData;
import com.zenrorio.droidwidget.util.RegistTalkSet;
import com.zenrorio.droidwidget.util.TalkSetOperation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TalkStoreTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void talksAreRegisteredInBulkOrOneAtATimeAndReadBackByNumber() {
		RegistTalkSet register = new RegistTalkSet(app);
		register.registDatabaseFromLocal(2);
		register.registDatabaseFromGlobal(2, "after the last");
		register.registDatabaseFromGlobal(2, 10, "at ten");

		TalkSetOperation store = new TalkSetOperation(app, 2);
		int builtIn = talksetData.talkSets[1].length;
		assertEquals(talksetData.talkSets[1][builtIn - 1], store.getTalk(builtIn).talkSet.talk);
		assertEquals("after the last", store.getTalk(builtIn + 1).talkSet.talk);
		assertEquals("at ten", store.getTalk(10).talkSet.talk);
		// The count is rows, not the highest number: three built-in talks plus 4 and 10 give 5,
		// which is builtIn + 2.
		assertEquals(builtIn + 2, store.getTalkCount());
	}

	@Test
	public void aTalkNumberNotStoredReadsAsNotFound() {
		new RegistTalkSet(app).registDatabaseFromLocal(1);
		TalkSetOperation store = new TalkSetOperation(app, 1);
		// With three built-in talks, number 4 was never stored, so result is false.
		assertFalse(store.getTalk(talksetData.talkSets[0].length + 1).result);
	}
}
