/*
 * Hosts every screen on one full-screen canvas. A background thread repaints about every 84 ms,
 * and paint hands the Graphics to the object chosen by the screen string. Each screen reads the
 * shared key field during its own paint and acts on it. The key handlers only record the last key
 * code, and paint clears it after each screen draws. The constructor loads the images before it
 * builds help, load and save, because the screens draw from the image arrays and the tiled
 * background.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class canv extends Canvas implements Runnable {
	/**
	 * Started at the end of the constructor, once every screen object it will paint exists.
	 */
	Thread th = new Thread(this);
	String screen = "MENU";
	int screenWidth, screenHeight, key = 0;
	Image[] img_details = new Image[72], img_menu = new Image[4];
	menu menu = new menu();
	help help;
	edit editor;
	newcxema newcxema = new newcxema();
	load load;
	save save;
	Image fon, tran;
	Graphics fonGraphics;

	public void run() {
		while (true) {
			try {
				Thread.sleep(84);
			} catch (Exception ex) {
			}
			repaint();
		}
	}

	public void paint(Graphics g) {

		if (screen.equals("MENU")) {
			menu.paint(g);
			// The checks run in sequence, so a screen switched to in an earlier branch is painted
			// in the same pass; clearing the key first keeps that screen from acting on the same
			// press.
			key = 0;
		}
		if (screen.equals("HELP")) {
			help.paint(g);
			key = 0;
		}
		if (screen.equals("NEW")) {
			newcxema.paint(g);
			key = 0;
		}
		if (screen.equals("LOAD")) {
			load.paint(g);
			key = 0;
		}
		if (screen.equals("SAVE")) {
			save.paint(g);
			key = 0;
		}
		if (screen.equals("EDIT")) {
			editor.paint(g);
			key = 0;
		}
	}

	/**
	 * Loads detail images 0 to 71 and menu images 0 to 3 from numbered resources; any failure
	 * stops loading silently and leaves the remaining entries null.
	 */
	public void img_load() {
		try {
			for (int i = 0; i < img_details.length; i++)
				img_details[i] = Image.createImage("/images/details/"
						+ i + ".png");
			for (int i = 0; i < img_menu.length; i++)
				img_menu[i] = Image.createImage("/images/menu/"
						+ i + ".png");
			fon = Image.createImage(screenWidth, screenHeight);
			fonGraphics = fon.getGraphics();
			tran = Image.createImage("/images/tran.png");
			// The +1 on each count covers the partial tile at the right and bottom edges: a
			// 240-pixel width with 50-pixel tiles gives 240/50+1 = 5 columns covering 250 pixels.
			for (int i = 0; i < screenHeight / tran.getHeight() + 1; i++)
				for (int j = 0; j < screenWidth / tran.getWidth() + 1; j++)
					fonGraphics.drawImage(tran, j * tran.getWidth(), i
							* tran.getHeight(),
							Graphics.TOP | Graphics.LEFT);
		} catch (Exception e) {
		}
	}

	protected void keyPressed(int keyCode) {
		// A first press and a repeat both just store the code for the next paint to read.
		keyRepeated(keyCode);

	}

	protected void keyRepeated(int keyCode) {
		key = keyCode;

	}

	public void keyReleased(int keyCode) {
		key = 0;

	}

	public canv() {
		super();
		// Full-screen mode is set before the size is read, since the reported width and height
		// depend on the mode.
		setFullScreenMode(true);
		screenWidth = getWidth();
		screenHeight = getHeight();
		img_load();
		help = new help(screenWidth, screenHeight);
		load = new load(screenWidth, screenHeight);
		save = new save(screenWidth, screenHeight);
		th.start();
	}
}
