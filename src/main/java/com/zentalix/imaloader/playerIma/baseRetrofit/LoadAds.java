/*
 * Fetches an ad configuration and flattens its ad-slot map into a list of Ads. loadAds returns an
 * empty list at once, and the Retrofit callback fills it later; the same list is also published in
 * arrListAds. Callers therefore see entries only after onResponse has run.
 */
package com.zentalix.imaloader.playerIma.baseRetrofit;

import android.util.Log;

import com.zentalix.imaloader.playerIma.object.AdList;
import com.zentalix.imaloader.playerIma.object.Ads;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoadAds {
	private static final String TAG = LoadAds.class.getName();
	public static final String BASE_REQUEST_ADS = "https://media.adserver.example/cms/";
	/**
	 * Replaced on every call; an older request that is still in flight goes on filling its own
	 * earlier list.
	 */
	public static ArrayList<Ads> arrListAds;

	// The returned list is filled asynchronously when the response arrives
	public static ArrayList<Ads> loadAds(String url) {
		final ArrayList<Ads> listAds = arrListAds = new ArrayList<>();
		IAPIRequest mRequest = APIRequestAds.builderGetTime(BASE_REQUEST_ADS);
		Call<AdList> mCall = mRequest.getListAdverts(url);
		mCall.enqueue(new Callback<AdList>() {
			@Override
			public void onResponse(Call<AdList> call, Response<AdList> response) {
				// A failed status or a null body leaves the list empty.
				if (response.isSuccessful() && response.body() != null) {
					Map<String, Ads> adSlots = response.body().getAdvertising().getAdSlot();
					// Entries are added in the map's key iteration order.
					for (String key : adSlots.keySet()) {
						Log.d("Map", "mapKey : " + key + " , mapValue : " + adSlots.get(key).getTag());
						listAds.add(adSlots.get(key));
					}
					Log.i(TAG, "JSON1 parser OK");
				} else {
					Log.i(TAG, "JSON1 err: parser");
				}
			}

			@Override
			public void onFailure(Call<AdList> call, Throwable t) {
				Log.i(TAG, "JSON1 err: " + t.getMessage());
			}
		});
		return listAds;
	}
}
