/*
 * Shows a file browser that lets the user pick a scheme file to open in the editor. paint draws
 * the frame and the list, then acts on the key code read from Main.main.canvas: it moves the
 * selection, changes directory through the jsr75 helper j, or opens a file. menu_load refills the
 * list from j's current directory. cxema_load opens the chosen URL read-only, hands a
 * DataInputStream to a new edit and switches the screen to "EDIT".
 */
import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class load
{
	/**
	 * The streams are fields so that the catch block in cxema_load can close whatever was opened.
	 */
	InputStream is;
	FileConnection fc;
	DataInputStream dis;
	jsr75 j=new jsr75();
	list l;
	/**
	 * Icons for the parent entry, directories, .cxema files and other files, in the order
	 * menu_load uses.
	 */
	Image[] img=new Image[4];
	int w,h,k=0;
	String s="";
	public void paint(Graphics g)
	{
		w=Main.main.canvas.screenWidth;
		h=Main.main.canvas.screenHeight;
		k=Main.main.canvas.key;
		
		g.setColor(255);
		g.fillRect(0,0,w,15);
		g.fillRect(0,h-15,w,15);
		g.setColor(0);
		g.drawString("Выбираем схему",w/2,0,Graphics.HCENTER|Graphics.TOP);
		g.drawString("ОК",0,h,Graphics.LEFT|Graphics.BOTTOM);
		g.drawString("Отмена",w,h,Graphics.RIGHT|Graphics.BOTTOM);
		
		g.setColor(0xFFFFFF);
		g.drawLine(0,14,w,14);
		
		l.setBgImage(Main.main.canvas.fon);
		// The list sits under the 15-pixel title bar; its height was set to the screen height
		// minus 30.
		g.drawImage(l.paint(),0,15,Graphics.TOP|Graphics.LEFT);
		
		// The key is handled after drawing, so its effect shows on the next paint.
		switch(k)
		{
			case -1:
			case Canvas.KEY_NUM2://вверх
				l.up();
				break;
			case -2:
			case Canvas.KEY_NUM8://вниз
				l.down();
				break;
			case -3:
			case Canvas.KEY_NUM4://влево
				l.left();
				break;
			case -4:
			case Canvas.KEY_NUM6://вправо
				l.right();
				break;
			case -6:
			case -5:
			case Canvas.KEY_NUM5://выбор
				// Row 0 is ".." only when j is below disk level, so the string is checked as well
				// as the index.
				if(l.getSelectedIndex()==0&&l.getString(0).equals(".."))
				{
					j.back();
					menu_load();
				}
				else
					if(l.getString(l.getSelectedIndex()).endsWith("/"))
					{
						j.go(l.getString(l.getSelectedIndex()));
						menu_load();
					}
					else
						cxema_load(j.url+l.getString(l.getSelectedIndex()));
				break;
			case -11://назад
				j.back();
				menu_load();
				break;
			case -7://отмена
				Main.main.canvas.screen="MENU";
				break;
		}
	}

	public void menu_load()
	{
		l.deleteAll();
		if(!j.isDisk())
			l.append("..",img[0]);
		while(j.hasNames())
		{
			s=j.nextName();
			if(s.endsWith("/"))
				l.append(s,img[1]);
			else
				if(s.endsWith(".cxema"))
					l.append(s,img[2]);
				else
					l.append(s,img[3]);
		}
	}

	public void cxema_load(String s)
	{
		try
		{
			fc=(FileConnection)Connector.open(s,Connector.READ);
			is=fc.openInputStream();
			dis=new DataInputStream(is);
			// The streams are closed right after edit is constructed, and edit is given width and
			// height 0 along with the stream.
			Main.main.canvas.editor=new edit(dis,0,0);
			Main.main.canvas.screen="EDIT";
			dis.close();
			is.close();
			fc.close();
		}
		catch(Exception e)
		{
			// On failure the screen stays on the browser, and exceptions from closing are ignored.
			try{dis.close();}catch(Exception x){}
			try{fc.close();}catch(Exception x){}
		}
	}

	public load(int w,int h)
	{
		l=new list(w,h-30,null);
		
		j.setUrl("file:///");
		
		try
		{
			// If an icon fails to load, it and any later icons stay null, and the list then draws
			// those entries as text only.
			for(int i=0;i<img.length;i++)
				img[i]=Image.createImage("images/fc/"+i+".png");
		}
		catch(Exception e){}
		menu_load();
	}
}
