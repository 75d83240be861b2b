/*
 * Gson model of one ad-slot entry that holds the JSON "tag" string, which stays null when the key
 * is absent.
 */
package com.zentalix.imaloader.playerIma.object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Ads {
	@SerializedName("tag")
	@Expose
	private String tag;

	public String getTag() {
		return tag;
	}
}
