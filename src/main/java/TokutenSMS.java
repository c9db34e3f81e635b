/*
 * Draws a score number that hops upward and fades out. init reads four values from a packed int
 * table: score, colour index, centre x and y. It returns the index after them, so callers can walk
 * the table. update then moves the number in shrinking arcs until it stops. The collision methods
 * do nothing.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;

public class TokutenSMS extends StringMoveSprite {
	protected int tokuten;
	private static final Color[] TOKUTEN_COLOR = {
		Color.cyan,
		Color.white,
		Color.pink,
		Color.yellow,
		Color.lightGray,
		Color.green,
		Color.orange
	};

	private final static int SPEED_SHOKI  = 4;

	private int speedShoki;

	private GunSight main;
	
	TokutenSMS(Applet applet, Font font, FontMetrics fm) {
		super("", applet, 0, 0);
		main = (GunSight)applet;
		tokuten = 0;
		this.font = font;
		this.fm = fm;
		this.checked = false;
	}
	

	public int init(int[] table, int t) {
		tokuten = table[t++];
		str[0] = String.valueOf(tokuten);
		// The modulo wraps any colour index onto the seven entries.
		color = TOKUTEN_COLOR[table[t++] % TOKUTEN_COLOR.length];
		// Subtracting half the text width makes the table value the horizontal centre.
		x = table[t++] - fm.stringWidth(str[0]) / 2;
		y = table[t];
		
		speedShoki = SPEED_SHOKI;
		Xspeed = 0;
		Yspeed = speedShoki * -1;
		
		return ++t;
	}


	public void update() {
		// y moves even after the sprite is disabled, using the last Yspeed.
		y += Yspeed*2;
		if (enabled) {
                	Yspeed++;
                	// Each arc starts at -speedShoki and ends when Yspeed climbs back to
                	// +speedShoki. With 4, the first arc applies -4 through 3, a net y change of
                	// -8. When speedShoki drops below zero, the sprite stops.
                	if (Yspeed >= speedShoki) {
				speedShoki--;
				if (speedShoki < 0) {
					stop();
				}
				Yspeed = speedShoki * -1;
			}
		}
	}


	public boolean AtariHantei(MoveSprite sprite) {
		return false;
	}

	public void Atari(MoveSprite sprite) {
	}

	public int AtariGun() {
		return 0;
	}

}
