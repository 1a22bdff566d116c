/*
 * Checks the scrolling widgets and the jsr75 browser on their own, outside any screen, after the
 * emulator starts.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Font;

import org.junit.BeforeClass;
import org.junit.Test;

/** The rules the jobs rest on: the scrolling widgets and the file browser. */
public class RulesTest {
	@BeforeClass
	public static void start() throws Exception {
		Phone.start();
	}

	@Test
	public void listWrapsAndPagesAtBothEnds() {
		// Five rows high, so twelve entries span more than one page.
		list l = new list(100, 5 * (Font.getDefaultFont().getHeight() + 1), null);
		for (int i = 0; i < 12; i++)
			l.append("" + i, null);
		l.up();
		assertEquals(11, l.getSelectedIndex());
		// Up from 0 wraps to 11 and shows the last five rows: 12 - 5 = 7.
		assertEquals(7, l.first);
		l.down();
		assertEquals(0, l.getSelectedIndex());
		for (int i = 0; i < 5; i++)
			l.down();
		assertEquals(1, l.first);
		l.left();
		assertEquals(1, l.getSelectedIndex());
		l.left();
		assertEquals(0, l.getSelectedIndex());
		// Left goes to the top visible row, then to 0, then wraps to 7, the top of the last page;
		// right goes to the bottom, 11, then wraps to 4.
		l.left();
		assertEquals(7, l.getSelectedIndex());
		l.right();
		assertEquals(11, l.getSelectedIndex());
		l.right();
		assertEquals(4, l.getSelectedIndex());
	}

	@Test
	public void textPagesAndReplacesTheLinesOnScreen() {
		// Three lines fit, so cur stops at 4, showing e to g; replacing them with one line leaves
		// five lines and cur 2.
		text t = new text(100, 3 * Font.getDefaultFont().getHeight(), null);
		t.append("a\nb\nc\nd\ne\nf\ng\n");
		t.right();
		assertEquals(3, t.cur);
		t.right();
		assertEquals(4, t.cur);
		t.down();
		assertEquals(4, t.cur);
		assertEquals("e\nf\ng\n", t.getScreenText());
		t.setScreenText("X\n");
		assertEquals("a\nb\nc\nd\nX\n", t.getAllText());
		assertEquals(2, t.cur);
		t.left();
		assertEquals(0, t.cur);
	}

	@Test
	public void browserGoesBackFromAFolderToTheRoots() {
		jsr75 j = new jsr75();
		j.setUrl("file:///");
		j.go("c/");
		assertFalse(j.isDisk());
		j.back();
		assertEquals("file:///", j.url);
		assertTrue(j.isDisk());
		assertTrue(j.hasNames());
	}
}
