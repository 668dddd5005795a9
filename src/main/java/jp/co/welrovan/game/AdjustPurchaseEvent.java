/*
 * Maps a store product ID to a record holding a token string and a price, for three product
 * groups, each kept in its own static list. Each lookup method builds its list on the first call,
 * when the field is still null, and then scans it in insertion order with equals, returning the
 * first matching record or null. The same list objects are reused for the rest of the process. The
 * side-story list is created but never filled here, so its lookup finds nothing.
 */
package jp.co.welrovan.game;

import java.util.ArrayList;
import java.util.List;

/**
 * 各種アイテムのアダジャストイベントID
 */
public class AdjustPurchaseEvent {

	/**
	 * 各種アイテムのアダジャストイベントIDを取得
	 * @param productId 商品ID
	 * @return 該当する場合イベント情報を返す
	 */
	static AdjustPurchaseEvent getPurchaseEvent(String productId) {
		//--本編ストーリー--//
		if (list == null) {
			// The list is filled only while the field is null, so these six entries are added once
			// and later calls reuse them. Prices are stored as doubles, so 120.000 is held as
			// 120.0.
			list = new ArrayList<>();
			list.add(new AdjustPurchaseEvent("jp.co.welrovan.otome.games.bluecrossforeign_001", "x8hbfy", 120.000));
			list.add(new AdjustPurchaseEvent("jp.co.welrovan.otome.games.bluecrossforeign_002", "p9fnng", 480.000));
			list.add(new AdjustPurchaseEvent("jp.co.welrovan.otome.games.bluecrossforeign_003", "h7eihu", 840.000));
			list.add(new AdjustPurchaseEvent("jp.co.welrovan.otome.games.bluecrossforeign_004", "z8z3zb", 1600.000));
			list.add(new AdjustPurchaseEvent("jp.co.welrovan.otome.games.bluecrossforeign_005", "dhjaid", 2500.000));
			list.add(new AdjustPurchaseEvent("jp.co.welrovan.otome.games.bluecrossforeign_006", "mdpg86", 4200.000));
		}
		// Linear scan in insertion order. If an ID appeared twice, the earlier entry would be the
		// one returned. A null argument matches nothing, because String.equals(null) is false, so
		// the method falls through to null.
		for (AdjustPurchaseEvent ev : list) {
			if (ev.getProductId().equals(productId)) {
				return ev;
			}
		}
		// Reached for unknown IDs and for null. Callers must check for null before reading the
		// token or the price.
		return null;
	}


	//--サイドストーリー--//

	/**
	 * 各種アイテムのアダジャストイベントIDを取得
	 * @param productId 商品ID
	 * @return 該当する場合イベント情報を返す
	 */
	static AdjustPurchaseEvent getSideStoryPurchaseEvent(String productId) {
		// The list is created empty and nothing in this method adds to it. The loop below
		// therefore runs zero times, and every input, matching or not, returns null.
		if (sideStorylist == null) {
			sideStorylist = new ArrayList<>();
		}
		for (AdjustPurchaseEvent ev : sideStorylist ) {
			if(ev.getProductId().equals(productId)) {
				return ev;
			}
		}
		return null;
	}

	//--本編ボーナスストーリー--//

	/**
	 * 各種アイテムのアダジャストイベントIDを取得
	 * @param productId 商品ID
	 * @return 該当する場合イベント情報を返す
	 */
	static AdjustPurchaseEvent getBonusStoryPurchaseEvent(String productId) {
		// Filled once while the field is null. It holds 44 entries: 22 whose IDs contain "main",
		// priced 360.000, and 22 whose IDs contain "album", priced 480.000.
		if (bonusStorylist == null) {
			bonusStorylist = new ArrayList<>();
			bonusStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.otome.games.bluecrossforeign_bonusstory_main_1_3_11", "phsrip", 360.000));
			bonusStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.otome.games.bluecrossforeign_bonusstory_main_1_4_11", "pi6jd5", 360.000));
			bonusStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.otome.games.bluecrossforeign_bonusstory_main_1_6_11", "a9638u", 360.000));
			bonusStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.otome.games.bluecrossforeign_bonusstory_main_1_9_11", "kiu6ph", 360.000));
			bonusStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.otome.games.bluecrossforeign_bonusstory_main_1_14_11", "f1rsxr", 360.000));
			bonusStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.otome.games.bluecrossforeign_bonusstory_main_1_23_11", "nf3r18", 360.000));
			bonusStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.otome.games.bluecrossforeign_bonusstory_main_1_26_11", "wn7f9t", 360.000));
			bonusStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.otome.games.bluecrossforeign_bonusstory_main_1_27_11", "t6okpz", 360.000));
			bonusStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.otome.games.bluecrossforeign_bonusstory_main_1_36_11", "nyxgdy", 360.000));
			bonusStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.otome.games.bluecrossforeign_bonusstory_main_1_38_11", "gize19", 360.000));
			bonusStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.otome.games.bluecrossforeign_bonusstory_main_1_40_11", "jfatdn", 360.000));
			bonusStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.otome.games.bluecrossforeign_bonusstory_main_2_4_11", "l7di9e", 360.000));
			bonusStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.otome.games.bluecrossforeign_bonusstory_main_2_5_11", "nd7041", 360.000));
			bonusStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.otome.games.bluecrossforeign_bonusstory_main_2_6_11", "hqzq5o", 360.000));
			bonusStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.otome.games.bluecrossforeign_bonusstory_main_3_3_11", "iuzg9s", 360.000));
			bonusStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.otome.games.bluecrossforeign_bonusstory_main_3_4_11", "dzob3k", 360.000));
			bonusStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.otome.games.bluecrossforeign_bonusstory_main_3_8_11", "fgpcqf", 360.000));
			bonusStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.otome.games.bluecrossforeign_bonusstory_main_3_18_14", "xzrdgq", 360.000));
			bonusStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.otome.games.bluecrossforeign_bonusstory_main_3_22_14", "n07lhj", 360.000));
			bonusStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.otome.games.bluecrossforeign_bonusstory_main_3_24_16", "z1i014", 360.000));
			bonusStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.otome.games.bluecrossforeign_bonusstory_main_4_2_11", "7s2hlp", 360.000));
			bonusStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.otome.games.bluecrossforeign_bonusstory_main_4_5_10", "kzjaz6", 360.000));

			// These album entries repeat the suffixes of the main entries above, one for one, but
			// carry their own tokens and the higher price, so each suffix maps to two distinct
			// records.
			bonusStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.otome.games.bluecrossforeign_bonusstory_album_1_3_11", "mg30bt", 480.000));
			bonusStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.otome.games.bluecrossforeign_bonusstory_album_1_4_11", "ypkhkz", 480.000));
			bonusStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.otome.games.bluecrossforeign_bonusstory_album_1_6_11", "o01hyi", 480.000));
			bonusStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.otome.games.bluecrossforeign_bonusstory_album_1_9_11", "gvsghw", 480.000));
			bonusStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.otome.games.bluecrossforeign_bonusstory_album_1_14_11", "l9j7jr", 480.000));
			bonusStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.otome.games.bluecrossforeign_bonusstory_album_1_23_11", "ieltf0", 480.000));
			bonusStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.otome.games.bluecrossforeign_bonusstory_album_1_26_11", "mnvs9s", 480.000));
			bonusStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.otome.games.bluecrossforeign_bonusstory_album_1_27_11", "d4wivt", 480.000));
			bonusStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.otome.games.bluecrossforeign_bonusstory_album_1_36_11", "5iclu5", 480.000));
			bonusStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.otome.games.bluecrossforeign_bonusstory_album_1_38_11", "q40gev", 480.000));
			bonusStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.otome.games.bluecrossforeign_bonusstory_album_1_40_11", "xyuig4", 480.000));
			bonusStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.otome.games.bluecrossforeign_bonusstory_album_2_4_11", "2j5amm", 480.000));
			bonusStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.otome.games.bluecrossforeign_bonusstory_album_2_5_11", "3hgmbi", 480.000));
			bonusStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.otome.games.bluecrossforeign_bonusstory_album_2_6_11", "tne9o7", 480.000));
			bonusStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.otome.games.bluecrossforeign_bonusstory_album_3_3_11", "p1cygj", 480.000));
			bonusStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.otome.games.bluecrossforeign_bonusstory_album_3_4_11", "dvobei", 480.000));
			bonusStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.otome.games.bluecrossforeign_bonusstory_album_3_8_11", "nla8zu", 480.000));
			bonusStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.otome.games.bluecrossforeign_bonusstory_album_3_18_14", "7twgsr", 480.000));
			bonusStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.otome.games.bluecrossforeign_bonusstory_album_3_22_14", "f45c14", 480.000));
			bonusStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.otome.games.bluecrossforeign_bonusstory_album_3_24_16", "v9c510", 480.000));
			bonusStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.otome.games.bluecrossforeign_bonusstory_album_4_2_11", "din34d", 480.000));
			bonusStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.otome.games.bluecrossforeign_bonusstory_album_4_5_10", "ggt08j", 480.000));
		}
		// Same first-match scan as the main list. Each call costs up to 44 string comparisons
		// before it falls through to null.
		for (AdjustPurchaseEvent ev : bonusStorylist) {
			if(ev.getProductId().equals(productId)) {
				return ev;
			}
		}
		return null;
	}

	/**
	 * The three static fields stay null until their lookup method first runs. Only those methods
	 * assign them, and every caller shares the same list objects afterwards.
	 */
	private static List<AdjustPurchaseEvent> list;
	private static List<AdjustPurchaseEvent> sideStorylist;
	private static List<AdjustPurchaseEvent> bonusStorylist;

	/**
	 * The record fields are set only by the constructor and have no setters, so an entry keeps its
	 * ID, token and price once it is built.
	 */
	private String productId;
	private String adjustToken;
	private double price;

	/**
	 * The constructor is package-private, so records can be created only by code in this package,
	 * such as the lookup tables above.
	 */
	AdjustPurchaseEvent(String productId, String adjustToken, double price) {
		this.productId = productId;
		this.adjustToken = adjustToken;
		this.price = price;
	}

	public String getProductId() {
		return this.productId;
	}
	public String getAdjustToken() {
		return this.adjustToken;
	}
	public double getPrice() {
		return this.price;
	}

}
