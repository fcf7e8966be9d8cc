/*
 * Success listener for a LocationFetcher request: it casts the task result to Location and hands
 * it to the owner's listener, when one is set.
 */
package com.ellerel.aeonmall.xapp;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * 現在位置の取得成功時のコールバック
 */
public class LocationSuccessCallback implements OnSuccessListener<Object> {

	public final LocationFetcher owner;

	public LocationSuccessCallback(LocationFetcher owner) {
		this.owner = owner;
	}

	@Override public void onSuccess(Object o) {
		Location location = (Location) o;
		if (owner.listener != null) owner.listener.onLocation(location);
	}
}
