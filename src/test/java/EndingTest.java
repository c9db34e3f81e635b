/*
 * Checks the end of a game: the name entry's checks, the score CGI's answers, and the way back to
 * the title. Each test starts an empty score server on a free port and points the shared game's
 * document base at it, so the entry's request reaches that server. The text field and the two
 * buttons are the game's first three components. enter() types a name and presses OK, and shown()
 * reads the entry's two message lines back.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.TextField;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.nio.file.Path;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// After GAME OVER: the name entry and the high-score CGI, each test with a web-site stand-in of its own.
public class EndingTest {
	GunSight g;
	ScoreServer site;
	TextField name;
	Button ok, cancel;

	@Before
	public void open() throws Exception {
		g = Game.open();
		site = new ScoreServer(Path.of("web"), 0);
		Game.viewer.documentBase = new URL("http://127.0.0.1:" + site.port() + "/");
		name = (TextField)g.getComponent(0);
		ok = (Button)g.getComponent(1);
		cancel = (Button)g.getComponent(2);
	}

	/**
	 * Stops this test's server and closes any open entry, then goes back to the title so the next
	 * test finds the shared game as before.
	 */
	@After
	public void close() {
		site.server.stop(0);
		g.ending.StopEntry();
		g.startTitle();
	}

	// a game over with this score, run until the GAME OVER message has gone
	void gameOver(int score) {
		g.startGame();
		// Set between startGame, which clears the score, and endGame, which judges it.
		g.score = score;
		g.endGame();
		assertEquals(GunSight.MODE_ENDING, g.mode);
		for (int i = 0; i < 30; i++) Game.step();
	}

	// the two lines that the name entry shows
	String shown() throws Exception {
		return Game.field(Ending.class, g.ending, "strLank") + " / " + Game.field(Ending.class, g.ending, "strNameIn");
	}

	/**
	 * press() dispatches on this thread, so the message lines are read after the OK handler has
	 * returned.
	 */
	String enter(String text) throws Exception {
		name.setText(text);
		Game.press(ok);
		return shown();
	}

	@Test
	public void scoreUnderTheLowestGoesBackToTitle() {
		// 99 is under the lowest score of 100 set by the score=100 parameter, so no entry opens.
		gameOver(99);
		assertEquals(GunSight.MODE_TITLE, g.mode);
		assertFalse(name.isVisible());
	}

	@Test
	public void badNamesShowWhyAndKeepEntryOpen() throws Exception {
		gameOver(100);
		assertEquals(" / Please input your name.", enter("   "));
		// Thirteen letters are refused.
		assertEquals(" / Make it less than 12 characters.", enter("ABCDEFGHIJKLM"));
		assertEquals("The characters which you can input are / a-z or A-Z or 0-9 or blank or hyphen.", enter("a_b"));
		assertTrue(name.isVisible() && name.isEnabled() && ok.isEnabled());
		assertEquals(GunSight.MODE_ENDING, g.mode);
	}

	@Test
	public void goodNameIsSentAndShowsItsPlaceThenClickReturnsToTitle() throws Exception {
		gameOver(100);
		assertTrue(name.isVisible());
		assertEquals("Nice Play ! / Input Your Name", shown());
		// The new server holds no scores, so 100 takes place 1.
		assertEquals("You are the   1st prize! / Click to return", enter("Ace Gun-1"));
		assertFalse(ok.isEnabled());
		Game.mouse(MouseEvent.MOUSE_PRESSED, 10, 10);
		assertEquals(GunSight.MODE_TITLE, g.mode);
		assertFalse(name.isVisible());
	}

	@Test
	public void answersWithoutAPrizeShowTheirMessage() throws Exception {
		gameOver(500);
		enter("Bob");
		// Bob already holds 500, so the server answers 0 for 400.
		gameOver(400);
		assertEquals("Sorry, It isn't your best score. / Click to return", enter("Bob"));

		// With 300 names ahead at 1000, Cid's 500 takes place 301; Bob's equal 500 is not counted
		// ahead.
		for (int i = 0; i < 300; i++) site.rank("p" + i, 1000);
		gameOver(500);
		assertEquals("Sorry, You didn't win a prize. / Click to return", enter("Cid"));

		// With the server stopped, the request fails.
		site.server.stop(0);
		gameOver(500);
		assertEquals("Data transmitting error / ", enter("Dan"));
	}

	@Test
	public void cancelReturnsToTitleAndKeysToGame() throws Exception {
		gameOver(100);
		// Focus moves asynchronously, so each wait polls for up to two seconds.
		for (int i = 0; i < 100 && !name.isFocusOwner(); i++) Thread.sleep(20);
		Game.press(cancel);
		assertEquals(GunSight.MODE_TITLE, g.mode);
		assertFalse(name.isVisible());
		for (int i = 0; i < 100 && !g.isFocusOwner(); i++) Thread.sleep(20);
		assertTrue(g.isFocusOwner());		// P, E and S reach the game again
	}
}
