/*
 * Retrofit endpoints that fetch an AdList, either by a path segment or by a given URL.
 */
package com.zentalix.imaloader.playerIma.baseRetrofit;

import com.zentalix.imaloader.playerIma.object.AdList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface IAPIRequest {
	/**
	 * With encoded=false Retrofit percent-encodes the segment, slashes included.
	 */
	@GET("{stringUrl}")
	Call<AdList> getListAds(@Path(value = "stringUrl", encoded = false) String stringUrl);

	@GET
    Call<AdList> getListAdverts(@Url String url);
}
