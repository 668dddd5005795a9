/*
 * Checks AdjustPurchaseEvent's static lookups: a listed product id, built from the package-name
 * prefix plus a suffix, yields its tracking token and price, while an unlisted id or null yields
 * null instead of throwing.
 */
package jp.co.welrovan.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class AdjustPurchaseEventTest {
	private static final String PREFIX = "jp.co.welrovan.otome.games.bluecrossforeign";

	@Test
	public void listedProductsGiveTokenAndPrice() {
		AdjustPurchaseEvent ev = AdjustPurchaseEvent.getPurchaseEvent(PREFIX + "_004");
		assertEquals("z8z3zb", ev.getAdjustToken());
		assertEquals(1600.0, ev.getPrice(), 0.0);

		assertEquals("phsrip", AdjustPurchaseEvent.getBonusStoryPurchaseEvent(PREFIX + "_bonusstory_main_1_3_11").getAdjustToken());
		ev = AdjustPurchaseEvent.getBonusStoryPurchaseEvent(PREFIX + "_bonusstory_album_4_5_10");
		assertEquals("ggt08j", ev.getAdjustToken());
		assertEquals(480.0, ev.getPrice(), 0.0);
	}

	@Test
	public void unknownProductsGiveNull() {
		// The suffix _004, which getPurchaseEvent knows, gives null from the side-story and
		// bonus-story lookups, so each lookup keeps its own list.
		assertNull(AdjustPurchaseEvent.getSideStoryPurchaseEvent(PREFIX + "_004"));
		assertNull(AdjustPurchaseEvent.getPurchaseEvent(PREFIX + "_007"));
		assertNull(AdjustPurchaseEvent.getPurchaseEvent(null));
		assertNull(AdjustPurchaseEvent.getBonusStoryPurchaseEvent(PREFIX + "_004"));
	}
}
