/*
 * Runs the MIDlet: it builds three text boxes, shows the drawing canvas on start, and returns each
 * box's command to the canvas after copying the typed text into the editor, the saver or the
 * editor's text view. The constructor stores the instance in the static main field, which the
 * other screens read to reach the display, canvas and text boxes, so it must run before any of
 * them is used.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

public class Main extends MIDlet implements CommandListener {

	/**
	 * The same two Command objects are added to every box, so commandAction tells the boxes apart
	 * by the displayable d, not by the command.
	 */
	Command ok = new Command("OK", Command.OK, 0),
			back = new Command("Отмена", Command.BACK, 0);
	TextBox text = new TextBox("Введите текст", "", 500, TextField.NON_PREDICTIVE);
	TextBox save = new TextBox("Имя файла", "My_CXEMA.cxema", 500,
			TextField.NON_PREDICTIVE);
	TextBox info = new TextBox("Информация о схеме", "", 32000, TextField.NON_PREDICTIVE);
	Display display = Display.getDisplay(this);
	public canv canvas = new canv();
	static Main main;

	public void startApp() {

		text.addCommand(ok);
		text.addCommand(back);
		text.setCommandListener(this);

		save.addCommand(ok);
		save.addCommand(back);
		save.setCommandListener(this);

		info.addCommand(ok);
		info.addCommand(back);
		info.setCommandListener(this);

		display.setCurrent(canvas);

	}

	public void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
		notifyDestroyed();
	}

	public void commandAction(Command c, Displayable d) {
		// Back from the label box also drops the editor out of label mode, so no label is
		// committed; back from any box returns to the canvas.
		if (c == back) {
			if (d == text)
				canvas.editor.mode = "EDIT";
			display.setCurrent(canvas);
		}
		if (c == ok && d == text) {
			// OK only stores the text in now_str and keeps the editor in label mode; the label is
			// written to the cell when key 5 is pressed there.
			canvas.editor.now_str = text.getString();
			display.setCurrent(canvas);
		}
		if (c == ok && d == save) {
			// The typed file name is joined directly to the browser's current folder url, with no
			// separator added.
			canvas.save.cxema_save(canvas.save.j.url + save.getString());
			display.setCurrent(canvas);
		}
		if (c == ok && d == info) {
			canvas.editor.textView.setScreenText(info.getString());
			display.setCurrent(canvas);
		}
	}

	public Main() {
		main = this;
	}
}
