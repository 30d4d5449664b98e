/*
 * Hosts the cocos2d-x game view and turns requests that native code records in CJni into Android
 * actions. On creation it passes itself to two ADCtrl checks, starts Chartboost with a delegate
 * and starts CheckJniHandler. That handler rechecks the CJni fields every second, handles the
 * first one set in a fixed order, clears it and reschedules itself. Ad requests pick a cached
 * Chartboost interstitial or a Google Mobile Ads interstitial based on the counters in AD. Other
 * requests open store pages, a share chooser or ADCtrl dialogs, and native methods report back a
 * completed video, a ready video and the ADCtrl game notice.
 */
package com.evvara.mahjong;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Libraries.CBLogging;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nvnewvinny.adstatistics.ADCtrl;
import com.nvnewvinny.adstatistics.ADNotifyOurAppGame;
import com.nvnewvinny.adstatistics.ADNotifyTwoID;
import com.nvnewvinny.adstatistics.MoveActivity;

import lulu.mahjong.mahjonggames.R;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class mahjong extends Cocos2dxActivity implements ADNotifyTwoID,ADNotifyOurAppGame{

	static {
		// Loads the native game library before any native method of this class is called.
		System.loadLibrary("cocos2dcpp");
	}

	CheckJniHandler mHandler;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Both receive this activity as the ADNotifyTwoID and ADNotifyOurAppGame target, whose
		// adNotify and OurAppGameNotify below store ad ids and forward the game notice.
		ADCtrl.checkTwoSelf(this,this);
		ADCtrl.checkOurAppGame(this, this);
		
		mHandler = new CheckJniHandler();
		// Starts the one-second poll; each tick queues the next, so the loop runs until onDestroy
		// removes the pending message.
		mHandler.sendMessageDelayed(new Message(),1000); 
		
		
		Chartboost.startWithAppId(this, "YOUR_CHARTBOOST_APP_ID", "YOUR_CHARTBOOST_APP_SIGNATURE");

		// The delegate is set before Chartboost.onCreate, and the lifecycle overrides below each
		// forward to the matching Chartboost call.
		Chartboost.setDelegate(delegate);
		Chartboost.setLoggingLevel(CBLogging.Level.ALL);
		Chartboost.onCreate(this);
		
		Chartboost.setShouldPrefetchVideoContent(true);


		
	}
	
	 @Override
	 public void onStart() {
	  super.onStart();
	  Chartboost.onStart(this);
	 }
	 @Override
	 public void onPause() {
	  super.onPause();
	  Chartboost.onPause(this);
	 }

	 @Override
	 public void onStop() {
	  super.onStop();
	  Chartboost.onStop(this);
	 }
	 @Override
	 public void onDestroy() {
	  super.onDestroy();
	  // Removing the pending message ends the poll loop, since a tick is only ever queued from
	  // handleMessage.
	  mHandler.removeCallbacksAndMessages(null);
	  Chartboost.onDestroy(this);
	 }

	 @Override
	 public void onBackPressed() {
	  // If an interstitial is on screen, close it. Otherwise continue as normal.
	  if (!Chartboost.onBackPressed())
	   super.onBackPressed();
	 }

	 /**
	  * Every should callback returns true, so this delegate never blocks a request or display; the
	  * rest log or defer to the base class.
	  */
	 private ChartboostDelegate delegate = new ChartboostDelegate() {
	  @Override
	  public boolean shouldRequestInterstitial(String location) {
	   Log.e("TAG", "SHOULD REQUEST Interstitial: " + (location != null ? location : "null"));
	   return true;
	  }
	  @Override
	  public boolean shouldRequestMoreApps(String location) {
	   Log.e("TAG", "SHOULD REQUEST MORE APPS: " + (location != null ? location : "null"));
	   return true;
	  }
	  @Override
	  public boolean shouldDisplayInterstitial(String location){
	   Log.e("TAG", "SHOULD Display Interstitial: " + (location != null ? location : "null"));
	   return true;
	  }
	  @Override
	  public boolean shouldDisplayMoreApps(String location){
	   Log.e("TAG", "SHOULD DISPLAY MORE APPS: " + (location != null ? location : "null"));
	   return true;
	  }
	  @Override
	  public void didCacheMoreApps(String location){
	   Log.e("TAG", "DID CACHE MORE APPS: " + (location != null ? location : "null"));
	   
	  }

	  @Override
	  public void didDisplayInterstitial(String location){
	   super.didDisplayInterstitial(location);
	  }
	 
	  @Override
	  public void didCacheRewardedVideo(String location) {
	   Log.e("TAG", "didCacheRewardedVideo: " + (location != null ? location : "null"));
	   super.didCacheRewardedVideo(location);
	  }
	  @Override
	  public void 	didClickRewardedVideo(String location){
	   super.didClickRewardedVideo(location);
	  }
	  @Override
	  public void 	didCompleteRewardedVideo(String location, int reward){
	   // Completion is the only callback that reaches native code, sending the fixed text
	   // didCompleteRewardedVideo through SendInfo; the reward amount is not passed on.
	   super.didCompleteRewardedVideo(location, reward);
	   SendInfo("didCompleteRewardedVideo");
	   Log.e("didCompleteRewardedVideo", "didCompleteRewardedVideo");
	  }
	  @Override
	  public void willDisplayVideo(String location) {
	   super.willDisplayVideo(location);
	  }
	  @Override
	  public boolean shouldDisplayRewardedVideo(String location) {
	   return true;
	  }
	  
	 };
	 
	/**
	 * Implemented in the loaded native library; the poller and OurAppGameNotify call sendReady and
	 * sendOurAppGame with empty strings.
	 */
	public native static void SendInfo(String str);

	public native static void sendReady(String str);
	public native static void sendOurAppGame(String str);
	
	/**
	 * Needs an app that handles market: URIs. Without one, the request is logged and dropped.
	 */
	public void openPlayApp(String packageName){
		Intent localIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
		try {
			startActivity(localIntent);
		} catch (ActivityNotFoundException e) {
			Log.e("", "no app for " + localIntent.getData());
		}
	}
	

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);

	    // Requests 5, 6 and 5 bits for red, green and blue, no alpha, a 16-bit depth buffer and an
	    // 8-bit stencil buffer.
	    glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

		return glSurfaceView;
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		
		Chartboost.onResume(this);
	}

	int count=0;


	// Polls the CJni flags once a second and handles at most one request per tick.
	class CheckJniHandler extends Handler{

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			count++;
			
			// The chain order sets priority: a dialog request beats rating, sharing, video, more
			// apps, store links and ads. For example, with isShow and isShowAD both set, the
			// dialog runs on one tick and the ad on the next, a second later.
			if (CJni.isShow) {

				Log.e("", "show back dialog");
				ADCtrl.dialog();
				CJni.isShow = false;

			} else if (CJni.isGood) {

				Log.e("", "show good");

				String pkg = mahjong.this.getPackageName();
				Uri uri = Uri.parse("market://details?id=" + pkg);

				Intent localIntent = new Intent(Intent.ACTION_VIEW, uri);
				
				try {
					startActivity(localIntent);
				} catch (ActivityNotFoundException e) {
					Log.e("", "no app for " + uri);
				}
				// Cleared after the attempt, so a device without a store app still uses up the
				// request.
				CJni.isGood = false;

			} else if (CJni.isShare) {
				Log.e("", "show share");

				CJni.isShare = false;

				String pkg = mahjong.this.getPackageName();

				Intent localIntent = new Intent(Intent.ACTION_SEND);
				localIntent.setType("text/plain");
				localIntent.putExtra(Intent.EXTRA_SUBJECT,
						mahjong.this.getResources().getString(R.string.subject));

				String content = getResources().getString(R.string.content);

				// The text is the content string, a space, the app name, a space, then a new line
				// with the store URI for this package.
				localIntent.putExtra(
						Intent.EXTRA_TEXT,
						content
								+ " "
								+ mahjong.this.getResources().getString(
										R.string.app_name)
								+ " " + "\nmarket://details?id=" + pkg);
				// The chooser is titled with R.string.title and lets the user pick the app that
				// shares.
				startActivity(Intent.createChooser(localIntent, mahjong.this
						.getResources().getString(R.string.title)));
				CJni.isShare = false;
			} else if(CJni.isShowRate){
				Log.e("", "show rate");
				
				ADCtrl.dialogRate();
				
				CJni.isShowRate = false;
				
			} else if(CJni.isShowVideo){
				
				Log.e("", "show isShowVideo");
				
				// With no rewarded video cached, the request is cleared without showing anything
				// or caching a video.
				if(Chartboost.hasRewardedVideo("Default")){
					Log.e("", "show isShowVideo 1");
				 	Chartboost.showRewardedVideo("Default");
				}
				CJni.isShowVideo = false;

			}else if(CJni.isShowMore){
				
				Log.e("", "show more");
				
				// Falls back to MoveActivity when Chartboost has no More Apps page cached;
				// nMoreType advances in both cases.
				if(Chartboost.hasMoreApps("Default")){
					Log.e("", "show more 1");

					Chartboost.showMoreApps("Default");
					
				}else{
					Intent intent = new Intent(mahjong.this, MoveActivity.class);
			        mahjong.this.startActivity(intent);
				}
				
				
				
				AD.nMoreType++;
				
				CJni.isShowMore = false;

			}  else if(CJni.openOurGame){
				// Cleared before opening; the package name comes from ADCtrl.ourAppGamePackage.
				CJni.openOurGame = false;
				
				Log.e("openOurGame", ADCtrl.ourAppGamePackage);
				
				openPlayApp(ADCtrl.ourAppGamePackage);
			} else if(CJni.openFreecell){
				
				openPlayApp("pppcard.freecell.solitaire.poker");
				
				CJni.openFreecell = false;

			} else if(CJni.openSolitaire){

				openPlayApp("pppcard.klondike.solitaire.poker");
				
				CJni.openSolitaire = false;
			} else if(CJni.openTripeaks){

				openPlayApp("pppcard.tripeaks.solitaire.poker");
				
				CJni.openTripeaks = false;
			}
			else if(CJni.openPyramid){

				openPlayApp("pppcard.pyramid.solitaire.poker");
				
				CJni.openPyramid = false;
			}
			else if(CJni.openSpider){
				openPlayApp("ppp.spider.solitaire.poker");
				
				CJni.openSpider = false;
			} else if(CJni.openGame != 0){
				
				// A code with no case is simply cleared; for example 10008 opens the store page
				// for the package listed under ANDROID_MSG_OPEN_MAHJONG, then openGame returns to
				// 0.
				switch(CJni.openGame){
				
				case CJni.ANDROID_MSG_OPEN_BUBBLE:
					openPlayApp("yyygame.bubble.shooter.bubbleshooter");
					break;
				case CJni.ANDROID_MSG_OPEN_V3SOLITAIRE:
					openPlayApp("jinjin.klondike.solitaire.poker");
					break;
				case CJni.ANDROID_MSG_OPEN_MAHJONG:
					openPlayApp("yyygame.mahjong.master.game");
					break;
				case CJni.ANDROID_MSG_OPEN_REVERSI:
					openPlayApp("jinjin.ninja.reversi.othello");
					break;
				case CJni.ANDROID_MSG_OPEN_STARBOX:
					openPlayApp("ppp.star.box.puzzle.game");
					break;
				case CJni.ANDROID_MSG_OPEN_SUDOKU:
					openPlayApp("ppp.sudoku.number.puzzles.game");
					break;
				case CJni.ANDROID_MSG_OPEN_V2FREECELL:
					openPlayApp("zzz.freecell.solitaire.poker");
					break;
				case CJni.ANDROID_MSG_OPEN_V2MAHJONG:
					openPlayApp("jinjin.mahjong.master.solitaire");
					break;

				case CJni.ANDROID_MSG_OPEN_V3BUBBLE:
					openPlayApp("jinjin.bubble.shooter.bubbleshooter");
					break;
				case CJni.ANDROID_MSG_OPEN_V3PYRAMID:
					openPlayApp("jinjin.pyramid.solitaire.poker");
					break;
				case CJni.ANDROID_MSG_OPEN_V3SPIDER:
					openPlayApp("jinjin.spider.solitaire.poker");
					break;
				case CJni.ANDROID_MSG_OPEN_V2SOLITAIRE:
					openPlayApp("zzz.klondike.solitaire.poker");
					break;
				case CJni.ANDROID_MSG_OPEN_V2SPIDER:
					openPlayApp("zzz.spider.solitaire.poker.hd");
					break;
				case CJni.ANDROID_MSG_OPEN_V3TRIPEAKS:
					openPlayApp("zzz.tripeaks.solitaire.poker");
					break;
				case CJni.ANDROID_MSG_OPEN_V2PYRAMID:
					openPlayApp("zzz.pyramid.solitaire.game.free");
					break;
				case CJni.ANDROID_MSG_OPEN_ZBUBBLE:
					openPlayApp("zzz.free.bubble.shooter.game");
					break;
				case CJni.ANDROID_MSG_OPEN_V3MAHJONG:
					openPlayApp("qinz.mahjong.hd.free.game");
					break;
					
				case CJni.ANDROID_MSG_OPEN_V4MAHJONG:
					openPlayApp("ding.free.mahjong.game.hd");
					break;
					
				case CJni.ANDROID_MSG_OPEN_V4MAHJONG_P:
					openPlayApp("ding.mahjong.solitaire");
					break;
				case CJni.ANDROID_MSG_OPEN_UNBLOCK:
					openPlayApp("ding.unblock.me.car.blocks");
					break;
				case CJni.ANDROID_MSG_OPEN_V4SOLITAIRE_PRO:
					openPlayApp("qinz.spider.freecell.pyramid.solitaire");
					break;
					
				case CJni.ANDROID_MSG_OPEN_V4SPIDER:
					openPlayApp("qinz.classic.spider.solitaire.spidersolitaire");
					break;
					
				case CJni.ANDROID_MSG_OPEN_V4TRIPEAKS:
					openPlayApp("qinz.tripeaks.solitaire.tripeakssolitaire");
					break;
					
				}
				
				CJni.openGame = 0;
				
			}
			else if(CJni.isShowChartboost){
				
				CJni.isShowChartboost = false;
				
				Log.e("", "Show Chartboost ad");
				
				// Nothing is shown when the last adNotify turned ads off; when no interstitial is
				// cached, this request only starts caching one, so a later request can show it.
				if(AD.isShowAd){
					
					if(Chartboost.hasInterstitial("Default")){
						
						Chartboost.showInterstitial("Default");
						
					}else{
						
						Chartboost.cacheInterstitial("Default");

					}
					
				}
				
				
			}
			else if (CJni.isShowAD) {

				CJni.isShowAD = false;

				Log.e("", "show ad");

				// Only adType 0 shows anything; any other value just advances the counter below.
				if(AD.adType == 0){
					
					if(AD.isShowAd){
					
							// every fifth request uses Chartboost if an interstitial is cached
							if((AD.nAdShowType%5==4)&&Chartboost.hasInterstitial("Default")){
								
								Chartboost.showInterstitial("Default");
								
							}else{
								
								
								InterstitialAd interstitial;
								// A new interstitial is built for each request and shown from
								// onAdLoaded, so display waits for loading, and a failed load
								// shows nothing.
								interstitial = new InterstitialAd(mahjong.this);
								interstitial.setAdUnitId(AD.inId);
								AdRequest adRequestIn = new AdRequest.Builder().build();	   
								interstitial.loadAd(adRequestIn);
								interstitial.setAdListener(new AdListener(){
									
										@Override
									       public void onAdLoaded() {
									               interstitial.show();
									       }

										@Override
										public void onAdFailedToLoad(int errorCode) {
										}
									});
							}
					}
					 
				}
				
				// Advances on every ad request, even with ads off or a nonzero adType, so the
				// every-fifth cycle counts requests rather than ads shown.
				AD.nAdShowType  = AD.nAdShowType + 1;
				
			} else{
							
				// Ticks with no request pending check for a cached rewarded video and notify
				// native code once; isVideoReady then stops further checks.
				if(!CJni.isVideoReady){
					 
					if(Chartboost.hasRewardedVideo("Default")){
						CJni.isVideoReady = true;
						
					 sendReady("");
						Log.e("", "send v ready to cpp");
					}
				}
				
			}
			

			
			// Queued last, so each tick leaves exactly one pending message behind it.
			mHandler.sendMessageDelayed(new Message(), 1000);
		}

	}

	@Override
	public void adNotify(boolean isShow, String id, String inId) {

		// Stores the switch and ad unit ids in AD for the poller, then asks Chartboost to cache a
		// Default interstitial, More Apps page and rewarded video.
		AD.isShowAd = isShow;
		AD.id = id;
		AD.inId = inId;

		
		Log.e("", "AD.id = " + AD.id + ";show ad = " + AD.isShowAd);

		Log.e("", "AD.inId = " + AD.inId + ";show ad = " + AD.isShowAd);

		
		Chartboost.cacheInterstitial("Default");
		Chartboost.cacheMoreApps("Default");
		Chartboost.cacheRewardedVideo("Default");
		
		// spShown limits this startup interstitial to one showing per process, even if adNotify
		// runs again; it also needs adType 0 and ads turned on.
		if(AD.adType == 0 && isShow && !AD.spShown){
			
			AD.spShown = true;
		   InterstitialAd interstitial;
		
				interstitial = new InterstitialAd(this);
				interstitial.setAdUnitId(AD.inId);
				AdRequest adRequestIn = new AdRequest.Builder().build();	   
				interstitial.loadAd(adRequestIn);
				interstitial.setAdListener(new AdListener(){
					
						@Override
						
					       public void onAdLoaded() {
					               interstitial.show();
					       }

						@Override
						public void onAdFailedToLoad(int errorCode) {
						}
					});
		   
		   }
	}
	@Override
	public void OurAppGameNotify(boolean isShowOur, String pckg, String avoid) {
		Log.e("OurAppGameNotify", isShowOur + " pckg=" + pckg + "a void=" + avoid);
		// Forwards the notice only when enabled and avoid does not contain mahjong; for example,
		// avoid mahjong,bubble suppresses it. avoid must be non-null because contains is called on
		// it.
		if(isShowOur && !avoid.contains("mahjong")){
			Log.e("1111111", isShowOur + " pckg=" + pckg + "a void=" + avoid);
			sendOurAppGame("");
		}
	}
}
