/*
 * Shows a directory browser for choosing where to save the current scheme, with the same list
 * navigation as the load screen. Selecting an entry only enters directories, and -6 hands the
 * display to Main.main.save. cxema_save writes the editor's grid to a file URL and returns to
 * "EDIT" after a successful write.
 */
import java.io.DataOutputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class save
{
	OutputStream os;
	FileConnection fc;
	DataOutputStream dos;
	jsr75 j=new jsr75();
	/**
	 * List height and icons are set up in the constructor, and menu_load fills the list.
	 */
	list l;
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
		g.drawString("Сохранить в ...",w/2,0,Graphics.HCENTER|Graphics.TOP);
		g.drawString("Сохранить",0,h,Graphics.LEFT|Graphics.BOTTOM);
		g.drawString("ОК",w/2,h,Graphics.HCENTER|Graphics.BOTTOM);
		g.drawString("Отмена",w,h,Graphics.RIGHT|Graphics.BOTTOM);
		
		g.setColor(0xFFFFFF);
		g.drawLine(0,14,w,14);
		
		l.setBgImage(Main.main.canvas.fon);
		g.drawImage(l.paint(),0,15,Graphics.TOP|Graphics.LEFT);
		
		switch(k)
		{			
			case -3:
			case Canvas.KEY_NUM4://влево
				l.left();
				break;
			case -2:
			case Canvas.KEY_NUM8://вниз
				l.down();
				break;
			case -4:
			case Canvas.KEY_NUM6://вправо
				l.right();
				break;
			case -1:
			case Canvas.KEY_NUM2://вверх
				l.up();
				break;
			case -5:
			case Canvas.KEY_NUM5://выбор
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
				// Selecting a file name does nothing here.
				break;
			case -11://назад
				j.back();
				menu_load();
				break;
			case -7://отмена
				Main.main.canvas.screen="EDIT";
				break;
			case -6://сохранить
				// Switches the display to the Displayable Main.main.save, leaving this canvas.
				Main.main.display.setCurrent(Main.main.save);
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

	/**
	 * s is a full file URL; it is opened for reading and writing.
	 */
	public void cxema_save(String s)
	{
		try
		{
			fc = (FileConnection)Connector.open(s,Connector.READ_WRITE);
			// An existing file is deleted and created again, so no old bytes remain past the new
			// data.
			if(fc.exists())
				fc.delete();
			fc.create();
			os=fc.openOutputStream();
			dos=new DataOutputStream(os);
			// The layout is two ints, then width*height records of a num byte, a rot byte and a
			// UTF str, then the UTF info. write(int) keeps only the low 8 bits.
			dos.writeInt(Main.main.canvas.editor.width);
			dos.writeInt(Main.main.canvas.editor.height);
			for(int i=0;i<Main.main.canvas.editor.width*Main.main.canvas.editor.height;i++)
			{
				dos.write(Main.main.canvas.editor.num[i]);
				dos.write(Main.main.canvas.editor.rot[i]);
				dos.writeUTF(Main.main.canvas.editor.str[i]);
			}
			dos.writeUTF(Main.main.canvas.editor.info);
			dos.close();
			os.close();
			fc.close();
			// Returns to the editor only when the scheme is written; on failure the browser stays.
			Main.main.canvas.screen="EDIT";
		}
		catch(Exception e)
		{
			// Any failure, including a null string passed to writeUTF, ends here with the streams
			// closed and errors ignored.
			try{dos.close();}catch(Exception x){}
			try{fc.close();}catch(Exception x){}
		}
	}

	public save(int w,int h)
	{
		l=new list(w,h-30,null);
		
		j.setUrl("file:///");
		
		try
		{
			// Icons are loaded by absolute resource path; a failure leaves that icon and any later
			// ones null.
			for(int i=0;i<img.length;i++)
				img[i]=Image.createImage("/images/fc/"+i+".png");
		}
		catch(Exception e){}
		menu_load();
	}
}
