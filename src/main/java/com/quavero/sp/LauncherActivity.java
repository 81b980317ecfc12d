/*
 * Splash screen that records an app launch through CommonManager and then runs a message loop on
 * its handler. The loop shows four launch images one second apart, then opens MainActivity and
 * finishes this activity. onDestroy drops any pending messages, so a destroyed splash neither
 * keeps cycling nor opens the main screen.
 */
package com.quavero.sp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.elnelia.common.manager.CommonManager;
import com.quavero.sp.base.ElneLiaBaseActivity;

import java.util.Timer;
import java.util.TimerTask;

public class LauncherActivity extends ElneLiaBaseActivity {
	private ImageView mLuanchImg;
	private Timer mTimer;
	private int[] photosImg={R.drawable.luanch_img_1,R.drawable.luanch_img_2,R.drawable.luanch_img_3,
			R.drawable.luanch_img_4};
	private int position=0;
	private SharedPreferences mPreferences;
	private SharedPreferences.Editor mEditor;
	private int mDelay = 3000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CommonManager.getInstance().appCount();

		setContentView(R.layout.activity_launcher);
		mLuanchImg = (ImageView) findViewById(R.id.luanch_img);

		// Starts the cycle at once. Trace: images 0 to 3 appear at about 0, 1, 2 and 3 seconds; at
		// 4 seconds position equals the array length, so message 1 is posted and MainActivity
		// opens.
		handler.sendEmptyMessageDelayed(0,0);
		/* Reset the resource configuration to the defaults */
		Resources res = getResources();
		Configuration config = new Configuration();
		config.setToDefaults();
		res.updateConfiguration(config, res.getDisplayMetrics());

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Passing null removes every pending message of this handler.
		handler.removeCallbacksAndMessages(null);
	}

	private void startTimer() {
		mTimer = new Timer();
		mTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				mHandler.sendEmptyMessage(0);
			}
		}, mDelay);
	}

	/* Shows the launch images one per second, then opens MainActivity */
    private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if (msg.what==0){
				if(position<photosImg.length) {
					mLuanchImg.setImageResource(photosImg[position]);
					// position only grows, so each image is shown once before the branch below
					// ends the cycle.
					position++;
					handler.sendEmptyMessageDelayed(0,1000);
				}else{
					handler.sendEmptyMessageDelayed(1,0);
				}
			}else{
				// Any message other than 0 ends the splash.
				Intent intent = new Intent();
				intent.setClass(LauncherActivity.this, MainActivity.class);
				startActivity(intent);
				LauncherActivity.this.finish();
			}
		}
	};

	private Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			mTimer.cancel();
			Intent intent = new Intent();
			intent.setClass(LauncherActivity.this, MainActivity.class);
			startActivity(intent);
			LauncherActivity.this.finish();
			overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
			return false;
		}
	});

}
