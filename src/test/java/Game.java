import java.awt.Button;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.Arrays;

// Opens GunSight once for all the tests as the README starts it: the web-site stand-in on a free port
// serving web/, and the applet host stand-in with that document base. Once the title is reached the
// game's own loop is stopped, and step() runs one pass of it from the test; events go in through AWT.
class Game {
	static AppletViewer viewer;
	static GunSight g;
	static boolean reachedTitle;

	static synchronized GunSight open() throws Exception {
		// One applet serves every test class in the JVM; synchronized so two tests can't open it
		// twice.
		if (g != null) return g;
		// This site only serves the pictures and sounds loaded at start; EndingTest points the
		// document base at a site of its own.
		ScoreServer site = new ScoreServer(Path.of("web"), 0);
		viewer = new AppletViewer(new String[] {"GunSight", "480", "480",
			"http://127.0.0.1:" + site.port() + "/", "star=150", "wait=40", "score=100"});
		g = (GunSight)viewer.applet;
		viewer.start();
		// Kept before stop() so the loop thread can still be joined after it.
		Thread loop = g.animation;
		// Waits up to 30 s (600 × 50 ms) for loading to finish.
		for (int i = 0; i < 600 && g.mode != GunSight.MODE_TITLE; i++) Thread.sleep(50);
		reachedTitle = g.mode == GunSight.MODE_TITLE;
		// With the game's thread ended, only step() advances the game, so the tests don't race it.
		g.stop();
		loop.join();
		return g;
	}

	// one pass of the loop in GunSight.run
	static void step() {
		g.handleKeyboard();
		switch (g.mode) {
		case GunSight.MODE_TITLE:
			g.starM.Zoom(1);
			g.title.Update();
			break;
		case GunSight.MODE_GAME:
			if (g.pause) break;
			if (g.cntSeqWait > 0) {
				// At KIND_SEQ_END the wait no longer counts down.
				if (GunSight.SeqTable[g.ixSeqTab] != GunSight.KIND_SEQ_END) g.cntSeqWait--;
			} else {
				switch (GunSight.SeqTable[g.ixSeqTab]) {
				case GunSight.KIND_SEQ_END:
					break;
				case GunSight.KIND_SEQ_WAIT:
					g.cntSeqWait = GunSight.SeqTable[++g.ixSeqTab];
					break;
				default:
					// The post-increment passes the kind, then the index of its arguments;
					// StartItem returns the index after what it used.
					g.ixSeqTab = g.msm.StartItem(GunSight.SeqTable[g.ixSeqTab++], GunSight.SeqTable, g.ixSeqTab);
				}
				// Running past the table's end ends the game.
				if (g.ixSeqTab >= GunSight.SeqTable.length) g.endGame();
			}
			g.starM.Update();
			g.msm.update();
			g.gunBms.update();
			g.gunBms.Tenmetsu(g.msm.ShootCheckOnly(g.gunBms.x, g.gunBms.y, g.gunBms.nx, g.gunBms.ny));
			break;
		case GunSight.MODE_ENDING:
			g.ending.Update();
			break;
		}
		g.repaint();
	}

	static void mouse(int id, int x, int y) {
		g.dispatchEvent(new MouseEvent(g, id, 0, 0, x, y, 1, false,
			id == MouseEvent.MOUSE_PRESSED ? MouseEvent.BUTTON1 : MouseEvent.NOBUTTON));
	}

	static void key(int id, char c) {
		g.dispatchEvent(new KeyEvent(g, id, 0, 0, KeyEvent.getExtendedKeyCodeForChar(c), c));
	}

	// pressed and let go, with a pass of the loop after each
	static void type(char c) {
		key(KeyEvent.KEY_PRESSED, c);
		step();
		key(KeyEvent.KEY_RELEASED, c);
		step();
	}

	static void press(Button b) {
		// Fires the button's listeners directly, as a click would.
		b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel()));
	}

	static Object field(Class<?> c, Object o, String name) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	// the stars that StarManager moves and paints
	static Star[] stars() throws Exception {
		// Only the first STAR_SUU entries of the array are moved and painted.
		int n = (Integer)field(StarManager.class, null, "STAR_SUU");
		return Arrays.copyOf((Star[])field(StarManager.class, null, "star"), n);
	}
}
