/*
 * Checks play on the shared game: start-up loading and parameters, the title click, the sight and
 * the stars, scoring, mirrored bullet directions, a full wave run to the boss, pause and sound.
 * Each test first resets with startGame or startTitle, then feeds events and runs passes with
 * Game.step.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;

public class GunSightTest {
	GunSight g;

	@Before
	public void open() throws Exception {
		g = Game.open();
	}

	@Test
	public void titleIsReachedWithPicturesLoadedAndParametersRead() throws Exception {
		assertTrue(Game.reachedTitle);
		assertTrue(g.mt.checkAll());
		assertFalse(g.mt.isErrorAny());
		// The sight is 32 wide, so the tests expect its x to be the pointer's x minus 16.
		assertEquals(32, g.gunBms.nx);
		assertEquals(96, g.boss1Bms[0].nx);
		assertEquals(100, Game.stars().length);		// star=150, at most 100
		assertEquals(40, g.WAIT_TIME);
		assertEquals(100, g.ending.MIN_SCORE);
	}

	@Test
	public void clickOnTitleStartsGame() {
		g.startTitle();
		g.score = 123;
		Game.mouse(MouseEvent.MOUSE_PRESSED, 200, 100);
		assertEquals(GunSight.MODE_GAME, g.mode);
		assertEquals(0, g.score);
		assertEquals(0, g.ixSeqTab);
		assertTrue(g.mojiSms[0].isEnabled());		// START
		assertEquals(200 - 16, g.gunBms.x);
	}

	@Test
	public void mouseCentresSightAndScrollsStars() throws Exception {
		g.startGame();
		Game.mouse(MouseEvent.MOUSE_MOVED, 100, 100);
		int[] before = Arrays.stream(Game.stars()).mapToInt(Star::GetPx).toArray();
		Game.mouse(MouseEvent.MOUSE_MOVED, 300, 250);
		assertEquals(300 - 16, g.gunBms.x);
		assertEquals(250 - 16, g.gunBms.y);
		assertFalse(Arrays.equals(before, Arrays.stream(Game.stars()).mapToInt(Star::GetPx).toArray()));
	}

	@Test
	public void shotTargetScoresAndPopsUpTimesThePopUpsShowing() {
		g.startGame();
		g.msm.StartItem(GunSight.KIND_MS_BALL, 0, 50, 0, 0);	// a coin standing still
		g.demodoriBms[0].x = 200;
		g.demodoriBms[0].y = 200;
		Game.mouse(MouseEvent.MOUSE_MOVED, 210, 210);
		Game.mouse(MouseEvent.MOUSE_PRESSED, 210, 210);
		// The pointer at 210,210 lies inside the coin moved to 200,200, and the hit scores 70.
		assertEquals(70, g.score);
		assertFalse(g.demodoriBms[0].isEnabled());
		assertTrue(g.tokutenSms[0].isEnabled());
		assertEquals(70, ((TokutenSMS)g.tokutenSms[0]).tokuten);

		g.msm.StartItem(GunSight.KIND_MS_BALL, 0, 50, 0, 0);	// another while the first pop-up shows
		g.demodoriBms[0].x = 200;
		g.demodoriBms[0].y = 200;
		Game.mouse(MouseEvent.MOUSE_PRESSED, 210, 210);
		// With the first pop-up still up, the next hit scores 140 (twice 70) in the second pop-up.
		assertEquals(70 + 140, g.score);
		assertEquals(140, ((TokutenSMS)g.tokutenSms[1]).tokuten);

		Game.mouse(MouseEvent.MOUSE_PRESSED, 210, 210);		// nothing under the sight
		assertEquals(210, g.score);
	}

	@Test
	public void tamaMovesAlikeInMirroredDirections() {
		g.startGame();
		MoveSprite tama = g.beedamaBms[0];
		// Direction dir and (BUNKATSU - dir) % BUNKATSU must give opposite x speeds and equal y
		// speeds. Direction 0 pairs with itself, so its x speed must be 0. stop() frees the sprite
		// between starts, and the result is read from beedamaBms[0] each time.
		for (int dir = 0; dir < BeedamaBMS.BUNKATSU; dir++) {
			g.msm.StartItem(GunSight.KIND_MS_TAMA, 0, 50, dir, 2);
			int xs = tama.Xspeed, ys = tama.Yspeed;
			tama.stop();
			g.msm.StartItem(GunSight.KIND_MS_TAMA, 0, 50, (BeedamaBMS.BUNKATSU - dir) % BeedamaBMS.BUNKATSU, 2);
			assertEquals("direction " + dir, -xs, tama.Xspeed);
			assertEquals("direction " + dir, ys, tama.Yspeed);
			tama.stop();
		}
	}

	@Test
	public void wavesEndInBossWhoseFallEndsGameOnGameOver() {
		g.startGame();
		MoveSprite boss = g.boss1Bms[0];
		boolean[] seen = new boolean[4];
		// Up to 5000 passes until the boss appears, noting whether each of the four enemy kinds
		// was ever enabled.
		for (int i = 0; i < 5000 && !boss.isEnabled(); i++) {
			Game.step();
			seen[0] |= Arrays.stream(g.demodoriBms).anyMatch(MoveSprite::isEnabled);
			seen[1] |= Arrays.stream(g.snakeBms).anyMatch(MoveSprite::isEnabled);
			seen[2] |= Arrays.stream(g.boundBms).anyMatch(MoveSprite::isEnabled);
			seen[3] |= Arrays.stream(g.beedamaBms).anyMatch(MoveSprite::isEnabled);
		}
		assertTrue(boss.isEnabled());
		assertTrue(Arrays.toString(seen), seen[0] && seen[1] && seen[2] && seen[3]);
		assertEquals(GunSight.KIND_SEQ_END, GunSight.SeqTable[g.ixSeqTab]);

		for (int i = 0; i < 300 && g.mode == GunSight.MODE_GAME; i++) {
			// Aims and fires at the boss's centre while it is up. Its fall must reach the ending
			// within 300 passes, with at least 1490 points.
			if (boss.isEnabled()) {
				Game.mouse(MouseEvent.MOUSE_MOVED, boss.x + boss.nx / 2, boss.y + boss.ny / 2);
				Game.mouse(MouseEvent.MOUSE_PRESSED, boss.x + boss.nx / 2, boss.y + boss.ny / 2);
			}
			Game.step();
		}
		assertEquals(GunSight.MODE_ENDING, g.mode);
		assertTrue(g.score >= 49 * 10 + 1000);
		assertFalse(boss.isEnabled());
	}

	@Test
	public void pauseStopsTheGameAndEWhilePausedReturnsToTitle() throws Exception {
		g.startGame();
		Game.mouse(MouseEvent.MOUSE_MOVED, 100, 100);
		Game.type('p');
		assertTrue(g.pause);
		int z = Game.stars()[0].GetZ();
		Game.step();
		// A paused pass leaves the star depth alone, and the sight ignores the pointer.
		assertEquals(z, Game.stars()[0].GetZ());
		Game.mouse(MouseEvent.MOUSE_MOVED, 300, 300);
		assertEquals(100 - 16, g.gunBms.x);
		Game.type('P');
		assertFalse(g.pause);
		Game.type('e');
		assertEquals(GunSight.MODE_GAME, g.mode);

		Game.type('p');
		// Here 'e' is held across one pass while the game is paused. Unpaused, it was ignored.
		Game.key(KeyEvent.KEY_PRESSED, 'e');
		Game.step();
		Game.key(KeyEvent.KEY_RELEASED, 'e');
		assertEquals(GunSight.MODE_TITLE, g.mode);
		assertFalse(g.pause);
	}

	@Test
	public void sKeyTurnsSoundOffAndOn() {
		g.startTitle();
		assertTrue(g.soundOn);
		Game.type('s');
		assertFalse(g.soundOn);
		Game.type('S');
		assertTrue(g.soundOn);
	}
}
