package android.api.rms;

import android.api.midlet.MIDlet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * The J2ME RecordStore: named stores of records numbered from 1, kept in the app's private
 * storage (files/rms/ of the running MIDlet), one file per store. Every change is written at once,
 * so the records survive a restart.
 * File: int record count, then per record its int length and its bytes.
 */
public class RecordStore
{
	private final File file;
	private ArrayList<byte[]> records;

	private RecordStore(File file, ArrayList<byte[]> records)
	{
		this.file = file;
		this.records = records;
	}

	/** Opens the named store; a missing one is made when create is set, else RecordStoreNotFoundException. */
	public static RecordStore openRecordStore(String recordStoreName, boolean createIfNecessary) throws RecordStoreException
	{
		File f = storeFile(recordStoreName);
		ArrayList<byte[]> list = new ArrayList<byte[]>();
		if (f.exists())
		{
			try
			{
				DataInputStream in = new DataInputStream(new FileInputStream(f));
				try
				{
					int n = in.readInt();
					for (int i = 0; i < n; i++)
					{
						byte[] data = new byte[in.readInt()];
						in.readFully(data);
						list.add(data);
					}
				}
				finally
				{
					in.close();
				}
			}
			catch (IOException e)
			{
				throw new RecordStoreException("cannot read record store " + recordStoreName + ": " + e);
			}
		}
		else if (createIfNecessary)
		{
			write(f, list);
		}
		else
		{
			throw new RecordStoreNotFoundException(recordStoreName);
		}
		return new RecordStore(f, list);
	}

	public static void deleteRecordStore(String recordStoreName) throws RecordStoreException
	{
		File f = storeFile(recordStoreName);
		if (!f.exists())
			throw new RecordStoreNotFoundException(recordStoreName);
		if (!f.delete())
			throw new RecordStoreException("cannot delete record store " + recordStoreName);
	}

	public int getNumRecords() throws RecordStoreException
	{
		return open().size();
	}

	/** A copy of record recordId's bytes; null for a record of no bytes. */
	public byte[] getRecord(int recordId) throws RecordStoreException
	{
		byte[] data = open().get(index(recordId));
		return data.length == 0 ? null : data.clone();
	}

	/** Adds a record of data[offset .. offset+numBytes) and gives its id. */
	public int addRecord(byte[] data, int offset, int numBytes) throws RecordStoreException
	{
		ArrayList<byte[]> list = open();
		list.add(copy(data, offset, numBytes));
		write(file, list);
		return list.size();
	}

	public void setRecord(int recordId, byte[] newData, int offset, int numBytes) throws RecordStoreException
	{
		ArrayList<byte[]> list = open();
		list.set(index(recordId), copy(newData, offset, numBytes));
		write(file, list);
	}

	public void closeRecordStore() throws RecordStoreException
	{
		open();
		records = null;
	}

	private ArrayList<byte[]> open() throws RecordStoreException
	{
		if (records == null)
			throw new RecordStoreException("record store not open");
		return records;
	}

	private int index(int recordId) throws RecordStoreException
	{
		if (recordId < 1 || recordId > records.size())
			throw new RecordStoreException("invalid record id " + recordId);
		return recordId - 1;
	}

	private static byte[] copy(byte[] data, int offset, int numBytes)
	{
		byte[] b = new byte[numBytes];
		if (numBytes > 0)
			System.arraycopy(data, offset, b, 0, numBytes);
		return b;
	}

	/** files/rms/<name, URL-encoded so any name is a plain file name> */
	private static File storeFile(String name) throws RecordStoreException
	{
		File dir = new File(MIDlet.Midlet.getFilesDir(), "rms");
		if (!dir.isDirectory() && !dir.mkdirs())
			throw new RecordStoreException("cannot make " + dir);
		try
		{
			return new File(dir, URLEncoder.encode(name, "UTF-8"));
		}
		catch (UnsupportedEncodingException e)
		{
			throw new RecordStoreException(e.toString());
		}
	}

	/** Writes the whole store to a temporary file, then puts it in place of the old one. */
	private static void write(File f, ArrayList<byte[]> list) throws RecordStoreException
	{
		// URLEncoder turns '~' into %7E, so no store file name ends in it
		File tmp = new File(f.getPath() + "~");
		try
		{
			DataOutputStream out = new DataOutputStream(new FileOutputStream(tmp));
			try
			{
				out.writeInt(list.size());
				for (byte[] data : list)
				{
					out.writeInt(data.length);
					out.write(data);
				}
			}
			finally
			{
				out.close();
			}
		}
		catch (IOException e)
		{
			throw new RecordStoreException("cannot write " + f + ": " + e);
		}
		if (!tmp.renameTo(f))
			throw new RecordStoreException("cannot write " + f);
	}
}
