// Stand-in for the ad-statistics library's more-games screen: one line of text.
package com.nvnewvinny.adstatistics;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class MoveActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("More games");
		setContentView(text);
	}
}
