/*
 * Shows the help screen. The constructor reads the help.txt resource byte by byte, converts it to
 * text and loads it into a scrolling text view that leaves room for two 15-pixel bars. paint draws
 * the view over the shared background, then the bars and soft-key labels, and then acts on the
 * canvas key: scroll keys move the view, -6 returns to the menu and -7 asks the platform to open a
 * web address.
 */
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class help {
	InputStream is;
	String content = "";
	int current = 0;
	int key = 0, screenWidth, screenHeight;
	text textView;

	public void paint(Graphics g) {
		screenWidth = Main.main.canvas.screenWidth;
		screenHeight = Main.main.canvas.screenHeight;
		key = Main.main.canvas.key;
		
		textView.setBgImage(Main.main.canvas.fon);
		g.drawImage(textView.paint(), 0, 15, Graphics.TOP | Graphics.LEFT);
		
		g.setColor(0, 0, 255);
		g.fillRect(0, screenHeight - 15, screenWidth, 15);
		g.setColor(0, 0, 255);
		g.fillRect(0, 0, screenWidth, 15);
		g.setColor(0);
		g.drawString("Помощь", screenWidth / 2, 0, Graphics.HCENTER
				| Graphics.TOP);
		g.drawString("OK", 0, screenHeight, Graphics.LEFT | Graphics.BOTTOM);
		g.drawString("На сайт", screenWidth, screenHeight, Graphics.RIGHT
				| Graphics.BOTTOM);

		// The key is acted on here because the canvas clears it right after this paint returns.
		switch (key) {
		case -2:
		case Canvas.KEY_NUM8:
			textView.down();
			break;
		case -1:
		case Canvas.KEY_NUM2:
			textView.up();
			break;
		case -3:
		case Canvas.KEY_NUM4:
			textView.left();
			break;
		case -4:
		case Canvas.KEY_NUM6:
			textView.right();
			break;
		case -6:
			Main.main.canvas.screen = "MENU";
			break;
		case -7:
			// If the platform refuses the request, the error is ignored and help stays open.
			try {
				Main.main.platformRequest("http://circuits.example");
			} catch (Exception e) {
			}
		}
	}

	public help(int screenWidth, int screenHeight) {
		textView = new text(screenWidth, screenHeight - 30, null);
		try {
			// If the resource is missing the stream is null and the read fails; the catch then
			// leaves content empty, and an empty text is appended.
			this.is = getClass().getResourceAsStream("help.txt");
			content = "";
			// Bytes 192 to 255 are shifted by 0x350, so 192 becomes 0x410; lower bytes pass
			// through unchanged.
			while ((current = is.read()) != -1) {
				// Кириллица из cp1251 переводится в Unicode
				content = content
						+ (char) ((current >= 192 && current <= 255) ? current + 0x350
								: current);
			}
			is.close();
		} catch (Exception e) {
		}
		textView.append(content);
		
		// The view already holds the text, so the field is released.
		content = null;
	}
}
