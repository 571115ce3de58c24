/*
 * Loads the text and task tables under a PlainMidlet activity built by Robolectric, then drives
 * Task's static state through setState, the began and end dialogs, NewData and the task list that
 * CopyLifeTaskToList writes to Game.CopyList.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.api.midlet.MIDlet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Task: states as the scripts, the dialogs and the task list change and read them. */
@RunWith(RobolectricTestRunner.class)
public class TaskTest
{
	@Before
	public void loadTasks()
	{
		Robolectric.buildActivity(android.api.midlet.PlainMidlet.class).setup();
		Text.LoadAllText();
		Task.LoadAllData();
	}

	@After
	public void clearMidlet()
	{
		// Cleared after each test so the next one starts from a new activity.
		MIDlet.Midlet = null;
	}

	@Test
	public void aStateChangeIsSeenByGetStateAndANewGameResetsIt()
	{
		assertEquals(0, Task.getState(0));
		Task.setState(0, 2);
		assertEquals(2, Task.getState(0));
		Task.NewData();
		assertEquals(0, Task.getState(0));
	}

	@Test
	public void theBeganAndEndDialogsMoveATaskOnAndTheListShowsTheOpenTasks()
	{
		// Nulled first so the assertions show the list was built by this call.
		Game.CopyList = null;
		Task.CopyLifeTaskToList();
		assertEquals(1, Game.CopyList.length);
		assertEquals(1, Game.CopyList[0]);

		assertEquals(3, Task.getBeganDalog(1).length);
		// Finishing task 1's began dialog sets state 2, shown as its name plus the state's text;
		// finishing the end dialog sets 4.
		Task.setBeganDalogOver(1);
		assertEquals(2, Task.getState(1));
		assertEquals("清剿城郊（进行中）", Task.getName(1) + Text.TaskState[Task.getState(1)]);
		Task.setEndDalogOver(1);
		assertEquals(4, Task.getState(1));

		// With no task open the list is null rather than empty.
		Task.setState(1, 0);
		Task.CopyLifeTaskToList();
		assertNull(Game.CopyList);
	}
}
