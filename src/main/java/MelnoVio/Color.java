/*
 * Colour constants as 0xRRGGBB integers for drawing code.
 */
package MelnoVio;

public  interface Color 
{
	public final static int RED = 0xFF00FF;
	public final static int BLACK=0;
	public final static int WHITE=0xFFFFFF;
	public final static int BLUE=0X0000FF;
	

}
