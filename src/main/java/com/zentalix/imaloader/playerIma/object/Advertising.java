/*
 * Gson model of the "adSlot" object, mapping each slot key, such as pre or mid, to its Ads entry.
 */
package com.zentalix.imaloader.playerIma.object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class Advertising {
	@SerializedName("adSlot")
	@Expose
	private Map<String, Ads> adSlot;

	public Map<String, Ads> getAdSlot() {
		return adSlot;
	}
}
