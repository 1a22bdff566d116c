import java.io.File;
import java.nio.file.Files;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;

/**
 * Test helper: starts the MIDlet once per JVM in MicroEmulator's headless device, with the JSR-75
 * roots under a new temporary home, and presses keys through the emulator's display as a user does.
 */
public class Phone {
	static File home;

	/**
	 * Returns at once if the MIDlet is running, so all test classes in a JVM share one MIDlet.
	 */
	static synchronized void start() throws Exception {
		if (Main.main != null)
			return;
		home = Files.createTempDirectory("cxema").toFile();
		// Set before the emulator starts, so its file roots are under
		// home/.microemulator/filesystem, where the tests read and write.
		System.setProperty("user.home", home.getPath());
		System.setProperty("java.awt.headless", "true");
		// With the system class loader, Main.main here is the instance the emulator runs.
		org.microemu.app.Headless.main(new String[] { "--usesystemclassloader", "--impl",
				"org.microemu.cldc.file.FileSystem", "Main" });
		// Waits up to 500 × 10 ms for the MIDlet and its canvas.
		for (int i = 0; i < 500 && (Main.main == null || Main.main.canvas == null); i++)
			Thread.sleep(10);
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess(Main.main).getDisplayAccess();
	}

	/** Presses and releases each key, waiting until the current screen has taken it. */
	static void press(int... codes) throws Exception {
		for (int code : codes) {
			DisplayAccess display = display();
			display.keyPressed(code);
			// Each wait stops after 1000 sleeps, so a key the canvas never takes costs about a
			// second, not a hang.
			for (int i = 0; i < 1000 && Main.main.canvas.key != code; i++)
				Thread.sleep(1);
			for (int i = 0; i < 1000 && Main.main.canvas.key != 0; i++)
				Thread.sleep(1);
			display.keyReleased(code);
		}
	}

	/** Waits until the display shows d; the emulator switches displays on its own thread. */
	static boolean shows(Displayable d) throws Exception {
		for (int i = 0; i < 1000 && display().getCurrent() != d; i++)
			Thread.sleep(1);
		return display().getCurrent() == d;
	}

	/** Answers a TextBox: types the text and chooses OK, or Back when text is null. */
	static void answer(TextBox box, String text) throws Exception {
		if (text != null)
			box.setString(text);
		Main.main.commandAction(text != null ? Main.main.ok : Main.main.back, box);
		shows(Main.main.canvas);
	}

	/** Clears a field of the new-scheme screen with the clear key, then types the digits. */
	static void fill(String field, String digits) throws Exception {
		for (int i = 0; i < field.length(); i++)
			press(-8);
		for (char digit : digits.toCharArray())
			press(digit);
	}

	/** Creates a scheme through the menu and the new-scheme screen. */
	static edit newScheme(int width, int height) throws Exception {
		menu(0);
		press(-1);
		fill(Main.main.canvas.newcxema.width, "" + width);
		press(-2);
		fill(Main.main.canvas.newcxema.height, "" + height);
		press(-6);
		return Main.main.canvas.editor;
	}

	/** Moves a browse list down until the named entry is selected. */
	static void select(list l, String name) throws Exception {
		for (int i = 0; i < l.vsize && !l.getString(l.getSelectedIndex()).equals(name); i++)
			press(-2);
	}

	/** Opens a main menu cell (0 new, 1 open, 2 help, 3 exit) from any highlight. */
	static void menu(int cell) throws Exception {
		press(-1, -3);
		// Odd cells are in the right column, and cells 2 and 3 are in the lower row.
		if (cell % 2 == 1)
			press(-4);
		if (cell / 2 == 1)
			press(-2);
		press(-5);
	}
}
