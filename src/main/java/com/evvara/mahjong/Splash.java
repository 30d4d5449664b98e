/*
 * Shows the splash layout, opens the game activity after one second and closes itself after five.
 * Each of the two handlers receives a single delayed empty message, and onDestroy removes any
 * pending message from both so that neither fires after the activity is gone.
 */
package com.evvara.mahjong;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import lulu.mahjong.mahjonggames.R;

public class Splash extends Activity {
	
	
	FinishHandler mHandlerFinish;
	StartGameHandler mHandler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		
		mHandler = new StartGameHandler();
		// The splash stays in the back stack from the one-second launch until the five-second
		// finish.
		mHandler.sendMessageDelayed(new Message(),1000);
		mHandlerFinish = new FinishHandler();
		mHandlerFinish.sendMessageDelayed(new Message(),5000);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mHandler.removeCallbacksAndMessages(null);
		mHandlerFinish.removeCallbacksAndMessages(null);
	}

	class StartGameHandler extends Handler{

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			Intent gameIntent = new Intent(Splash.this,mahjong.class);
			startActivity(gameIntent);
		}
		
	}
	
	
	class FinishHandler extends Handler{

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			finish();
		}
		
	}
	
}
