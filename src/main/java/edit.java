/*
 * Holds a circuit grid as parallel arrays indexed column + row × width: each cell's detail number,
 * rotated image, rotation code and label. paint runs every frame from the canvas; it draws the
 * current mode (EDIT, STR, RESIZE, DETAL or INFO) and then passes the canvas key to key, which
 * moves the cursor, switches mode or edits cells. x and y are zero or negative offsets, so the
 * selected cell is abs(x) + abs(y) × width, and the grid is drawn shifted so that this cell sits
 * at the screen centre. The constructor either fills a blank grid with detail 0 or reads the whole
 * grid and an info string from a stream.
 */
import java.io.DataInputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class edit {
	/**
	 * rot_f and rot_b map a cell's current Sprite transform code (the codes Image.createImage
	 * accepts) to the next code for keys 3 and 1; a code indexes them directly, so it must stay in
	 * 0..7. red steps by red_i to make the cursor blink.
	 */
	int key = 0, screenWidth, screenHeight,
			width, height, x, y, red = 0, red_i = 25, wimg, himg, det = 0, index,
			xd = 0, yd = 0, wd = 0, hd = 0, rot_f[] = { 5, 4, 7, 6, 0, 3, 2,
					1 }, rot_b[] = { 4, 7, 6, 5, 1, 0, 3, 2 }, copy_num[],
			copy_rot[];
	String str[], copy_str[];
	Image img[], copy_img[];
	int[] rot, num;
	String now_str = "", mode = "EDIT", info = "";

	text textView;

	public void paint(Graphics g) {

		// Screen size and key are copied from the canvas every frame.
		screenWidth = Main.main.canvas.screenWidth;
		screenHeight = Main.main.canvas.screenHeight;
		key = Main.main.canvas.key;

		if (!mode.equals("DETAL")) {

			// Фон
			g.setColor(0xDDDDDD);
			g.fillRect(0, 0, screenWidth, screenHeight);

			// Рамка вокруг схемы
			g.setColor(0, 0, 255);
			// The grid origin screenWidth/2 - wimg/2 + x*wimg puts the selected column at the
			// centre: with a width of 240, wimg 16 and x = -3, the origin is 120-8-48 = 64, and
			// column 3 starts at 64+48 = 112, the centred cell.
			g
					.drawRect(screenWidth / 2 - wimg / 2 + x * wimg - 2,
							screenHeight / 2 - himg / 2 + y * himg - 2, width
									* wimg + 3, height * himg + 3);

			// Отрисовка схемы
			g.setColor(0xFFFFFF);
			g.fillRect(screenWidth / 2 - wimg / 2 + x * wimg,
					screenHeight / 2 - himg / 2 + y * himg, width * wimg,
					height * himg);

			index = 0;
			for (int i = 0; i < height; i++)
				for (int j = 0; j < width; j++) {
					// Only cells near the visible area are drawn: a cell whose top-left corner is
					// no more than two cells before the left or top edge, and not past the right
					// or bottom edge. index still advances for skipped cells, so it keeps tracking
					// the row-major position.
					if (screenWidth / 2 - wimg / 2 + j * wimg + x * wimg + wimg
							* 2 >= 0
							&& screenHeight / 2 - himg / 2 + i * himg + y
									* himg + himg * 2 >= 0
							&& screenWidth / 2 - wimg / 2 + j * wimg + x * wimg <= screenWidth
							&& screenHeight / 2 - himg / 2 + i * himg + y
									* himg <= screenHeight) {
						g
								.drawImage(
										img[index],
										screenWidth / 2 - wimg / 2 + j * wimg
												+ x * wimg,
										screenHeight / 2 - himg / 2 + i * himg
												+ y * himg, Graphics.TOP
												| Graphics.LEFT);
						g.setColor(0xFF0000);
						if (!str[index].equals(""))
							g.drawString(str[index], screenWidth / 2 - wimg / 2
									+ j * wimg + x * wimg, screenHeight / 2
									- himg / 2 + i * himg + y * himg + 1,
									Graphics.TOP | Graphics.LEFT);
					}
					index++;
				}

			// Мигающая рамка
			g.setColor(red, 255 - red, 0);
			if (mode.equals("EDIT"))
				g.drawRect(screenWidth / 2 - wimg / 2 - 1, screenHeight / 2
						- himg / 2 - 1, wimg + 2, himg + 2);
			// In resize mode x and y hold the proposed size, so the rectangle outlines abs(x) by
			// abs(y) cells from the grid origin.
			if (mode.equals("RESIZE"))
				g.drawRect(screenWidth / 2 - wimg / 2 + x * wimg, screenHeight
						/ 2 - himg / 2 + y * himg, Math.abs(x) * wimg, Math
						.abs(y)
						* himg);
			// red bounces 0, 25, ..., 250 and back; the equality checks rely on steps of 25
			// landing exactly on 0 and 250.
			if (red == 250)
				red_i = -25;
			if (red == 0)
				red_i = 25;
			red += red_i;

			// Нижнее меню
			g.setColor(0x0000FF);
			g.fillRect(0, screenHeight - 15, screenWidth, 15);
			g.setColor(0x000000);
			if (mode.equals("EDIT") || mode.equals("STR")) {
				g.drawString("Сохранить", 0, screenHeight, Graphics.LEFT
						| Graphics.BOTTOM);
				g.drawString("В меню", screenWidth, screenHeight,
						Graphics.RIGHT | Graphics.BOTTOM);
			}
			if (mode.equals("RESIZE")) {
				g.drawString("ОК", 0, screenHeight, Graphics.LEFT
						| Graphics.BOTTOM);
				g.drawString("Отмена", screenWidth, screenHeight,
						Graphics.RIGHT | Graphics.BOTTOM);
			}

			// Если в режиме редактирования надписи ...
			if (mode.equals("STR")) {
				g.setColor(red, 255 - red, 0);
				g.drawString(now_str, screenWidth / 2 - wimg / 2 - 2,
						screenHeight / 2 - himg / 2 - 4, Graphics.TOP
								| Graphics.LEFT);
			}
		}

		if (mode.equals("DETAL")) {
			// The palette has 10 details per row, so xd = -3, yd = -2 selects detail 3 + 2*10 =
			// 23.
			det = Math.abs(xd) + Math.abs(yd) * 10;

			g.setColor(0xAAAAFF);
			g.fillRect(0, 0, screenWidth, screenHeight);

			g.setColor(0xFFFFFF);
			g.fillRect(screenWidth / 2 - wimg / 2,
					screenHeight / 2 - himg / 2,
					Main.main.canvas.img_details[det].getWidth(),
					Main.main.canvas.img_details[det].getHeight());

			wd = 0;
			hd = 0;
			// Palette images are spaced two cells apart and shifted by xd and yd, so the chosen
			// detail lands on the white box at the centre.
			for (int i = 0; i < Main.main.canvas.img_details.length; i++) {
				g.drawImage(Main.main.canvas.img_details[i], screenWidth / 2
						- wimg / 2 + xd * wimg * 2 + wd * wimg * 2,
						screenHeight / 2 - himg / 2 + yd * himg * 2 + hd * himg
								* 2, Graphics.TOP | Graphics.LEFT);
				wd++;
				if (wd == 10) {
					wd = 0;
					hd++;
				}
			}

			g.setColor(0x0000FF);
			g.fillRect(0, screenHeight - 15, screenWidth, 15);
			g.fillRect(0, 0, screenWidth, 15);
			g.setColor(0);
			g.drawString("Отмена", screenWidth, screenHeight, Graphics.RIGHT
					| Graphics.BOTTOM);
			g.drawString("Выберите деталь", screenWidth / 2, 0, Graphics.HCENTER
					| Graphics.TOP);
		}

		if (mode.equals("INFO")) {

			textView.setBgImage(Main.main.canvas.fon);
			g.drawImage(textView.paint(), 0, 15, Graphics.TOP | Graphics.LEFT);

			g.setColor(0x0000FF);
			g.fillRect(0, 0, screenWidth, 15);
			g.fillRect(0, screenHeight - 15, screenWidth, 15);
			g.setColor(0);
			g.drawString("Информация о схеме", screenWidth / 2, 0,
					Graphics.HCENTER | Graphics.TOP);
			g.drawString("Редактировать", 0, screenHeight, Graphics.LEFT
					| Graphics.BOTTOM);
			g.drawString("Назад", screenWidth, screenHeight, Graphics.RIGHT
					| Graphics.BOTTOM);
		}

		// Keys are handled after drawing, so their effect shows on the next frame.
		key(key);
	}

	public void key(int k) {
		// Управление в выборе деталек
		if (mode.equals("DETAL")) {
			switch (k) {
			case -1:
			case Canvas.KEY_NUM2:
				if (yd < 0)
					yd++;
				break;
			case -2:
			case Canvas.KEY_NUM8:
				// Moving down is allowed only if the detail directly below exists: with 72 images
				// and xd = -5, yd = -6, the target 5 + 70 = 75 is refused.
				if (Math.abs(xd) + (Math.abs(yd) + 1) * 10 < Main.main.canvas.img_details.length)
					yd--;
				break;
			case -3:
			case Canvas.KEY_NUM4:
				if (xd < 0)
					xd++;
				break;
			case -4:
			case Canvas.KEY_NUM6:
				if (xd > -9
						&& Math.abs(xd) + 1 + Math.abs(yd) * 10 < Main.main.canvas.img_details.length)
					xd--;
				break;
			case -5:
			case Canvas.KEY_NUM5:
				// The chosen detail goes into the cursor cell unrotated, with its rotation reset
				// to 0.
				img[Math.abs(x) + Math.abs(y) * width] = Main.main.canvas.img_details[det];
				num[Math.abs(x) + Math.abs(y) * width] = det;
				rot[Math.abs(x) + Math.abs(y) * width] = 0;
				mode = "EDIT";
				break;
			case -8:
			case Canvas.KEY_NUM0:
				xd = yd = 0;
				break;
			case -7:
				mode = "EDIT";
				break;
			}
		}
		// Управление в редакторе
		else if (!mode.equals("RESIZE") && !mode.equals("INFO"))
			switch (k) {
			case -2:
			case Canvas.KEY_NUM8:
				// The cursor stays within 1-height..0 for y and 1-width..0 for x, so abs(x) +
				// abs(y)*width is always a valid index.
				if (y > 0 - height + 1)
					y--;
				break;
			case -1:
			case Canvas.KEY_NUM2:
				if (y < 0)
					y++;
				break;
			case -3:
			case Canvas.KEY_NUM4:
				if (x < 0)
					x++;
				break;
			case -4:
			case Canvas.KEY_NUM6:
				if (x > 0 - width + 1)
					x--;
				break;
			case Canvas.KEY_STAR:
				// The label box opens and the editor waits in STR mode; the label is written when
				// key 5 is pressed there, which reads the box text directly.
				mode = "STR";
				Main.main.display.setCurrent(Main.main.text);
				break;
			case -8:
			case Canvas.KEY_NUM0:
				str[Math.abs(x) + Math.abs(y) * width] = "";
				break;
			case -5:
			case Canvas.KEY_NUM5:
				if (!mode.equals("STR"))
					mode = "DETAL";
				else {
					str[Math.abs(x) + Math.abs(y) * width] = Main.main.text.getString();
					mode = "EDIT";
				}
				break;
			case Canvas.KEY_NUM1:
			case Canvas.KEY_NUM3:
				try {
					int index = Math.abs(x) + Math.abs(y) * width;
					int index_r = rot[index];
					int index_d = num[index];
					if (k == Canvas.KEY_NUM1)
						rot[index] = rot_b[index_r];
					else
						rot[index] = rot_f[index_r];
					// The rotated image is rebuilt from the base detail image rather than the
					// current one, so transforms never stack; any error leaves the cell image
					// unchanged.
					img[index] = Image.createImage(Main.main.canvas.img_details[index_d],
							0, 0, Main.main.canvas.img_details[index_d].getWidth(),
							Main.main.canvas.img_details[index_d].getHeight(),
							rot[index]);
				} catch (Exception e) {
				}
				break;
			case Canvas.KEY_POUND:
				// Resize starts from the current cursor offset, so a cursor at x = -3, y = -1
				// first proposes a 3 by 1 grid.
				mode = "RESIZE";
				break;
			case Canvas.KEY_NUM9:
				mode = "INFO";
				// A fresh text view is built from info each time, 30 pixels shorter to leave room
				// for the two 15-pixel bars.
				textView = new text(screenWidth, screenHeight - 30, null);
				textView.append(info);
				break;
			case -7:
				Main.main.canvas.screen = "MENU";
				break;
			case -6:
				Main.main.canvas.screen = "SAVE";
				break;
			}
		// Управление изменения размеров
		if (mode.equals("RESIZE"))
			switch (k) {
			case -2:
			case Canvas.KEY_NUM8:
				y--;
				break;
			case -3:
			case Canvas.KEY_NUM4:
				// Shrinking stops at -1, so a side never drops below one cell unless it was
				// already 0; growing has no limit.
				if (x < -1)
					x++;
				break;
			case -4:
			case Canvas.KEY_NUM6:
				x--;
				break;
			case -1:
			case Canvas.KEY_NUM2:
				if (y < -1)
					y++;
				break;
			case -7:
				mode = "EDIT";
				// Cancelling clears x and y, so the cursor returns to the top-left cell.
				x = y = 0; break;
			case -6:
			case -5:
			case Canvas.KEY_NUM5:
				// A side left at 0 keeps one cell, the least that the resize keys allow.
				int newWidth = Math.max(1, Math.abs(x));
				int newHeight = Math.max(1, Math.abs(y));
				copy_num = new int[newWidth * newHeight];
				copy_img = new Image[newWidth * newHeight];
				copy_rot = new int[newWidth * newHeight];
				copy_str = new String[newWidth * newHeight];
				int t = 0;
				// Cells inside the old bounds keep their data at the same column and row, and new
				// cells get detail 0: going from 2 by 2 to 3 by 1 copies old cells 0 and 1, then
				// adds one blank cell.
				for (int j = 0; j < newHeight; j++)
					for (int i = 0; i < newWidth; i++) {
						if (i <= width - 1 && j <= height - 1) {
							copy_num[t] = num[i + j * width];
							copy_img[t] = img[i + j * width];
							copy_rot[t] = rot[i + j * width];
							copy_str[t] = str[i + j * width];
						} else {
							copy_num[t] = 0;
							copy_img[t] = Main.main.canvas.img_details[0];
							copy_rot[t] = 0;
							copy_str[t] = "";
						}
						t++;
					}
				num = null;
				img = null;
				rot = null;
				str = null;
				num = new int[newWidth * newHeight];
				img = new Image[newWidth * newHeight];
				rot = new int[newWidth * newHeight];
				str = new String[newWidth * newHeight];
				width = newWidth;
				height = newHeight;
				for (int i = 0; i < width * height; i++) {
					num[i] = copy_num[i];
					img[i] = copy_img[i];
					rot[i] = copy_rot[i];
					str[i] = copy_str[i];
				}
				copy_num = null;
				copy_img = null;
				copy_rot = null;
				copy_str = null;
				mode = "EDIT";
				// The cursor goes back to the origin, because the old offset now holds the size
				// and may lie outside the new grid.
				x = y = 0;
				break;
			}

		// Управление в просмотре информации о схеме
		if (mode.equals("INFO"))
			switch (k) {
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
			case -5:
			case Canvas.KEY_NUM5:
				// The screen text opens in the system box; OK there writes it back through
				// setScreenText in Main.commandAction.
				Main.main.info.setString(textView.getScreenText());
				Main.main.display.setCurrent(Main.main.info);
				break;
			case -7:
			case -11:
				// Leaving stores all of the view's text back into info, so the next INFO visit
				// rebuilds from the edited text.
				info = textView.getAllText();
				mode = "EDIT";
				break;
			}
	}

	public edit(DataInputStream dis, int width, int height) {
		// Every cell is sized from detail 0's image, and the grid layout assumes every detail has
		// that size.
		wimg = Main.main.canvas.img_details[0].getWidth();
		himg = Main.main.canvas.img_details[0].getHeight();
		x = y = 0;
		if (dis == null) {
			this.width = width;
			this.height = height;
			num = new int[this.width * this.height];
			img = new Image[this.width * this.height];
			rot = new int[this.width * this.height];
			str = new String[this.width * this.height];
			for (int i = 0; i < this.width * this.height; i++) {
				num[i] = 0;
				rot[i] = 0;
				img[i] = Main.main.canvas.img_details[0];
				str[i] = "";
			}
			info = "";
		} else {
			try {
				// The stream holds width and height as ints, then for each cell a detail byte, a
				// rotation byte and a UTF label, then a final UTF info string. A read() of -1 at
				// end of stream becomes an invalid array index and fails.
				this.width = dis.readInt();
				this.height = dis.readInt();
				num = new int[this.width * this.height];
				img = new Image[this.width * this.height];
				rot = new int[this.width * this.height];
				str = new String[this.width * this.height];
				int read;
				for (int i = 0; i < this.width * this.height; i++) {
					read = dis.read();
					num[i] = read;
					img[i] = Main.main.canvas.img_details[read];
					rot[i] = dis.read();
					img[i] = Image.createImage(img[i], 0, 0, img[i].getWidth(),
							img[i].getHeight(), rot[i]);
					str[i] = dis.readUTF();
				}
				info = dis.readUTF();
			} catch (Exception e) {
				// Any read or image error is rethrown unchecked, carrying only the original
				// exception's text.
				throw new RuntimeException(e.toString());
			}
		}
	}
}
