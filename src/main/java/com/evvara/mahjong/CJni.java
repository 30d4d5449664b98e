/*
 * Receives integer request codes through testFunWithInt and records each one as a static flag, or,
 * for the contiguous game-code range, as the stored code in openGame. The class acts on nothing
 * itself: the polling handler in mahjong reads these fields, acts on one request per tick and
 * clears it. A code sent twice before a poll is therefore handled once. sendGameMessage logs its
 * four arguments and passes them unchanged to ADCtrl.game.
 */
package com.evvara.mahjong;

import android.util.Log;

import com.nvnewvinny.adstatistics.ADCtrl;

public class CJni {

	/**
	 * Codes 0 to 9 each map to one flag in testFunWithInt; 4 and 5 have no constant and match no
	 * branch, so such calls change nothing.
	 */
	static final int ANDROID_MSG_GOOD = 0;
	static final int ANDROID_MSG_SHARE = 1;
	static final int ANDROID_MSG_SHOW_DIALOG = 2;
	static final int ANDROID_MSG_SHOW_AD = 3;

	static final int ANDROID_MSG_SHOW_RATE = 6;
	static final int ANDROID_MSG_SHOW_MORE = 7;
	static final int ANDROID_MSG_SHOW_VIDEO_AD = 8;
	static final int ANDROID_MSG_SHOW_CHARTBOOST_AD = 9;

	/**
	 * Game codes run without gaps from 10001 to 10028; the first five get their own flags, while
	 * 10006 to 10028 are passed through openGame.
	 */
	static final int ANDROID_MSG_OPEN_FREECELL = 10001;
	static final int ANDROID_MSG_OPEN_SOLITAIRE = 10002;
	static final int ANDROID_MSG_OPEN_PYRAMID = 10003;
	static final int ANDROID_MSG_OPEN_TRIPEAKS = 10004;
	static final int ANDROID_MSG_OPEN_SPIDER = 10005;

	static final int ANDROID_MSG_OPEN_BUBBLE = 10006;
	static final int ANDROID_MSG_OPEN_V3SOLITAIRE = 10007;
	static final int ANDROID_MSG_OPEN_MAHJONG = 10008;
	static final int ANDROID_MSG_OPEN_REVERSI = 10009;
	static final int ANDROID_MSG_OPEN_STARBOX = 10010;
	static final int ANDROID_MSG_OPEN_SUDOKU = 10011;
	static final int ANDROID_MSG_OPEN_V2FREECELL = 10012;
	static final int ANDROID_MSG_OPEN_V2MAHJONG = 10013;

	static final int ANDROID_MSG_OPEN_V3BUBBLE = 10014;
	static final int ANDROID_MSG_OPEN_V3PYRAMID = 10015;
	static final int ANDROID_MSG_OPEN_V3SPIDER = 10016;
	static final int ANDROID_MSG_OPEN_V2SOLITAIRE = 10017;
	static final int ANDROID_MSG_OPEN_V2SPIDER = 10018;
	static final int ANDROID_MSG_OPEN_V3TRIPEAKS = 10019;
	static final int ANDROID_MSG_OPEN_V2PYRAMID = 10020;
	static final int ANDROID_MSG_OPEN_ZBUBBLE = 10021;
	static final int ANDROID_MSG_OPEN_V3MAHJONG = 10022;
	static final int ANDROID_MSG_OPEN_V4MAHJONG = 10023;
	
	static final int ANDROID_MSG_OPEN_V4MAHJONG_P = 10024;

	static final int ANDROID_MSG_OPEN_UNBLOCK = 10025;

	static final int ANDROID_MSG_OPEN_V4SOLITAIRE_PRO = 10026;
	
	static final int ANDROID_MSG_OPEN_V4SPIDER = 10027;
	
	static final int ANDROID_MSG_OPEN_V4TRIPEAKS = 10028;
	
	
	public static boolean isShow = false;
	/**
	 * is good ?
	 */
	public static boolean isGood = false;
	/**
	 * is share ?
	 */
	public static boolean isShare = false;
	/**
	 * is show ad ?
	 */
	public static boolean isShowAD = false;
	/**
	 * is show rate
	 */
	public static boolean isShowRate = false;
	/**
	 * show more app
	 */
	public static boolean isShowMore = false;
	/**
	 * show video ad
	 */
	public static boolean isShowVideo = false;
	/**
	 * show chartboost ad
	 */
	public static boolean isShowChartboost = false;

	/**
	 * open free cell
	 */
	public static boolean openFreecell = false;
	/**
	 * open solitaire
	 */
	public static boolean openSolitaire = false;
	/**
	 * open pyramid
	 */
	public static boolean openPyramid = false;
	/**
	 * open tripeaks
	 */
	public static boolean openTripeaks = false;
	/**
	 * open spider
	 */
	public static boolean openSpider = false;

	public static boolean openOurGame = false;
	/**
	 * Holds the pending game code, with 0 meaning none; a second code arriving before the poll
	 * overwrites the first.
	 */
	public static int openGame = 0;

	// Sets the flag for the requested action; the activity's handler polls and clears it.
	public static void testFunWithInt(int type) {

		// Branches are tested in order and at most one field changes per call; for example 10012
		// misses every equality test, falls into the range test and leaves openGame at 10012.
		if (type == ANDROID_MSG_GOOD) {
			isGood = true;
		} else if (type == ANDROID_MSG_SHARE) {
			isShare = true;
		} else if (type == ANDROID_MSG_SHOW_AD) {
			isShowAD = true;
		} else if (type == ANDROID_MSG_SHOW_RATE) {
			isShowRate = true;
		} else if (type == ANDROID_MSG_SHOW_MORE) {
			isShowMore = true;
		} else if(type == ANDROID_MSG_SHOW_DIALOG){
			isShow = true;
		}
		else if(type == ANDROID_MSG_SHOW_VIDEO_AD){
			isShowVideo = true;
		}
		else if(type == ANDROID_MSG_SHOW_CHARTBOOST_AD){
			isShowChartboost = true;
		}
		else if(type == ANDROID_MSG_OPEN_FREECELL){
			openFreecell = true;
		}
		else if(type == ANDROID_MSG_OPEN_SOLITAIRE){
			openSolitaire = true;
		}
		else if(type == ANDROID_MSG_OPEN_PYRAMID){
			openPyramid = true;
		}

		else if(type == ANDROID_MSG_OPEN_TRIPEAKS){
			openTripeaks = true;
		}

		else if(type == ANDROID_MSG_OPEN_SPIDER){
			openSpider = true;
		}
		
		else if(type == ANDROID_MSG_SHOW_OUR_APP_GAME){
			openOurGame = true;
		}
		else if(type >= ANDROID_MSG_OPEN_BUBBLE && type <= ANDROID_MSG_OPEN_V4TRIPEAKS){
			openGame = type;
		}


	}

	/**
	 * Set true by the poller once a rewarded video is cached, after which the poller stops
	 * checking and sends no further ready notice.
	 */
	static boolean isVideoReady = false;

	static final int ANDROID_MSG_SHOW_OUR_APP_GAME = 100;

	/**
	 * forward the game message to the ad sdk
	 * @param messageID
	 * @param spaceTime
	 * @param totalGame
	 * @param totalAd
	 */
	public static void sendGameMessage(int messageID, int spaceTime,int totalGame,int totalAd) {

		Log.e("sendGameMessage", " + "+messageID+ " + "+spaceTime+" + " +totalGame+"+" +totalAd);

		// Called after the log line, with every value passed through unchanged.
		ADCtrl.game(messageID, spaceTime, totalGame,totalAd);
	}



}
