/*
 * Holds shared static ad state: unit ids, ad type, show switch, startup flag and request counters.
 */
package com.evvara.mahjong;

public class AD {
	static public String id = "";
	static public String inId = "";
	static public boolean spShown = false;
	static public int adType = 0;
	static public boolean isShowAd = true; // show ad or not
	static public int nAdShowType = 0 ;
	static public int nMoreType = 0;
	
}
