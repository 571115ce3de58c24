package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BootTest {
	/** The launcher boots through the logo and the loading bar to the main menu, with no frame throwing. */
	@Test
	public void bootsToTheMainMenu() {
		GameDriver d = new GameDriver();
		try {
			assertTrue("main menu reached", d.until(() -> Game.MainState == 5, 600));
			d.frames(5);
			assertNotNull("GameMenu open", UIScreen.getUI("GameMenu"));
			assertEquals(0, d.exceptions);
		} finally {
			d.restoreErr();
		}
	}
}
