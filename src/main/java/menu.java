/*
 * Shows the main menu as a 2x2 grid of icons with one rounded cell highlighted; x is the column
 * and y the row of the selection. The caption and the target screen both come from the index
 * x+y*2. Keys are handled after drawing, and x and y are clamped to 0..1 at the end of each paint.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class menu
{
	/**
	 * Index x+y*2 gives 0 top-left, 1 top-right, 2 bottom-left and 3 bottom-right, which matches
	 * the order of img_menu and s.
	 */
	int x=0,y=0;
	int w,h,k=0;
	String[] s={"Создать схему","Открыть схему","Помощь","Выход"};
	public void paint(Graphics g)//\u043e\u0442\u0440\u0438\u0441\u043e\u0432\u043a\u0430
	{
		w=Main.main.canvas.screenWidth;
		h=Main.main.canvas.screenHeight;
		k=Main.main.canvas.key;
		
		g.drawImage(Main.main.canvas.fon,0,0,Graphics.TOP|Graphics.LEFT);
		
		g.setColor(0,255,255);
		// The highlight covers half the width and half the area between the two 15-pixel bars.
		g.fillRoundRect(x*w/2,y*(h-30)/2+15,w/2,(h-30)/2,45,45);
		
		g.drawImage(Main.main.canvas.img_menu[0],w/4,(h-30)/4+15,Graphics.HCENTER|Graphics.VCENTER);
		g.drawImage(Main.main.canvas.img_menu[1],w-w/4,(h-30)/4+15,Graphics.HCENTER|Graphics.VCENTER);
		g.drawImage(Main.main.canvas.img_menu[2],w/4,h-(h-30)/4-15,Graphics.HCENTER|Graphics.VCENTER);
		g.drawImage(Main.main.canvas.img_menu[3],w-w/4,h-(h-30)/4-15,Graphics.HCENTER|Graphics.VCENTER);
		
		
		g.setColor(255);
		g.fillRect(0,0,w,15);
		g.fillRect(0,h-15,w,15);
		
		g.setColor(0);//\u0447\u0435\u0440
		g.drawString(s[x+y*2],w/2,1,Graphics.HCENTER|Graphics.TOP);
		g.drawString("OK",0,h,Graphics.LEFT|Graphics.BOTTOM);
		switch(k)
		{
			case -3:
			case Canvas.KEY_NUM4://влево
				x--;
				break;
			case -4:
			case Canvas.KEY_NUM6://вправо
				x++;
				break;
			case -2:
			case Canvas.KEY_NUM8://вниз
				y++;
				break;
			case -1:
			case Canvas.KEY_NUM2://вверх
				y--;
				break;
			case -6:
			case -5:
			case Canvas.KEY_NUM5://выбор
				// Index 3 calls destroyApp(true); every other index only sets the screen name.
				switch(x+y*2)
				{
					case 0:
						Main.main.canvas.screen="NEW";
						break;
					case 3:
						Main.main.destroyApp(true);
						break;
					case 1:
						Main.main.canvas.screen="LOAD";
						break;
					case 2: //помощь
						Main.main.canvas.screen="HELP";
						break;
				}
				break;
		}
		// The clamp keeps the index in 0..3: pressing right at x=1 gives x=2, which is then set
		// back to 1.
		x=x<0?0:x;
		x=x>1?1:x;
		y=y<0?0:y;
		y=y>1?1:y;	
	}
}
