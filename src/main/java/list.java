/*
 * Draws a scrollable, selectable list of strings with optional icons into an off-screen image that
 * callers then draw themselves. Items are held in two parallel Vectors, which append, delete and
 * deleteAll keep in step, and vsize counts them. The visible window starts at item first, and cur
 * is the highlighted row within it, so the selected item is first+cur. The up, down, left and
 * right methods move these two values together and wrap around at the ends. paint repaints the
 * whole buffer on each call and returns the same Image.
 */
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class list
{
	/**
	 * Graphics of img, created once in the constructor; every paint draws through it.
	 */
	Graphics g;
	Image img,icon,bg,cursor;
	/**
	 * h is the font height; size is how many rows of h+1 pixels fit in height; x is scratch space
	 * for the horizontal position, reused by paint.
	 */
	int width,height,h,size,x;
	/**
	 * cur ranges from 0 to min(size,vsize)-1, so the selected item is always first+cur.
	 */
	int vsize=0,first=0,cur=0;
	/**
	 * Index i in vstr and in vimg describe the same item; a null image means the item has text
	 * only.
	 */
	Vector vstr=new Vector();
	Vector vimg=new Vector();
	/**
	 * your_font keeps the constructor argument, which may be null; font is the one actually used.
	 */
	Font font,your_font;
	boolean center=false;

	/**
	 * RGB triplets for the cursor bar, background, text, selected text and scroll bar, which the
	 * set*Color methods overwrite.
	 */
	int[] CUR={0,0,255};
	int[] BG={0,0,0};
	int[] STR={0,0,255};
	int[] SCUR={255,255,255};
	int[] SB={255,255,255};
	boolean sb=true;
	public Image paint()
	{
		g.setColor(BG[0],BG[1],BG[2]);
		g.fillRect(0,0,width,height);
		if(bg!=null)
		g.drawImage(bg,0,0,Graphics.TOP|Graphics.LEFT);
		// Only rows that both fit and exist are drawn; row i starts at y=i*(h+1), which leaves a
		// one-pixel gap between rows.
		for(int i=0;i<Math.min(size,vsize);i++)
		{
			g.setColor(STR[0],STR[1],STR[2]);
			if(cur==i)
			{
				if(cursor==null)
				{
					g.setColor(CUR[0],CUR[1],CUR[2]);
					// The bar starts one pixel above the row and is h+2 tall, so it covers the
					// gaps on both sides.
					g.fillRect(0,i*(h+1)-1,width,h+2);
				}
				else
				{
					if (center)
						x=width/2-cursor.getWidth()/2;
					else
						x=0;
					g.drawImage(cursor,x,i*(h+1)-1,Graphics.TOP|Graphics.LEFT);
					
				}
				g.setColor(SCUR[0],SCUR[1],SCUR[2]);
			}
			if(vimg.elementAt(first+i)!=null)//\u0435\u0441\u043b\u0438 \u0435\u0441\u0442\u044c \u043a\u0430\u0440\u0442\u0438\u043d\u043a\u0430
			{
				icon=(Image)vimg.elementAt(first+i);
				if (center)
					x=width/2-(icon.getWidth()+3+font.stringWidth((String)vstr.elementAt(first+i)))/2;
				else
					x=0;
				g.drawImage(icon,x,i*(h+1),Graphics.TOP|Graphics.LEFT);
				g.drawString((String)vstr.elementAt(first+i),x+icon.getWidth()+3,i*(h+1),Graphics.TOP|Graphics.LEFT);
			}
			else
			{
				if(center)
					x=width/2-font.stringWidth((String)vstr.elementAt(first+i))/2;
				else
					x=0;
				g.drawString((String)vstr.elementAt(first+i),x,i*(h+1),Graphics.TOP|Graphics.LEFT);
			}
			// The scroll bar is drawn inside the row loop, so with vsize 0 it is skipped and the
			// division by vsize below never runs.
			if(sb)
			{
				g.setColor(BG[0],BG[1],BG[2]);
				g.fillRect(width-3,0,3,height);
				
				g.setColor(SB[0],SB[1],SB[2]);
				g.drawLine(width-2,0,width-2,height);
				
				// The thumb is height/vsize tall, and its top moves by (height/vsize)+(h/size) per
				// item: with height 100, vsize 10, h 14 and size 6, index 3 gives 30+6=36.
				g.drawRect(width-3, (height/vsize) * (first+cur) + (h/size) * (first+cur), 2, (height/vsize));
			}
		}
		// Always returns the same buffer, so the caller must draw it before the next paint
		// overwrites it.
		return img;
	}

	public void append(String str,Image img)	
	{
		vstr.addElement(str);
		vimg.addElement(img);
		vsize++;
	}

	/**
	 * At the top row with items above, only the window scrolls. At item 0 it wraps to the last
	 * item: with vsize 10 and size 6 it sets cur=5 and first=4.
	 */
	public void up()
	{
		if(cur==0&&first!=0)
		{
			first--;
		}
		else
			if(first==0&&cur==0)
			{
					cur=Math.min(size,vsize)-1;
					first=vsize-Math.min(size,vsize);
				
			}
			else
				cur--;
	}

	public void down()
	{
		// On the last item it wraps to item 0; on the bottom row the window scrolls instead of the
		// cursor moving.
		if(cur==Math.min(size,vsize)-1&&first+Math.min(size,vsize)==vsize)//\u043a\u043e\u043d\u0435\u0446
		{
			cur=0;//\u0441\u0431\u0440\u043e\u0441
			first=0;
		}
		else
			if(cur==Math.min(size,vsize)-1)
				first++;
			else
				cur++;
	}

	/**
	 * Page up: a selected index of rows-1 or more moves to index+1-rows with cur 0 (first 4, cur
	 * 3, rows 6 gives first 2). Smaller indexes go to item 0, and item 0 moves the window to the
	 * end while cur stays 0.
	 */
	public void left()
	{
		if(cur==0&&first==0)//\u043d\u0430\u0447\u0430\u043b\u043e
		{
			first=vsize-Math.min(size,vsize);
		}
		else
			if(first+cur>Math.min(size,vsize)-2)//\u043f\u043e \u0441\u0442\u0440\u0430\u043d\u0438\u0446\u0430\u043c
			{
				first=first+1-Math.min(size,vsize)+cur;
				cur=0;
			}
			else
			{
				first=0;//\u043e\u0441\u0442\u0430\u043b\u044c\u043d\u043e\u0435
				cur=0;//\u0441\u0431\u0440\u043e\u0441
			}
	}

	/**
	 * Page down: the selection advances by rows-1 while a full page fits (index 2, rows 6 gives
	 * first 2, cur 5). Otherwise it goes to the last item, and from the last item the window
	 * returns to the start while cur stays at the bottom row.
	 */
	public void right()
	{
		if(cur==Math.min(size,vsize)-1&&first==vsize-Math.min(size,vsize))//\u043a\u043e\u043d\u0435\u0446
		{
			first=0;
		}
		else
			if(first+cur+Math.min(size,vsize)-1<vsize)
			{
				first=first+cur;
				cur=Math.min(size,vsize)-1;
			}
			else
			{
				first=vsize-Math.min(size,vsize);
				cur=Math.min(size,vsize)-1;
			}
	}

	public int getSelectedIndex()
	{
		return first+cur;
	}

	/**
	 * p is an absolute item index, not a row; Vector.elementAt throws for an index that is out of
	 * range.
	 */
	public String getString(int p)
	{
		return (String)vstr.elementAt(p);
	}

	public Image getImage(int p)
	{
		return (Image)vimg.elementAt(p);
	}
	public void setBgColor(int r,int g,int b)
	{
		BG[0]=r;
		BG[1]=g;
		BG[2]=b;
	}
	
	public void setCursorColor(int r,int g,int b)
	{
		CUR[0]=r;
		CUR[1]=g;
		CUR[2]=b;
	}
	
	public void setSelectedStringColor(int r,int g,int b)
	{
		SCUR[0]=r;
		SCUR[1]=g;
		SCUR[2]=b;
	}
	public void setStringColor(int r,int g,int b)
	{
		STR[0]=r;
		STR[1]=g;
		STR[2]=b;
	}
	public void setScrollBarColor(int r,int g,int b)
	{
		SB[0]=r;
		SB[1]=g;
		SB[2]=b;
	}
	public void setBgImage(Image img)
	{
		bg = img;
	}
	public void setCursorImage(Image img)
	{
		cursor = img;
	}
	public void deleteAll()
	{
		// Both vectors are emptied and the window is reset, so paint draws no rows.
		vimg.setSize(0);
		vstr.setSize(0);
		vsize=0;
		cur=0;
		first=0;
	}
	public void isScrollBar(boolean my)
	{
		sb = my;
	}
	/**
	 * key is an absolute item index; the item is replaced in place and vsize does not change.
	 */
	public void setImage(Image img, int key)
	{
		vimg.setElementAt(img,key);
	}
	public void setString(String str, int key)
	{
		vstr.setElementAt(str,key);
	}
	/**
	 * vsize is lowered with the vectors, and the window and cursor are pulled back so that they
	 * stay inside the list.
	 */
	public void delete(int p)
	{
		// Both vectors lose the same index so they stay parallel.
		vimg.removeElementAt(p);
		vstr.removeElementAt(p);
		vsize--;
		if(first>0&&first+size>vsize)
			first--;
		if(cur>0&&first+cur>=vsize)
			cur--;
	}
	public void isCenter(boolean my)
	{
		center = my;
	}
	public boolean isScrollBar()
	{
		return sb;
	}
	public boolean isCenter()
	{
		return center;
	}
	/**
	 * With height 130 and a font height of 15, size=130/16=8 rows.
	 */
	public list(int w,int h,Font f)
	{
			width=w;
			height=h;
			your_font=f;
			img=Image.createImage(width,height);
			g=img.getGraphics();
			if(f==null)
				font=Font.getDefaultFont();
			else
				font=your_font;
			// this.h is needed because the parameter h shadows the field.
			this.h=font.getHeight();
			size=height/(this.h+1);
			g.setFont(font);
	}
}
