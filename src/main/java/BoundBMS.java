/*
 * Moves a sprite in bounces: gravity accelerates its vertical speed until it passes the starting
 * speed, then it rebounds with adjusted speeds, and the frame index is chosen from the vertical
 * speed.
 */
import java.applet.Applet;
import java.awt.Image;

public class BoundBMS extends BitmapMoveSprite {
	private int xSpeed0, xSpeedA;
	private int ySpeed0, ySpeedA;
	private int gravity0;
	private int nowGrv;

	private GunSight main;

	BoundBMS(Image[] i, int[] t, int[] w, Applet a) {
		super(i ,t ,w ,a ,0 ,0);
		main = (GunSight)a;
	}

	public int init(int[] data, int pos) {
		pos = super.StartIchi(data, pos, GunSight.width, GunSight.height);

		// After the start position, the data holds five values: horizontal speed and its change
		// per bounce, vertical speed and its change per bounce, and gravity; nowGrv starts at the
		// vertical speed itself.
		xSpeed0 = data[pos++];
		xSpeedA = data[pos++];
		ySpeed0 = data[pos++];
		ySpeedA = data[pos++];
		gravity0 = data[pos]; nowGrv = ySpeed0; pos++;

		Xspeed = xSpeed0;
		Yspeed = ySpeed0;

		return pos;
	}
	public void update() {
		if (enabled) {
			Yspeed += nowGrv;
			// í∏ì_Ç…íBÇµÇΩÇ©ÅH
			if ( ( Yspeed > ySpeed0 && nowGrv > 0)
				|| ( Yspeed < ySpeed0 && nowGrv < 0) ) {
				Xspeed += xSpeedA;
				ySpeed0 += ySpeedA;
				Yspeed = ySpeed0 * -1;
				if (ySpeed0 == 0) {
					nowGrv = 0;
				} else {
					nowGrv = ySpeed0 / Math.abs(ySpeed0) * gravity0;
				}
			}
			// âÒì]
			int sp = Math.abs(Yspeed);
			// Frames 1 to 3 are used for speeds of at least 5, 10 and 15 unless the speed and
			// gravity share a sign; frame 0 is used otherwise.
			if ( sp >= 5 && ( Yspeed >= 0 || nowGrv >= 0)
					&& ( Yspeed <= 0 || nowGrv <= 0)) {
				if ( sp < 10) {
					CounterTable = 1;
				} else if ( sp < 15) {
					CounterTable = 2;
				} else {
					CounterTable = 3;
				}
			} else {
				CounterTable = 0;
			}
		}
		super.update();
		if ( x < nx * -1 || x > GunSight.width) {
			stop();
		}
	}
	public void Atari(MoveSprite s) {}
	public int AtariGun() {
		stop();
		return 90;	// ìæì_
	}
}
