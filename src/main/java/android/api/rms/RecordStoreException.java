package android.api.rms;

/** The J2ME RecordStoreException: a record store could not do what was asked. */
public class RecordStoreException extends Exception
{
	public RecordStoreException(String message)
	{
		super(message);
	}
}
