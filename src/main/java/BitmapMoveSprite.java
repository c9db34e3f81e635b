/*
 * Draws a sprite as a cycling sequence of images. TableImage lists indices into image in play
 * order, and WaitImage gives each entry's duration in updates. Update counts CounterWait down to
 * step CounterTable through the table. The size is read lazily from the current image, so paint
 * keeps calling SetWidthHeight until the image reports a positive width.
 */
import java.applet.Applet;
import java.awt.Graphics;
import java.awt.Image;

class BitmapMoveSprite extends MoveSprite {
	protected int paintx, painty;
	protected int paintWidth, paintHeight;

	protected Image[] image;
	protected int[] TableImage;
	protected int CounterTable=0;

	protected int[] WaitImage;	// image‚ð‚¦‚ç‚Ô‘¬“x
	protected int CounterWait;			// image‚ð‚¦‚ç‚Ô‘¬“x
	protected Applet applet;
	
	public BitmapMoveSprite(Image i, Applet a, int x, int y) {
		// x,y‚Ía‚Ì ¶ã‚É‚È‚é

		// ’Pˆê‰æ‘œ‚ð‚Æ‚¤”‰â‚·
		super(x,y ,1,1);

		TableImage = new int[1];
		TableImage[CounterTable] = 0;
		image = new Image[1];
		image[TableImage[CounterTable]] = i;
		WaitImage = new int[1];
		WaitImage[CounterTable] = 0;
		CounterWait = WaitImage[CounterTable];

		applet = a;
		paintx = x;
		painty = y;
		paintWidth = 0;
		paintHeight = 0;
		// Zero nx lets SetWidthHeight read the image's size; an image still loading reports a
		// negative width, so nx stays unset and paint retries.
		nx = paintWidth;
		ny = paintHeight;
		SetWidthHeight();
	}

	public BitmapMoveSprite(Image[] i, int[] t, int[] w, Applet a, int x, int y) {
		// x,y‚Ía‚Ì ¶ã‚É‚È‚é
		super(x,y ,1,1);

		TableImage=t;
		image = i;
		WaitImage = w;
		CounterWait = WaitImage[CounterTable];
		applet = a;
		paintx = x;
		painty = y;
		paintWidth = 0;
		paintHeight = 0;
		nx = paintWidth;
		ny = paintHeight;
		SetWidthHeight();
	}
	public void SetWidthHeight() {
		// ÅŽž”½‰f
		if (nx <= 0) {
			if (image[TableImage[CounterTable]] != null) {
				paintWidth = image[TableImage[CounterTable]].getWidth(applet);
				paintHeight = image[TableImage[CounterTable]].getHeight(applet);
				nx = paintWidth;
				ny = paintHeight;
			}
		}
	}
	public void update() {
		super.update();
		if (enabled && (CounterWait>0)){
			CounterWait--;
			if (CounterWait==0){
				// A negative wait marks the loop's last entry: waits {3,3,-5} show entries 0, 1, 2
				// for 3, 3 and 5 updates, then wrap to 0; a zero wait halts the animation.
				if ( (CounterTable+1<TableImage.length) 
						&& (WaitImage[CounterTable] >= 0)) {
					CounterTable++;
				} else {
					// Å‚ÍÅ‰‚É–ß‚é
					CounterTable=0;
				};
				CounterWait = Math.abs(WaitImage[CounterTable]);
			};
		};
	}
	public void paint(Graphics g) {
		// XCROLL•`‰æ
		if (visible){
			SetWidthHeight();
			paintx = x;
			painty = y;
			if (paintWidth > 0) {
				g.drawImage(image[TableImage[CounterTable]]
							, paintx, painty
							, applet);
			}
		}
	}
}
