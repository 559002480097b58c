/*
 * Shows a full-screen splash with a quote and background colour taken from Mydata. A background
 * thread then waits about four seconds, starts MainActivity and finishes this activity so Back
 * does not return here.
 */
package com.belvinor.mychecklist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class FlashScreenActivity extends Activity {

	private String TAG = FlashScreenActivity.class.getSimpleName();
	private RelativeLayout flashScreen;
	private TextView textView;
	private int welcomeScreenDisplay;
	private Thread welcomeThread;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so these calls come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);  					    
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  			   
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_flashscreen);
		Log.d(TAG,"--------------> onCreate");
		
		flashScreen = (RelativeLayout)findViewById(R.id.flashscreenid1);
		textView = (TextView)findViewById(R.id.textView1);
		
		flashScreen.setBackgroundColor(getResources().getColor(Mydata.backgroundColor[0][0]));
		textView.setText(Html.fromHtml(Mydata.flashScreenQuote[0]));
		// The loop adds 10 for each 100 ms sleep, so 400 takes 40 sleeps, about four seconds.
		welcomeScreenDisplay = 400;

		welcomeThread = new Thread() {
			int wait = 0;

			@Override
			public void run() {
				try {
					while (wait < welcomeScreenDisplay) {
						sleep(100);
						wait += 10;
					}
				} catch (Exception e) {
					Log.d(TAG, "Exception " + e);
				} finally {
					Intent mainIntent = new Intent(FlashScreenActivity.this,
							MainActivity.class);
					startActivity(mainIntent);
					finish();
				}
			}
		};
		welcomeThread.start();
	}

}
