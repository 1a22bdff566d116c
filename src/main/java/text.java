/*
 * Wraps a string by character into lines that fit in width-2 pixels, stores them in str, and
 * paints size of them starting at line cur into its own image. append adds wrapped lines after the
 * existing ones, while setScreenText rewraps only the visible lines and replaces them. Each line
 * keeps its trailing '\n', so getScreenText and getAllText rebuild the text by joining lines. The
 * scroll methods keep cur between 0 and vsize-size.
 */
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class text {
 /**
  * Text not yet wrapped; wrap consumes it until it becomes null.
  */
 String all;
 Vector str=new Vector();
 int width,height,h,size,cur=0;
 Font f;
 int x=0,len=0;
 int vsize;
 Graphics g;
 Image img,fon;
 int[] strcolor={0,0,0};
 int[] foncolor={255,255,255};
 int[] sbcolor={0,0,0};
 boolean sb=true;
 String line=null;
 public void append(String s)
 {
	all = null;
    all = s;
    wrap(0,0,false);
 }

 // разбивает all на строки по ширине; при replace заменяет строки from..to
 public void wrap(int from,int to,boolean replace)
 {
	 int k,pos=from;
	 if(replace)
	 {
		 // Removes to-from lines, always at index from, because each removal shifts later lines
		 // down.
		 for (k=from;k<to;k++)
			 str.removeElementAt(from);
	 }
	 while(all!=null&&all.length()!=0)
	 {
		len=0;
		x=0;
		// Greedy fit within width-2 pixels, leaving room for the scroll bar: with width 100 and
		// 6-pixel characters, 16 fit, since 96+6 exceeds 98.
		while(x+f.charWidth(all.charAt(len))<=width-2)
		{
		 x+=f.charWidth(all.charAt(len));
		 len++;
			 // Stops after a '\n', so the newline stays at the end of its line.
			 if((all.length()==len)||(all.charAt(len-1)=='\n'))
				 break;
		}
		// With replace, each line is inserted at pos, so the new lines take the removed ones'
		// place in order.
		if (!replace)
			str.addElement(all.substring(0,len));
		else
			str.insertElementAt(all.substring(0,len),pos);
		if(all.length()!=len)
			all=all.substring(len,all.length());
		else
			all=null;
		pos++;
	 }
	 vsize=str.size();
	 // After a replace, cur is pulled back so the last screen stays full, or to 0 for short text.
	 if(replace&&cur>vsize-size)
			cur=Math.max(0,vsize-size);
 }

 public Image paint()
 {
	g.setColor(foncolor[0],foncolor[1],foncolor[2]);	
	g.fillRect(0,0,width,height);
	if(fon!=null)
	g.drawImage(fon,0,0,Graphics.TOP|Graphics.LEFT);
	g.setColor(strcolor[0],strcolor[1],strcolor[2]);
	if(vsize!=0)
	{
		for(int i=0;i<Math.min(size,vsize);i++)
		{
			line=(String)str.elementAt(cur+i);
			if(line==null)
				line=" ";
			
			// The trailing newline is stripped before drawing; rows are h apart with no gap.
			if(line.endsWith("\n"))
				line=line.substring(0,line.length()-1);
			g.drawString(line,0,i*h,Graphics.TOP|Graphics.LEFT);
		}
	g.setColor(foncolor[0],foncolor[1],foncolor[2]);
	// Clears the 3-pixel strip on the right before the scroll bar is drawn.
	g.fillRect(width-2,0,3,height);
	
		if(sb)
		{
			g.setColor(sbcolor[0],sbcolor[1],sbcolor[2]);
			g.drawLine(width-2,0,width-2,height);
			// With height 200, vsize 40, size 10 and cur 12, the thumb starts at 60 and is 45
			// tall.
			g.drawRect(width-3, cur*height/vsize , 2 , (size-1)*height/vsize);
		}
	}
	return img;
 }

 public String getScreenText()
 {
	 String s = "";
	 for(int i=cur;i<Math.min(cur+size,vsize);i++)
		 s+=(String)str.elementAt(i);
	 return s;
 }

 public void setScreenText(String s)
 {
	 all = null;
	 all = s;
	 // The new text may wrap to a different number of lines, so vsize can change.
	 wrap(cur,Math.min(cur+size,vsize),true);
 }

 public void isScrollBar(boolean s){
	 sb=s;}
 public boolean isScrollBar(){
	 return sb;}

 public String getAllText()
 { 
	 String s = "";
	 for(int i=0;i<vsize;i++)
		 s+=(String)str.elementAt(i);
	 return s;
 }
 public void up(){
	 if(cur>0)
		 cur--;
 }

 public void down()           {
	 // Stops once the last line is visible; when vsize is less than size, cur stays 0.
	 if(cur<vsize-size)
		 cur++;
 }

 public void left(){
	 if(cur<size)
		 cur=0;
	 else
		 cur-=size;
 }

 public void right()
 {
	 // Advances a page while a full page remains after it, otherwise jumps to the last page: with
	 // vsize 25 and size 10, cur goes 0, 10, 15.
	 if(cur<vsize-2*size+1)
		 cur+=size;
	 else
		 cur=Math.max(0,vsize-size);
 }

 public void setBgImage(Image i){fon=i;}
 public void setBgColor(int r,int g,int b){
	 foncolor[0]=r;
	 foncolor[1]=g;
	 foncolor[2]=b;
 }
 public void setStringColor(int r,int g,int b){
	 strcolor[0]=r;
	 strcolor[1]=g;
	 strcolor[2]=b;
 }
 public void setScrollBarColor(int r,int g,int b){
	 sbcolor[0]=r;
	 sbcolor[1]=g;
	 sbcolor[2]=b;
 }

 /**
  * Clears the lines and position; all is left as it is.
  */
 public void reset(){
	 vsize=0;
	 cur=0;
	 str.removeAllElements();
 }
 public text(int w, int h,Font font)
 {
	 width=w;
	 height=h;
	if(font!=null)
	 f=font;
	else
	 f=Font.getDefaultFont();
	img=Image.createImage(width,height);
	g=img.getGraphics();
	g.setFont(f);
	this.h=f.getHeight();
	// Rows have no gap here, so size=height/h.
	size=height/this.h;
 }
}
