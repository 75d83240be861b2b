/*
 * Builds a new Retrofit IAPIRequest client on each call for the given base URL, and Gson decodes
 * the JSON bodies.
 */
package com.zentalix.imaloader.playerIma.baseRetrofit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIRequestAds {
	public static IAPIRequest builderGetTime(String baseUrl) {
		return new Retrofit.Builder()
				.baseUrl(baseUrl)
				.addConverterFactory(GsonConverterFactory.create())
				.build()
				.create(IAPIRequest.class);
	}
}
