/*
 * Failure listener for a LocationFetcher request: on any error it reports a null location to the
 * owner's listener, if one is set.
 */
package com.ellerel.aeonmall.xapp;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * 現在位置の取得失敗時のコールバック
 */
public class LocationFailureCallback implements OnFailureListener {

	public final LocationFetcher owner;

	public LocationFailureCallback(LocationFetcher owner) {
		this.owner = owner;
	}

	@Override public void onFailure(Exception e) {
		if (owner.listener != null) owner.listener.onLocation(null);
	}
}
