/*
 * Runs a boss in three modes: it descends until its centre passes mid-screen, then roams while
 * being steered back at the screen edges. After MAX_GUARD hits it plays an end effect of a
 * widening white oval before ending the game. AtariGun drives the score, the speed-up and the
 * switch to the end mode, after which hits and collisions are ignored.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;

public class Boss1BMS extends BeedamaBMS {
	/**
	 * Roaming updates during which the boss is kept on screen; afterwards it may leave, which ends
	 * the game.
	 */
	private static final int MAX_CTRRTN = 200;
	private int ctrRtn;

	private static final int MAX_CTREND = 30;
	private int ctrEnd;

	private static final int MAX_GUARD = 50;
	private int ctrGuard;

	private static final int SUU_UP = 5;

	private static final int MODE_START = 1;
	private static final int MODE_MAIN = 5;
	private static final int MODE_END = 9;
	private int mode;

	Boss1BMS(Image[] i, int[] t, int[] w, Applet a) {
		super(i, t, w, a);
	}
	public int init(int[] data, int pos) {
		pos = super.init(data, pos);
		ctrGuard = MAX_GUARD;
		ctrRtn = MAX_CTRRTN;
		mode = MODE_START;
		nx = 0;
		SetWidthHeight();
		return pos;
	}
	public void update() {
		if (enabled){
			switch (mode) {
			case MODE_START:
				x += Xspeed;
				y += Yspeed;
				if (y + ny / 2 > GunSight.height / 2) {
					// ì≠Ç´ÇÉØÇ∂ÇÈ
					speed = 1;
					nowDir = (int)(Math.random() * BUNKATSU);
					DirToSpeed();
					mode = MODE_MAIN;
				}
				break;
			case MODE_MAIN:
				ctrRtn--;
				int rx, ry;
				x += Xspeed;
				y += Yspeed;
				// When any part is on screen but it overlaps an edge, the steering target lies
				// half a size beyond the crossed edge, or within a quarter size of the position on
				// an axis not crossed; for example nx = 40 gives rx from x-10 to x+9.
				if ( x >= nx * -1 && x <= GunSight.width
						&& y >= ny * -1 && y <= GunSight.height) {
					if (x < 0 || x > GunSight.width - nx
							|| y < 0 || y > GunSight.height - ny) {
						if (ctrRtn < 0) {
							// â∫è≥ÇË
							break;
						}
						// ä…Ç©ÇÁéÊÇËèoÇ∑
						if (x < 0) {
							rx = x - nx / 2;
						} else if (x > GunSight.width - nx) {
							rx = x + nx / 2;
						} else {
							rx = (int)(Math.random() * nx / 2.0 - nx / 4)
									+ x;
						}
						if (y < 0) {
							ry = y - ny / 2;
						} else if (y > GunSight.height - ny) {
							ry = y + ny / 2;
						} else {
							ry = (int)(Math.random() * ny / 2.0 - ny / 4)
									+ y;
						}
						ChangeDir(x, y, Xspeed, Yspeed, rx, ry);
					}
				} else if (ctrRtn < 0) {
					stop();main.endGame();
				} else {
					if (x < nx * -1){
						// ã≥ÇËÅFç∂
						x += GunSight.width;
					} else if (x > GunSight.width){
						// ã≥ÇËÅFâE
						x -= GunSight.width;
					}
					if (y < ny * -1){
						// ã≥ÇËÅFè„
						y += GunSight.height;
					} else if (y > GunSight.height){
						// ã≥ÇËÅFâ∫
						y -= GunSight.height;
					}
				}
				break;
			case MODE_END:
				ctrEnd--;
				if (ctrEnd < 0) {
					stop();main.endGame();
				}
				if (paintHeight > 0) {
					// Each update halves the height and doubles the width, up to twice the screen
					// width, recentring both on the boss.
					paintHeight /= 2;
					painty = y + ( ny - paintHeight) / 2;
				}
				if (paintWidth < GunSight.width * 2) {
					paintWidth *= 2;
					paintx = x - (paintWidth - nx) / 2;
				}
				break;
			}
		}
	}
	public void paint(Graphics g) {
		if (mode == MODE_END) {
			// î
			if (visible) {
				g.setColor(Color.white);
				g.fillOval(paintx, painty, paintWidth, paintHeight);
			}
		} else {
			super.paint(g);
		}
	}
	public boolean AtariHantei(MoveSprite s) {
		if (mode == MODE_END) {
			return false;
		} else {
			return super.AtariHantei(s);
		}
	}
	public boolean AtariHantei(int x, int y, int nx, int ny) {
		if (mode == MODE_END) {
			return false;
		} else {
			return super.AtariHantei(x, y, nx, ny);
		}
	}
	public void Atari(MoveSprite s) {}
	public int AtariGun() {
		int r;
		if (mode == MODE_END) {
			r = 0;
		} else {
			ctrGuard--;
			if (mode == MODE_MAIN ) {
				// After 12 hits ctrGuard is 38 and speed is 12 / 5 + 1 = 3.
				speed = ( MAX_GUARD - ctrGuard ) / SUU_UP + 1;
				DirToSpeed();
			}
			if ( ctrGuard > 0) {
				r = 10;
			} else {
				// This is the 50th hit; paintHeight is doubled so the first halving in the end
				// mode restores the normal height.
				mode = MODE_END;
				ctrEnd = MAX_CTREND;
				paintHeight *= 2;
				r = 1000;
			}
		}
		return r; 	// ìæì_
	}
}
