/*
 * Downloads the strings behind several URIs on a background thread and hands the results to an
 * OnDownLoadCompleted listener as a map from each URI to its list. onPreExecute can show a
 * horizontal progress dialog on the UI thread. doInBackground then fetches each URI in turn
 * through DownLoaderUtil and publishes percentage progress. onPostExecute passes the map to the
 * listener and dismisses the dialog. The dialog's cancel listener is this task, so cancelling the
 * dialog cancels the download. mProgressDialog exists only when showProgressDialog is true, so
 * every use of it is guarded by that flag.
 */
package com.zenrorio.droidwidget.worker;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.zenrorio.droidwidget.util.DebugUtil;
import com.zenrorio.droidwidget.util.DownLoaderUtil;

import java.util.ArrayList;
import java.util.Hashtable;

public class DownLoaderWorker extends AsyncTask<String, Integer, Hashtable<String, ArrayList<String>>> implements DialogInterface.OnCancelListener {
    private OnDownLoadCompleted listener;
    private Boolean showProgressDialog;
    private Context context;
    private ProgressDialog mProgressDialog;
    private static final String TAG = "DownLoaderWorker.java";

    public DownLoaderWorker(Context context, OnDownLoadCompleted listener, Boolean showProgressDialog) {
        this.listener = listener;
        this.context = context;
        this.showProgressDialog = showProgressDialog;
    }

    @Override
    protected void onPreExecute() {
        if (this.showProgressDialog){
            mProgressDialog = new ProgressDialog(this.context);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.setMessage("ダウンロード中...");
            mProgressDialog.setCancelable(true);
            mProgressDialog.setOnCancelListener(this);
            mProgressDialog.show();
        }
    }

    @Override
    protected Hashtable<String, ArrayList<String>> doInBackground(String... uri) {
        Hashtable<String, ArrayList<String>> strings = new Hashtable<String, ArrayList<String>>();
        // Each successful URI adds an equal share of 100. With 3 URIs the step is 33, so progress
        // ends at 99. With more than 100 URIs, integer division gives 0. uri must hold at least
        // one element because its length is the divisor.
        Integer step = 100 / uri.length;
        Integer progress = step;
        for (String s : uri) {
            try {
                // Cancellation is checked before each fetch. If nothing has been fetched yet the
                // result is null; otherwise the partial map is returned.
                if(isCancelled()) {
                    if(strings.isEmpty()){
                        this.publishProgress(100);
                        return null;
                    }
                    this.publishProgress(100);
                    return strings;
                }
                // A failed fetch gives null, which the Hashtable rejects, so the catch skips
                // that URI.
                strings.put(s, this.getStrings(s));
                // This is reached only after a successful put, so a skipped URI advances no
                // progress.
                this.publishProgress(progress);
                progress = progress + step;
                DebugUtil.logs.d(TAG, "downloading = "+ s);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return strings;
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        // The dialog exists only when showProgressDialog was true in onPreExecute, so it must be
        // checked before each use.
        if(this.showProgressDialog) {
            mProgressDialog.setProgress(progress[0]);
        }
    }

    @Override
    protected void onPostExecute(Hashtable<String, ArrayList<String>> strings) {
        this.listener.onDownLoadCompleted(strings);
        if (this.showProgressDialog) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Returns null on any exception from DownLoaderUtil.getStrings instead of throwing, which
     * leaves the caller's put to reject it.
     */
    private ArrayList<String> getStrings(String uri) {
        ArrayList<String> strings = null;
        try {
            strings = DownLoaderUtil.getStrings(uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strings;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Passing true interrupts the background thread, and the loop stops at its next
        // isCancelled check.
        this.cancel(true);
    }
}
