/*
 * Home-screen widget provider that shows a line of text and a character image taken from
 * TalkSetHelper, and opens SettingActivity when its touch layer is tapped. onEnabled, onUpdate and
 * the REFRESH_TALK_INTENT_ACTION broadcast all end by pushing RemoteViews through
 * refreshRemoteViews to every instance of the widget. onUpdate may also start a DownLoaderWorker
 * over SystemDefine.URLS with this provider as its listener. onDownLoadCompleted then stores each
 * downloaded list under a category number through RegistTalkSet, using the context kept in the
 * static _context.
 */
package com.zenrorio.droidwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.zenrorio.droidwidget.util.DebugUtil;
import com.zenrorio.droidwidget.util.RegistTalkSet;
import com.zenrorio.droidwidget.util.SystemDefine;
import com.zenrorio.droidwidget.util.TalkSetHelper;
import com.zenrorio.droidwidget.worker.DownLoaderWorker;
import com.zenrorio.droidwidget.worker.OnDownLoadCompleted;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

//メインウィジェット
public class DroidWidget extends AppWidgetProvider implements OnDownLoadCompleted {

	private static final String TAG = "DroidWidget.java";
	/**
	 * Set in onUpdate before any download starts and read by onDownLoadCompleted, so registration
	 * uses the context from the most recent onUpdate.
	 */
	private static Context _context;

	/**
	 * SettingActivity.onCancelBtn broadcasts this action, and onReceive redraws the widget when it
	 * arrives.
	 */
	public static String REFRESH_TALK_INTENT_ACTION = "com.zenrorio.droidwidget.DroidWidget";
	
	 @Override
	 public void onEnabled(Context context){
		 DebugUtil.logs.d(TAG,"onEnabled");
		 super.onEnabled(context);
		 // Only the tap handler is pushed here, so the text and image appear with the next
		 // onUpdate or refresh broadcast.
		 onTouch(context);
	 }

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {	
		DebugUtil.logs.d(TAG,"onUpdate");
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		int img ;
		String talk;
	
        TalkSetHelper helper = new TalkSetHelper(context);
        helper.init();
        talk = helper.getTalk();
        img = helper.getCharacterImg();
        
        // The tap handler is pushed before the text and image, and each call sends its own
        // RemoteViews to every instance of this widget. Each full update replaces the last, so
        // talk sends the tap handler again.
        onTouch(context);
        talk(context, talk, img);
        DebugUtil.logs.d(TAG,"talk = " + talk);
        
        _context = context;
        
        // The download starts only when the helper reports that an internet update is due.
        boolean check = helper.checkInternetUpdate();
        if(check) {
        	new DownLoaderWorker(context,this,false).execute(SystemDefine.URLS);
        }
        
	}
	
	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		DebugUtil.logs.d(TAG,"onDeleted");
		super.onDeleted(context, appWidgetIds);
	}

	 @Override
	 public void onDisabled(Context context){
		 DebugUtil.logs.d(TAG,"onDisabled"); 
		 super.onDisabled(context);
	 }
	 
	@Override
	public void onReceive(Context context, Intent intent) {
		
		DebugUtil.logs.d(TAG,"onReceive = " + intent.getAction());
		super.onReceive(context, intent);
		
		// super handles the standard widget broadcasts first. Only the refresh action rebuilds the
		// tap handler, text and image, using a fresh TalkSetHelper.
		if(intent.getAction().equals(REFRESH_TALK_INTENT_ACTION)) {
			DebugUtil.logs.d(TAG, "Start regist to touch event");
			onTouch(context);
			
	        TalkSetHelper helper = new TalkSetHelper(context);
	        helper.init();
	        String talk = helper.getTalk();
	        int img = helper.getCharacterImg();
			talk(context, talk, img);
		}
	}

	//タッチイベント
	private void onTouch(Context context) {

        // 設定画面の起動
        Intent intent = new Intent(context, SettingActivity.class);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setAction(Intent.ACTION_MAIN);
		
        // Request code 0 and flags 0 on an equal intent give the same PendingIntent here and in
        // talk.
        PendingIntent pendingIntent = PendingIntent.getActivity(
        		context, 0, intent, 0);

        RemoteViews remoteview = new RemoteViews(context.getPackageName(), R.layout.widget);
        remoteview.setOnClickPendingIntent(R.id.touchLayer, pendingIntent);

        refreshRemoteViews(remoteview, context);
	}
	
	//ウィジェットに配置する画像とテキストを設定
	private void talk(Context context, String talk, int img) {
		RemoteViews remoteview = new RemoteViews(context.getPackageName(), R.layout.widget);
        
		remoteview.setTextViewText(R.id.talkText, talk);
        remoteview.setImageViewResource(R.id.character, img);

        Intent intent = new Intent(context, SettingActivity.class);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setAction(Intent.ACTION_MAIN);
        remoteview.setOnClickPendingIntent(R.id.touchLayer, PendingIntent.getActivity(context, 0, intent, 0));
        
        refreshRemoteViews(remoteview,context);
		
	}
	
	private void refreshRemoteViews(RemoteViews remoteview, Context context) {
        AppWidgetManager appwidgetmanager = AppWidgetManager.getInstance(context);

        // Passing a ComponentName instead of widget IDs makes updateAppWidget apply the views to
        // every placed instance of this provider.
        ComponentName cn = new ComponentName(context, DroidWidget.class.getName());
        appwidgetmanager.updateAppWidget(cn, remoteview);
	}

	@Override
	public void onDownLoadCompleted(Hashtable<String, ArrayList<String>> result) {
		
		// A null result means there is nothing to register.
		if(result == null) {
			return ;
		}
		
		DebugUtil.logs.d(TAG,"onDownLoadCompleted finis");
		RegistTalkSet register = new RegistTalkSet(_context);
		
		int category = 1;
		
		// The category number follows the URL's position in SystemDefine.URLS
		for(Map.Entry<String, ArrayList<String>> e : result.entrySet()) {
			
			category = 1;
				for(String str:SystemDefine.URLS) {
					if(str.equals(e.getKey())) {
						register.registDatabaseFromGlobal(category, e.getValue());		
					} else {
						// Each non-matching URL before the match adds one. A key equal to the
						// third URL therefore matches with category 3, and a key found in no entry
						// of URLS registers nothing.
						category++;
					}
			}
		}
		
	}
}
