/*
 * Settings screen with five category check boxes and an auto-update toggle, loaded and saved as a
 * ConfigData through ConfigUtil. On a first run, onCreate seeds categories 1 to 5 from local data.
 * The refresh button downloads SystemDefine.URLS, and onDownLoadCompleted stores each list under
 * its category. Commit and the back key both show the AdView dialog. The DialogEventListener
 * callbacks either open a store developer page, or broadcast the widget refresh action and close
 * the screen.
 */
package com.zenrorio.droidwidget;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.zenrorio.droidwidget.customView.AdView;
import com.zenrorio.droidwidget.customView.DialogEventListener;
import com.zenrorio.droidwidget.util.ConfigData;
import com.zenrorio.droidwidget.util.ConfigUtil;
import com.zenrorio.droidwidget.util.DebugUtil;
import com.zenrorio.droidwidget.util.IConfigUtil;
import com.zenrorio.droidwidget.util.RegistTalkSet;
import com.zenrorio.droidwidget.util.SystemDefine;
import com.zenrorio.droidwidget.util.TalkSetHelper;
import com.zenrorio.droidwidget.worker.DownLoaderWorker;
import com.zenrorio.droidwidget.worker.OnDownLoadCompleted;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

public class SettingActivity extends FragmentActivity implements DialogEventListener,View.OnClickListener,OnDownLoadCompleted {

	private static final String TAG = "SettingActivity.java";
	
	private CheckBox category1Check;
	private CheckBox category2Check;
	private CheckBox category3Check;
	private CheckBox category4Check;
	private CheckBox category5Check;
	private ToggleButton autoUpdateTgl;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);

		findViewById(R.id.CommitBtn).setOnClickListener(this);
		findViewById(R.id.RefreshDataBtn).setOnClickListener(this);
		
		category1Check = findViewById(R.id.category1Check);
		category2Check = findViewById(R.id.category2Check);
		category3Check = findViewById(R.id.category3Check);
		category4Check = findViewById(R.id.category4Check);
		category5Check = findViewById(R.id.category5Check);

		autoUpdateTgl = findViewById(R.id.AutoUpdateTgl);
		
		TalkSetHelper helper = new TalkSetHelper(getApplicationContext());
		helper.init();
		// Local seeding happens only when checkInitialUp reports a first run, with one call per
		// category 1 to 5.
		if(helper.checkInitialUp()) {
			DebugUtil.logs.d(TAG, "initial regstry");
			RegistTalkSet register = new RegistTalkSet(getApplicationContext());
			register.registDatabaseFromLocal(1);
			register.registDatabaseFromLocal(2);
			register.registDatabaseFromLocal(3);
			register.registDatabaseFromLocal(4);
			register.registDatabaseFromLocal(5);
		}
	}

	@Override
	public void onClick(View view) {
		
		switch(view.getId()) {
			
		case R.id.CommitBtn:
			IConfigUtil configUtil = new ConfigUtil(getApplicationContext());
			// Saving before the dialog shows means whatever follows from the dialog reads the
			// committed settings.
			configUtil.saveAllConfig(getConfigData());
			
			showDialog();
			
			break;
		case R.id.RefreshDataBtn:
			// This activity is both the context and the completion listener, so the result arrives
			// in onDownLoadCompleted below.
			new DownLoaderWorker(this,this,true).execute(SystemDefine.URLS);
			break;
		default:
			break;
		}
	}
	
	private void showDialog() {

		AdView adView = new AdView(); 
		adView.show(getSupportFragmentManager(), "adDialog");
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Reloading on every resume resets the controls to the saved config and drops any unsaved
		// ticks.
		init();
	}
	
	private void init() {
		 
		IConfigUtil configUtil = new ConfigUtil(getApplicationContext());
		
		ConfigData config = configUtil.getAllConfig();
		
		// Indices 0 to 4 of CategoryArray map to check boxes 1 to 5, and getConfigData writes them
		// back in the same order.
		category1Check.setChecked(config.CategoryArray[0]);
		category2Check.setChecked(config.CategoryArray[1]);
		category3Check.setChecked(config.CategoryArray[2]);
		category4Check.setChecked(config.CategoryArray[3]);
		category5Check.setChecked(config.CategoryArray[4]);
		autoUpdateTgl.setChecked(config.AutoUpdate);
	}
	
	private ConfigData getConfigData() {
		// CategoryArray is indexed 0 to 4 without being allocated here, so a new ConfigData must
		// already hold a five-element array.
		ConfigData data = new ConfigData();
		data.CategoryArray[0] = category1Check.isChecked();
		data.CategoryArray[1] = category2Check.isChecked();
		data.CategoryArray[2] = category3Check.isChecked();
		data.CategoryArray[3] = category4Check.isChecked();
		data.CategoryArray[4] = category5Check.isChecked();
		data.AutoUpdate = autoUpdateTgl.isChecked();
		return data;
	}

	@Override
	public void onDownLoadCompleted(Hashtable<String, ArrayList<String>> result) {

		// A null result skips both registration and the toast.
		if(result == null) {
			return ; 
		}
		
		RegistTalkSet register = new RegistTalkSet(getApplicationContext());
	
		int category = 1;
		
		// The category number follows the URL's position in SystemDefine.URLS
		for(Map.Entry<String, ArrayList<String>> e : result.entrySet()) {
			
			category = 1;
				for(String str:SystemDefine.URLS) {
					if(str.equals(e.getKey())) {
						register.registDatabaseFromGlobal(category, e.getValue());		
					} else {
						// For example, a key equal to the second URL gets one increment before it
						// matches, so it is registered as category 2.
						category++;
					}
			}
		}
		// The toast appears only after every entry in the result has been processed.
		Toast.makeText(this, "\u30b3\u30f3\u30c6\u30f3\u30c4\u3092\u66f4\u65b0\u3057\u307e\u3057\u305f", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onOkBtn() {
		Uri uri;
		Intent intent;
		// Any exception from starting the market: URI, such as no app handling it, falls back to
		// the equivalent https page.
		try
		{
			uri = Uri.parse("market://developer?id=Example+Developer");
			intent = new Intent(Intent.ACTION_VIEW,uri);
			startActivity(intent);
		}
		catch (Exception e) 
		{
			uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer");
			intent = new Intent(Intent.ACTION_VIEW,uri);
			startActivity(intent);
		}	
	}

	@Override
	public void onCancelBtn() {
		// The widget redraws with the config saved by CommitBtn.
		Intent intent = new Intent(DroidWidget.REFRESH_TALK_INTENT_ACTION);
		// The intent carries only the action string, which DroidWidget.onReceive compares against.
		sendBroadcast(intent);
		finish();
	}
	
	
	@Override
	  public boolean onKeyDown(int keyCode, KeyEvent event) 
	 {
	   boolean ret;
	   switch(keyCode)
	   {
	    case KeyEvent.KEYCODE_BACK:
	     // Back opens the same dialog as commit but saves nothing. super.onKeyDown is skipped for
	     // this key, so Activity's default back handling is not started here.
	     showDialog();
	     ret = false;
	     break;
	    default:
	     ret = super.onKeyDown(keyCode, event);
	     break;
	   }
	   return ret;
	  }     
}
