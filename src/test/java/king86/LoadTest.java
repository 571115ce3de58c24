/*
 * Checks the Load helpers against the app's packaged assets. A path given with a leading slash
 * reads the asset stored without it, byte for byte. Every loader named here returns null when the
 * file does not exist, except initGate, which returns -1. Each test builds a PlainMidlet first,
 * whose constructor sets MIDlet.Midlet, and clears that field afterwards so the next test starts
 * with no MIDlet.
 */
package king86;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.api.midlet.MIDlet;
import android.api.midlet.PlainMidlet;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadTest
{

	@Before
	public void startMidlet()
	{
		Robolectric.buildActivity(PlainMidlet.class).setup();
	}

	@After
	public void clearMidlet()
	{
		MIDlet.Midlet = null;
	}

	@Test
	public void givesTheBytesOfAnAssetAtThePathWithoutItsSlash() throws Exception
	{
		// The expected bytes come from the source tree through a relative path, so the test must
		// run with the module directory as its working directory.
		byte[] expected = Files.readAllBytes(Paths.get("src/main/assets/data/font.bin"));
		InputStream in = Load.IS("/data/font.bin");
		assertNotNull(in);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		// read returns -1 at end of stream. The loop also stops on 0, which read(byte[]) returns
		// only for an empty buffer.
		while ((n = in.read(buf)) > 0)
			out.write(buf, 0, n);
		in.close();
		assertArrayEquals(expected, out.toByteArray());
	}

	@Test
	public void answersAMissingFileAsItsCallersExpect()
	{
		assertNull(Load.IS("/no_such_dir/none.bin"));
		assertNull(Load.LoadImage("/no_such_dir/none.png"));
		assertNull(Load.initActorScript("/no_such_dir/none.bin"));
		assertNull(Load.initScript("/no_such_dir/none.bin"));
		assertNull(Load.loadDataToUTF8("/no_such_dir/none.txt"));
		assertNull(Load.loadStringArrayOne("/no_such_dir/none.t"));
		assertEquals(-1, Load.initGate("/no_such_dir/none.bin"));
	}
}
