/*
 * Moves a sprite out at the velocity read in init for 20 updates, holds it still for 30, then
 * moves it back at the reversed velocity for 20 before stopping it. Shooting it stops it at once
 * and scores 70.
 */
import java.applet.Applet;
import java.awt.Image;

public class DemodoriBMS extends BitmapMoveSprite {
	protected int movingMode;	// 0=í‚Ç‹ÇÈÅ@1=àÍíaÇ∆ÇÀÇÈÅ@-1=ãAÇÈÅ@
	protected int modeTime;
	private static final int MVMD_GO = 1;
	private static final int MVMD_STOP = 0;
	private static final int MVMD_RETURN = -1;

	// ìÆÇ´ÇÃãLâØ
	protected int movex, movey;

	private GunSight main;

	DemodoriBMS(Image[] i, int[] t, int[] w, Applet a) {
		super(i ,t ,w ,a ,0 ,0);
		main = (GunSight)a;
		movex = 0; movey = 0;
	}

	public int init(int[] data, int pos) {
		pos = super.StartIchi(data, pos, GunSight.width, GunSight.height);

		movex = data[pos++]; movey = data[pos];
		Xspeed = movex;
		Yspeed = movey;

		// modeTime counts the updates left in the current movingMode; the switch in update picks
		// the next mode when it reaches zero.
		movingMode = MVMD_GO;
		modeTime = 20; pos++;

		return pos;
	}
	public void update() {
		super.update();
		if (enabled) {
			modeTime--;
			if (modeTime <= 0) {
				switch (movingMode) {
					case MVMD_STOP :	// í‚Ç‹ÇÍÇÈ(=Ç»Ç¢Ç‡ÇÃÇ∆ìØà”)
						movingMode = MVMD_RETURN;
						modeTime = 20;
						Xspeed = -movex;
						Yspeed = -movey;
						break;
					case MVMD_GO :	// à⁄ìÆíÜ
						movingMode = MVMD_STOP;
						modeTime = 30;
						Xspeed = 0;
						Yspeed = 0;
						break;
					case MVMD_RETURN :
						stop();
						break;
				}
			}
		}
	}
	public void Atari(MoveSprite s) {}
	public int AtariGun() {
		stop();
		return 70;	// ìæì_
	}
}
