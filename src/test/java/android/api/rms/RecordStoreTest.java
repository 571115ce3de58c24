/*
 * Checks that a record store keeps its records across close and reopen, numbers them from 1, and
 * is gone after a delete. A PlainMidlet is set as the current MIDlet first, because the store
 * writes to that MIDlet's private storage.
 */
package android.api.rms;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.api.midlet.MIDlet;
import android.api.midlet.PlainMidlet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecordStoreTest
{

	@Before
	public void setUp()
	{
		MIDlet.Midlet = Robolectric.buildActivity(PlainMidlet.class).get();
	}

	@Test
	public void recordsSurviveReopenAndGoWithDelete() throws Exception
	{
		RecordStore rs = RecordStore.openRecordStore("save-ID=1", true);
		assertEquals(1, rs.addRecord(new byte[] { 1, 2, 3 }, 0, 3));
		// Copies only bytes 1 and 2 of the array, so record 2 holds {4, 5}.
		assertEquals(2, rs.addRecord(new byte[] { 9, 4, 5, 9 }, 1, 2));
		// Replaces record 1 with a single byte; its id stays 1 and the count stays 2.
		rs.setRecord(1, new byte[] { 7 }, 0, 1);
		rs.closeRecordStore();

		rs = RecordStore.openRecordStore("save-ID=1", false);
		assertEquals(2, rs.getNumRecords());
		assertArrayEquals(new byte[] { 7 }, rs.getRecord(1));
		assertArrayEquals(new byte[] { 4, 5 }, rs.getRecord(2));
		rs.closeRecordStore();

		RecordStore.deleteRecordStore("save-ID=1");
		try
		{
			RecordStore.openRecordStore("save-ID=1", false);
			// With create false, a deleted store must throw RecordStoreNotFoundException; reaching
			// fail means no exception was thrown.
			fail("a deleted store still opens");
		}
		catch (RecordStoreNotFoundException e)
		{
		}
		// With create true, the deleted name comes back as a new, empty store.
		assertEquals(0, RecordStore.openRecordStore("save-ID=1", true).getNumRecords());
	}
}
