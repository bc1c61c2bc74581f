/*
 * Dialog fragment that inflates ad_alert_view and hands its two buttons to the hosting activity as
 * a DialogEventListener. On each click, okBtn calls onOkBtn and any other clicked view calls
 * onCancelBtn.
 */
package com.zenrorio.droidwidget.customView;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenrorio.droidwidget.R;

/**
 * The app's own dialog: its buttons are handed to the activity, which is the DialogEventListener.
 */
public class AdView extends DialogFragment implements View.OnClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.ad_alert_view, container, false);
		view.findViewById(R.id.okBtn).setOnClickListener(this);
		view.findViewById(R.id.cancelBtn).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View view) {
		// The cast throws ClassCastException if the host activity does not implement
		// DialogEventListener.
		DialogEventListener listener = (DialogEventListener) getActivity();
		if (view.getId() == R.id.okBtn) {
			listener.onOkBtn();
		} else {
			listener.onCancelBtn();
		}
	}
}
