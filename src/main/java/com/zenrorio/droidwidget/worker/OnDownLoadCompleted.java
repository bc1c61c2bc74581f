/*
 * Callback that receives the map from each downloaded URI to its strings.
 */
package com.zenrorio.droidwidget.worker;

import java.util.ArrayList;
import java.util.Hashtable;

public interface OnDownLoadCompleted {
    public void onDownLoadCompleted(Hashtable<String, ArrayList<String>> strings);
}
