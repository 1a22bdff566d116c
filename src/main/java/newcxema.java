/*
 * Reads the width and height for a new scheme as digit strings, and i chooses which field receives
 * typed digits. Up and down keys switch the field, and the delete keys drop its last character.
 * When both fields are non-empty, OK parses them and builds an edit with no stream, then switches
 * to "EDIT".
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class newcxema
{
	int i=0;//0 - ширина, 1 - высота
	int k=0;
	int w,h;
	/**
	 * Kept as strings so digits can be added and removed; they are parsed only on OK.
	 */
	String width="";
	String height="";
	public void paint(Graphics g) 
	{
		w=Main.main.canvas.screenWidth;
		h=Main.main.canvas.screenHeight;
		k=Main.main.canvas.key;
		// KEY_NUM0 to KEY_NUM9 are the codes of '0' to '9', so the cast appends that digit.
		if(k>=Canvas.KEY_NUM0&&k<=Canvas.KEY_NUM9)//цифры 0-9
		{
			// Digits are added before drawing, so they appear in this same frame.
			if(i==0)
				width+=((char)k);//\u0432\u0432\u043e\u0434 \u0448\u0438\u0440\u0438\u043d\u044b
			if(i==1)//\u0432\u0432\u043e\u0434 \u0432\u044b\u0441\u043e\u0442\u0435
	            height+=((char)k);
		}
		g.drawImage(Main.main.canvas.fon,0,0,Graphics.TOP|Graphics.LEFT);
		
		g.setColor(0,0,255);
		g.fillRect(0,0,w,15);
		g.fillRect(0,h-15,w,15);
		
		g.setColor(0);
		g.drawString("Размер схемы",w/2,0,Graphics.HCENTER|Graphics.TOP);
		g.drawString("OK",0,h,Graphics.LEFT|Graphics.BOTTOM);
		g.drawString("Удалить",w,h,Graphics.RIGHT|Graphics.BOTTOM);

		g.setColor(0,0,255);
		// A 30-pixel frame marks the active field behind its 20-pixel input box.
		if(i==0)
			g.fillRect(15,h/4,w-30,30);
		if(i==1)
			g.fillRect(15,h-h/4-15,w-30,30);
		
		g.setColor(0,255,255);
		g.fillRect(20,h/4+5,w-40,20);
		g.fillRect(20,h-h/4-10,w-40,20);
		
		g.setColor(170);
		// Right-aligned, so new digits grow to the left.
		g.drawString(width,w-20,h/4+25,Graphics.RIGHT|Graphics.BOTTOM);
		g.drawString(height,w-20,h-h/4+10,Graphics.RIGHT|Graphics.BOTTOM);
		
		g.setColor(0);
		g.drawString("Ширина",w/2,h/4,Graphics.HCENTER|Graphics.BOTTOM);
		g.drawString("Высота",w/2,h-h/4-15,Graphics.HCENTER|Graphics.BOTTOM);
		switch(k)
		{
			case -1://вверх
				i=0;
				break;
			case -2://вниз
				i=1;
				break;
			case -6://OK
				// Only digit characters are ever added, so parseInt receives a plain decimal
				// number.
				if(width.length()>0&&height.length()>0){
				Main.main.canvas.editor=new edit(null,Integer.parseInt(width),Integer.parseInt(height));
				Main.main.canvas.screen="EDIT";}
				break;
			// Both -8 and -7 remove the last character of the active field; an empty field stays
			// empty.
			case -8:
			case -7://удалить символ
				if(i==0)
					width=(width.length()>0)?width.substring(0,width.length()-1):"";
				if(i==1)
					height=(height.length()>0)?height.substring(0,height.length()-1):"";
				break;
			case -11://назад
				Main.main.canvas.screen="MENU";
				break;
		}
	}
}
