import static org.junit.Assert.assertEquals;

import java.awt.Color;
import org.junit.Test;

public class StarTest {
	// near is bright, far is dim: 255 / z, on the title (stars going away) and in a game (coming near and wrapped back)
	void assertGreyOfDepth() throws Exception {
		for (Star s : Game.stars()) {
			// Integer division: z = 2 gives 127 and z above 255 gives black; a z of 0 would throw,
			// so this also checks that depth never reaches 0.
			int c = 255 / s.GetZ();
			assertEquals("z=" + s.GetZ(), new Color(c, c, c), s.pCol);
		}
	}

	@Test
	public void starsShowTheGreyOfTheirDepth() throws Exception {
		GunSight g = Game.open();
		g.startTitle();
		for (int i = 0; i < 120; i++) {
			Game.step();
			assertGreyOfDepth();
		}
		g.startGame();
		for (int i = 0; i < 250; i++) {
			Game.step();
			assertGreyOfDepth();
		}
	}
}
