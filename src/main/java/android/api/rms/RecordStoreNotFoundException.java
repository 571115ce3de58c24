package android.api.rms;

/** The J2ME RecordStoreNotFoundException: the named record store does not exist. */
public class RecordStoreNotFoundException extends RecordStoreException
{
	public RecordStoreNotFoundException(String message)
	{
		super(message);
	}
}
