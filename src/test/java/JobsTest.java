/*
 * Drives the MIDlet in MicroEmulator through the Phone helper, one test per job: the menu, the
 * new-scheme form, the editor, scheme info, save, open and help. The emulator starts once for the
 * class and the first screen is recorded then. Before each test the canvas is forced back to MENU
 * and made current, because all tests share one MIDlet and must not depend on run order. Save and
 * open check the scheme file byte by byte under the emulator's filesystem in the temporary home.
 */
import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** One test a job, through the MIDlet running in MicroEmulator. */
public class JobsTest {
	/**
	 * Screen shown right after launch, captured before any test changes it.
	 */
	static String firstScreen;
	canv c;

	@BeforeClass
	public static void start() throws Exception {
		Phone.start();
		firstScreen = Main.main.canvas.screen;
	}

	@Before
	public void backToMenu() {
		c = Main.main.canvas;
		// Undoes whatever screen the previous test left behind on the shared canvas.
		c.screen = "MENU";
		Main.main.display.setCurrent(c);
	}

	@Test
	public void startAndMenu() throws Exception {
		assertEquals("MENU", firstScreen);
		// Up, then left twice, puts the highlight on cell (0,0) from any start.
		Phone.press(-1, -3, -3);
		assertEquals(0, c.menu.x + c.menu.y);
		// Two presses right and two down end on (1,1), not back on 0, so moves stop at the edge of
		// the two-by-two grid.
		Phone.press(-4, -4, -2, -2);
		assertEquals(1, c.menu.x);
		assertEquals(1, c.menu.y);
		// Up from (1,1) lands on cell 1, which opens the LOAD browser.
		Phone.press(-1, -5);
		assertEquals("LOAD", c.screen);
		Phone.press(-7);
		assertEquals("MENU", c.screen);
	}

	@Test
	public void newScheme() throws Exception {
		newcxema n = c.newcxema;
		Phone.menu(0);
		assertEquals("NEW", c.screen);
		Phone.press(-2);
		Phone.fill(n.height, "");
		Phone.press(-1);
		Phone.fill(n.width, "12");
		Phone.press(-7);
		assertEquals("1", n.width);
		Phone.press(-6);
		// With the height left empty, -6 stays on the form instead of opening the editor.
		assertEquals("NEW", c.screen);
		Phone.press(-11);
		assertEquals("MENU", c.screen);
		Phone.menu(0);
		// The form keeps the width of 1 from before, so only the height is typed, giving a 1 by 4
		// editor.
		Phone.press(-2, '4', -6);
		assertEquals("EDIT", c.screen);
		assertEquals(1, c.editor.width);
		assertEquals(4, c.editor.height);
	}

	@Test
	public void editor() throws Exception {
		edit e = Phone.newScheme(2, 2);
		Phone.press('5');
		assertEquals("DETAL", e.mode);
		// One step right and one down in the chooser picks part 11; the cell also takes the
		// matching canvas image.
		Phone.press(-4, -2, '5');
		assertEquals("EDIT", e.mode);
		assertEquals(11, e.num[0]);
		assertSame(c.img_details[11], e.img[0]);
		Phone.press('3');
		assertEquals(5, e.rot[0]);
		Phone.press('1');
		assertEquals(0, e.rot[0]);
		// a part placed on a rotated cell is stored unrotated
		Phone.press('3', '5', '5');
		assertEquals(0, e.rot[0]);

		Phone.press(-4, '*');
		assertTrue(Phone.shows(Main.main.text));
		Phone.answer(Main.main.text, null);
		Phone.press('5');
		assertEquals("DETAL", e.mode);
		Phone.press(-7);
		Phone.press('*');
		Phone.answer(Main.main.text, "R1");
		Phone.press('5');
		assertEquals("R1", e.str[1]);

		// '#' starts a resize, and the moves grow 2 by 2 to 3 by 3. Part 11 stays at index 0 and
		// R1 at index 1, while new cells such as index 8 get empty labels.
		Phone.press('#', -4, -2, -2, -2, -4, -5);
		assertEquals(3, e.width);
		assertEquals(3, e.height);
		assertEquals(11, e.num[0]);
		assertEquals("R1", e.str[1]);
		assertEquals("", e.str[8]);
		// the cursor is back on the first cell, so the chooser places part 0 there
		Phone.press('5', '0', '5');
		assertEquals("EDIT", e.mode);
		assertEquals(0, e.num[0]);

		Phone.press(-4, '0');
		assertEquals("", e.str[1]);
		// a resize confirmed at once on the first cell keeps one cell
		Phone.press(-3, '#', -5);
		assertEquals(1, e.width * e.height);
		Phone.press(-7);
		assertEquals("MENU", c.screen);
	}

	@Test
	public void schemeInformation() throws Exception {
		edit e = Phone.newScheme(1, 1);
		// Fire in INFO mode opens the info box; the answer becomes the scheme info, shown again on
		// the next '9'.
		Phone.press('9');
		assertEquals("INFO", e.mode);
		Phone.press(-5);
		assertTrue(Phone.shows(Main.main.info));
		Phone.answer(Main.main.info, "Alpha\nBeta");
		Phone.press(-7);
		assertEquals("EDIT", e.mode);
		assertEquals("Alpha\nBeta", e.info);
		Phone.press('9');
		assertEquals("Alpha\nBeta", e.textView.getAllText());
	}

	@Test
	public void save() throws Exception {
		Phone.newScheme(2, 1);
		// One step right in the chooser picks part 1; '3' and the label Q go on the same cell 0.
		Phone.press('5', -4, '5', '3', '*');
		Phone.answer(Main.main.text, "Q");
		Phone.press('5', -6);
		assertEquals("SAVE", c.screen);
		Phone.select(c.save.l, "c/");
		Phone.press(-5, -6);
		assertTrue(Phone.shows(Main.main.save));
		Phone.answer(Main.main.save, "s.cxema");
		assertEquals("EDIT", c.screen);

		DataInputStream in = new DataInputStream(new FileInputStream(new File(Phone.home,
				".microemulator/filesystem/c/s.cxema")));
		// Width and height as ints, then per cell in order a num byte, a rot byte and a UTF label,
		// then the info as UTF and nothing after.
		assertEquals(2, in.readInt());
		assertEquals(1, in.readInt());
		assertEquals(1, in.read());
		assertEquals(5, in.read());
		assertEquals("Q", in.readUTF());
		assertEquals(0, in.read());
		assertEquals(0, in.read());
		assertEquals("", in.readUTF());
		assertEquals("", in.readUTF());
		assertEquals(-1, in.read());
		in.close();

		// saving over a folder fails, and the browser stays
		new File(Phone.home, ".microemulator/filesystem/c/d/f").mkdirs();
		Phone.press(-6, -6);
		assertTrue(Phone.shows(Main.main.save));
		Phone.answer(Main.main.save, "d");
		assertEquals("SAVE", c.screen);
	}

	@Test
	public void open() throws Exception {
		DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(Phone.home,
				".microemulator/filesystem/e/o.cxema")));
		out.writeInt(2);
		out.writeInt(2);
		// Mixed parts, rotations and labels, so the load must restore each array as written.
		int[] num = { 3, 0, 71, 5 }, rot = { 4, 0, 0, 1 };
		String[] str = { "A", "", "B", "" };
		for (int i = 0; i < 4; i++) {
			out.write(num[i]);
			out.write(rot[i]);
			out.writeUTF(str[i]);
		}
		out.writeUTF("Info");
		out.close();

		// Made now and deleted once the browser has listed it.
		File gone = new File(Phone.home, ".microemulator/filesystem/e/gone");
		gone.mkdir();
		Phone.menu(1);
		// the back key at the roots keeps the roots
		Phone.press(-11);
		assertEquals("file:///", c.load.j.url);
		Phone.select(c.load.l, "e/");
		Phone.press(-5);
		// a folder that went away opens empty, with ".." to go back
		gone.delete();
		Phone.select(c.load.l, "gone/");
		Phone.press(-5);
		assertEquals(1, c.load.l.vsize);
		// Fire on the lone ".." entry returns to e/.
		Phone.press(-5);
		Phone.select(c.load.l, "o.cxema");
		Phone.press(-5);
		assertEquals("EDIT", c.screen);
		edit e = c.editor;
		assertEquals(2, e.width);
		assertEquals(2, e.height);
		assertArrayEquals(num, e.num);
		assertArrayEquals(rot, e.rot);
		assertArrayEquals(str, e.str);
		assertEquals("Info", e.info);
	}

	@Test
	public void help() throws Exception {
		Phone.menu(2);
		assertEquals("HELP", c.screen);
		byte[] bytes = new byte[4096];
		// The help resource, decoded as windows-1251, is the text the help screen must show.
		int n = getClass().getResourceAsStream("help.txt").read(bytes);
		assertEquals(new String(bytes, 0, n, "windows-1251"), c.help.textView.getAllText());
		Phone.press(-2);
		assertEquals(1, c.help.textView.cur);
		Phone.press(-6);
		assertEquals("MENU", c.screen);
	}
}
