package com.ellerel.aeonmall.xapp;

import f6.e_2;

/**
 * 現在位置の取得失敗時のコールバック
 */
public class LocationFailureCallback implements e_2 {

	public final LocationFetcher owner;

	public LocationFailureCallback(LocationFetcher owner) {
		this.owner = owner;
	}

	@Override public void e(Exception e) {
		// Reports null so the listener handles success and failure through one method.
		if (owner.listener != null) owner.listener.onLocation(null);
	}
}
