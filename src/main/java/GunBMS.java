/*
 * Switches the gun sprite's frame directly: entry 2 is the resting frame, 3 the shooting one, and
 * 0 the alternate frame used by Tenmetsu, which never interrupts a shot.
 */
import java.applet.Applet;
import java.awt.Image;

public class GunBMS extends BitmapMoveSprite {

	private GunSight main;

	GunBMS(Image[] i, int[] t, int[] w, Applet a) {
		super(i ,t ,w ,a ,0 ,0);
		main = (GunSight)a;
		Normal();
	}

	public void Tenmetsu(boolean s) {
		if (s) {
			if ( CounterTable == 2 ) {
				CounterTable = 0;
				CounterWait = WaitImage[CounterTable];
			}
		} else {
			if ( CounterTable != 3 ) {
				Normal();
			}
		}
	}
	public void Normal() {
		CounterTable = 2;
		CounterWait = WaitImage[CounterTable];
	}
	public void Shoot() {
		CounterTable = 3;
		CounterWait = WaitImage[CounterTable];
	}
	public void ShootEnd() {
		if ( CounterTable == 3 ) {
			Normal();
		}
	}
	public void Atari() {}
	public int AtariGun() {
		return 0;}
}
