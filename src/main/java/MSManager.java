/*
 * Holds up to 100 reusable sprites, each tagged with a kind code, and restarts an idle one of a
 * given kind on request. Each frame it updates the sprites, lets each react to one collision and
 * paints them in array order. ShootCheck scores hits, multiplying each by the number of active
 * score sprites plus one. It shows the result as a new score sprite and frees the lowest one when
 * none is idle.
 */
import java.applet.Applet;
import java.awt.Graphics;

public class MSManager {
	// 0 <= x < fnlMSSuu
	protected static final int fnlMSSuu = 100;

	protected MoveSprite[] ms;
	protected int[] msKind;
	protected int msCount;

	private GunSight main;

	public MSManager(Applet a) {
		ms = new MoveSprite[fnlMSSuu];
		msKind = new int[fnlMSSuu];
		main = (GunSight)a;
		msCount = 0;
	}

	public void addItem(MoveSprite[] i, int kind) {
		// Items past the 100-slot limit are dropped without notice.
		for (int tm = 0; tm < i.length && msCount < fnlMSSuu; tm++) {
			ms[msCount] = i[tm];
			msKind[msCount] = kind;
			msCount++;
		}
	}
	public void StopItems() {
		for (int i = 0; i < msCount; i++) {
			if (ms[i].isEnabled()) {
				ms[i].stop();
			}
		}
	}
	public int StartItem(int kind) {
		int[] arr = new int[1];
		return StartItem(kind, arr, 0);
	}
	public int StartItem(int kind, int v1, int v2, int v3) {
		int[] arr = new int[3];
		arr[0] = v1;
		arr[1] = v2;
		arr[2] = v3;
		return StartItem(kind, arr, 0);
	}

	public int StartItem(int kind, int v1, int v2, int v3, int v4) {
		int[] arr = new int[4];
		arr[0] = v1;
		arr[1] = v2;
		arr[2] = v3;
		arr[3] = v4;
		return StartItem(kind, arr, 0);
	}
	public int StartItem(int kind, int v1, int v2, int v3, int v4, int v5, int v6, int v7, int v8, int v9) {
		int[] arr = new int[9];
		arr[0] = v1;
		arr[1] = v2;
		arr[2] = v3;
		arr[3] = v4;
		arr[4] = v5;
		arr[5] = v6;
		arr[6] = v7;
		arr[7] = v8;
		arr[8] = v9;
		return StartItem(kind, arr, 0);
	}

	/**
	 * Restarts the first idle sprite of the kind with data read from d at p, and returns init's
	 * next index, or p when none is idle. ShootCheck reads 0 from the wrapper overloads as that
	 * case.
	 */
	public int StartItem(int kind, int[] d, int p) {
		int r = p;
		for(int i = 0; i < msCount; i++) {
			if ( (msKind[i] == kind) && (ms[i].isEnabled() == false)) {
				r = ms[i].init(d, p);
				ms[i].start();
				break;
			}
		}
		return r;
	}

	public void paint(Graphics g) {
		for (int i = 0; i < msCount; i++) {
			ms[i].paint(g);
		}
	}
	
	public void update() {
		for (int i = 0; i < msCount; i++) {
			ms[i].update();
			for(int j = 0; j<msCount; j++) {
				if (i != j && ms[i].AtariHantei(ms[j])) {
					// Setting j to msCount ends the scan, so a sprite reacts to at most one
					// overlap per frame. Sprites after i are tested before their own update this
					// frame.
					ms[i].Atari(ms[j]);j = msCount;
				}
			}
		}
	}
	public int ShootCheck(int x, int y, int nx, int ny) {
		int tokutenSum = 0;
		// Scans from the end, the sprites painted last, and keeps going so every overlapping
		// checked sprite is scored.
		for(int i = msCount - 1; i >= 0; i--) {
			if (ms[i].checked && ms[i].AtariHantei(x, y, nx, ny)) {

				int r = ms[i].AtariGun();
				if (r > 0) {
					int count = GetSuuTokuten();
					// For example, 50 points with two score sprites active gives 150.
					r *= (count+1);
					int sts = StartItem(GunSight.KIND_MS_TOKUTEN, r, count, ms[i].x + ms[i].nx / 2, ms[i].y + ms[i].ny / 2);
					if ( sts == 0) {	// äJénÇÃêßå¿

						// ñALñ\ÇêÿÇÈ(ÇìæÇΩÇ‡ÇÃà»è„ÇÃìÏÇ¢)
						StopMinTokuten();
						StartItem(GunSight.KIND_MS_TOKUTEN, r, count, ms[i].x + ms[i].nx / 2, ms[i].y + ms[i].ny / 2);
					}
					main.soundPlay(1);
				}
				tokutenSum += r;
			}
		}
		// ç≈èIìIÇ…ï‘ÇÈÇ‡ÇÃ
		return tokutenSum;
	}
	public boolean ShootCheckOnly(int x, int y, int nx, int ny) {
		boolean r = false;
		for(int i = msCount - 1; i >= 0; i--) {
			if (ms[i].checked && ms[i].AtariHantei(x, y, nx, ny)) {
				r = true;
				break;
			}
		}
		return r;
	}
	public void StopMinTokuten() {
		// The strict less-than keeps the earliest of equal scores.
		int minTokuten = 65535;
		int minI = -1;
		for (int i = 0; i < msCount; i++) {
			if ( (msKind[i] == GunSight.KIND_MS_TOKUTEN)
					&& (ms[i].isEnabled() == true)) {
				if (((TokutenSMS)(ms[i])).tokuten < minTokuten) {
					minTokuten = ((TokutenSMS)(ms[i])).tokuten;
					minI = i;
				}
			}
		}
		if ( minI != -1) {
			ms[minI].stop();
		}
	}
	public int GetSuuTokuten() {
		int count = 0;
		for (int i = 0; i < msCount; i++) {
			if ( (msKind[i] == GunSight.KIND_MS_TOKUTEN)
					&& (ms[i].isEnabled() == true)) {
				count++;
			}
		}
		return count;
	}
}
