import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Exit ends the MIDlet, so it runs in a JVM of its own. */
public class ExitTest {
	@Test
	public void exitDestroysTheMidlet() throws Exception {
		Phone.start();
		assertNotNull(MIDletBridge.getMIDletContext(Main.main));
		// Cell 3 of the menu is Exit.
		Phone.menu(3);
		// The context can outlast the key press briefly, so poll up to 100 × 10 ms.
		for (int i = 0; i < 100 && MIDletBridge.getMIDletContext(Main.main) != null; i++)
			Thread.sleep(10);
		assertNull(MIDletBridge.getMIDletContext(Main.main));
	}
}
