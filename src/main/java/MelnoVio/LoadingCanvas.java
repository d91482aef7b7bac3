/*
 * Shows a full-screen white splash while the application loads. It draws either Splash.png, scaled
 * to the screen unless the screen is 240x320, or a centred "Please Wait / Loading...." text. The
 * first paint starts a LoadingAnimation task on a one-second timer, and every paint bumps a
 * counter. Once the counter passes five and flag is set, a prompt bar appears, and any key or
 * touch cancels the timer and asks the midlet for the main canvas.
 */
package MelnoVio;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LoadingCanvas extends Canvas
{
	int HH,WW;
	Timer t;
	Image splash,iFlashScrn;
	int iState = 0;
	ApplicationMidlet midlet;
    private Font font=Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    private int count=0;
    public boolean flag = false;
    public boolean isShowImg=false;
    public LoadingCanvas(ApplicationMidlet md,boolean flg,boolean isShwImg)
	{
    	setFullScreenMode(true);
		flag = flg;
		midlet = md;
		HH = this.getHeight();
		WW = this.getWidth();
		isShowImg=isShwImg;
		try 
		{
			splash = Image.createImage("/templateRes/Splash.png");
			if(HH != 320 || WW != 240)
			{
				System.out.println("scale image");
				splash = CommanFunctions.scale(splash, WW, HH);
			}
		}
		catch (Exception e){
		}
		// MainCanvas compares later canvas sizes against these two values to detect an orientation
		// change.
		Constants.CANVAS_WIDTH = WW;
		Constants.CANVAS_HEIGHT = HH;
	}
    protected void sizeChanged(int w,int h)
    {   
    	HH = h;
		WW = w;
		splash = CommanFunctions.scale(splash, w, h);
    }
    void startTimer() {
		if (t == null) {
			t = new Timer();
			t.schedule(new LoadingAnimation(this), 0, 1000);
		}
	}

	void endTimer() {
		System.out.println("call logo");
		if (t != null) {
			t.cancel();
			t = null;

		}

	}
	public void paint(Graphics g)
	{
	    g.setFont(font);
		// count only ever grows, so the timer starts once, on the first paint. The braced block
		// below is not tied to that if and runs on every paint.
		count++;
		if(count==1)
		startTimer();
		{
			g.setColor(0xFFFFFF);
			g.fillRect(0, 0, WW, HH);
			// With isShowImg set but no splash loaded, only the white fill is drawn.
			if (splash != null || !isShowImg)
			{
				if(isShowImg)
				{
					g.drawImage(splash, WW/2, HH/2, Graphics.HCENTER | Graphics.VCENTER);
				}
				else
				{
					g.setColor(0);
					g.drawString("Please Wait", WW/2, HH/2, Graphics.HCENTER|Graphics.TOP);
					g.drawString("Loading....", WW/2, HH/2+font.getHeight()+5, Graphics.HCENTER|Graphics.TOP);
				}
			}
			// The prompt appears from the sixth paint on, matching the count > 5 test that the
			// input handlers use.
			if (flag && count>5)
			{
				// Screens at most 128 pixels wide get a shorter text and a thinner bar.
				if(WW > 128 )
				{
					g.setColor(0x000000);
					g.fillRect(0, HH- (font.getHeight()+20), WW, font.getHeight()+20);
					g.setColor(0xFFFFFF);
					g.drawString("Press Any Key/Touch Screen", WW/2, HH- (font.getHeight()+10), Graphics.HCENTER|Graphics.TOP);
				}
				else
				{
					g.setColor(0x000000);
					g.fillRect(0, HH- (font.getHeight()+5), WW, font.getHeight()+5);
					g.setColor(0xFFFFFF);
					g.drawString("Press Any Key", WW/2, HH- (font.getHeight()+8), Graphics.HCENTER|Graphics.TOP);
				}
			}
		}
	}
   protected void pointerPressed(int x, int y) 
   {
	   // Any touch after the fifth paint tells MainCanvas that touch input is available, even when
	   // flag is false and no switch happens.
	   if(count>5)
	   {
	    	MainCanvas.isTouchEnable=true;
			 if (flag)
			 {
			        endTimer();
			    	midlet.callMainCanvas();
			 }
	   }
	}
   protected void pointerReleased(int x, int y)
   {
		if(count>5)
		   {
		    	MainCanvas.isTouchEnable=true;
				 if (flag)
				 {
				        endTimer();
				    	midlet.callMainCanvas();
				 }
		   }
	}
   protected void pointerDragged(int x, int y) 
   {
	   if(count>5)
	   {
	    	MainCanvas.isTouchEnable=true;
			 if (flag)
			 {
			        endTimer();
			    	midlet.callMainCanvas();
			 }
	   }
	}
	protected void keyPressed(int keyCode) {
		if (count>5 && flag) {
			endTimer();
			midlet.callMainCanvas();
		}
	}
	public void mypaint()
	{
		repaint();
		serviceRepaints() ;
	}
}
