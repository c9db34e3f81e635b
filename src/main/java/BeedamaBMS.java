/*
 * Moves a sprite along one of sixteen directions at a set speed, and stops it once it leaves the
 * GunSight area. It turns one direction step when it touches another sprite of its type, and when
 * shot it stops and is worth 50 points. init sets the direction and speed that DirToSpeed turns
 * into Xspeed and Yspeed.
 */
import java.applet.Applet;
import java.awt.Image;

public class BeedamaBMS extends BitmapMoveSprite{
	protected int speed;	// ‘¬“x
	protected int nowDir;	// ‚»‚Ì‚Æ‚«‚Ì•ûŒü

	protected static final int BUNKATSU = 16;
	/**
	 * Index 0 points to negative y and index 4 to positive x, so adding 1 to nowDir turns one step
	 * and adding 15 turns one step back, modulo 16.
	 */
	protected static final int[] DirX = {0, 1, 2, 3, 3, 3, 2, 1, 0, -1, -2, -3, -3, -3, -2, -1};
	protected static final int[] DirY = {-3, -3, -2, -1, 0, 1, 2, 3, 3, 3, 2, 1, 0, -1, -2, -3};
	protected int Dir1;

	protected GunSight main;	// ƒƒCƒ“ƒNƒ‰ƒX
	
	BeedamaBMS(Image[] i, int[] t, int[] w, Applet a) {
		super(i, t, w, a, 0, 0);
		main = (GunSight)a;
		Dir1 = nx / BUNKATSU;
	}
	public int init(int[] data, int pos) {
		pos = super.StartIchi(data, pos, GunSight.width, GunSight.height);
		nowDir = data[pos++];
		speed = data[pos++];
		DirToSpeed();
		return pos;
	}
	public void update() {
		super.update();
		if (enabled && (x < nx * -1 || x > GunSight.width
				|| y < ny * -1 || y > GunSight.height)) {
			// ‰æ–Ê‚ÌŠO‚Ö
			stop();
		}
	}

	protected void DirToSpeed() {
		// A direction outside 0..15 leaves the sprite still.
		if (nowDir >= 0 && nowDir < BUNKATSU) {
			Xspeed = DirX[nowDir] * speed;
			Yspeed = DirY[nowDir] * speed;
		} else {
			Xspeed = 0;
			Yspeed = 0;
		}
	}

	public void Atari(MoveSprite s) {
		if (s instanceof BeedamaBMS) {
			// a‚ªb‚ÉÕ“Ë‚µ‚½‚Æ‚«‚Ì‹““®
			ChangeDir(x, y, Xspeed, Yspeed, s.x, s.y);
		}
	}
	protected void ChangeDir(int x1, int y1
							, int x2, int y2
							, int x3, int y3) {
		// (x1,y1)‚ð’êX‚Ì’†S‚Æ‚µ‚Ä
		// x2,y2‚Éi‚ñ‚Å(x1,y1)‚©‚ç(x2,y2)‚Ì’¼ü‚ª
		// (x1,y1)‚©‚ç(x3,y3)‚Ì“_‚©‚çŒ©‚ÄE‚©¶‚©‚ð
		// ”»’è
		// n is 1 (one step on) or BUNKATSU - 1 (one step back)
		int n;
		if ( x2 == 0) {
			// x‚Ì‘¬“x‚ª0‚Ìê‡
			if ( x3 > x1){
				// ‰E
				n = (y2 < 0) ? 15 : 1;
			} else {
				// ¶
				n = (y2 < 0) ? 1 : 15;
			}
		} else if (y2 == 0) {
			// y‚Ì‘¬“x‚ª0‚Ìê‡
			if (y3 > y1){
				// ‰º
				n = (x2 < 0) ? 1 : 15;
			} else {
				// ã
				n = (x2 < 0) ? 15 : 1;
			}
		} else {
			int temp = y2 * x1 / x2;
			int kijyun = y1 - temp;
			temp = y3 - y2 * x3 / x2;
			// Compares the intercepts of the two lines with slope y2/x2 through each point, using
			// truncating integer division. For example, from (0,0) moving (3,-3), a sprite at
			// (10,0) gives 10 > 0 with x2 > 0, so n is 15.
			n = (temp > kijyun) ? (x2 < 0) ? 1 : 15 : (x2 < 0) ? 15 : 1;
		}
		nowDir += n;
		nowDir = nowDir % BUNKATSU;
		DirToSpeed();
	}
	public int AtariGun() {
		stop();
		return 50;
	}
}
