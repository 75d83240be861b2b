/*
 * Gson model of the ad configuration response: an advertising block, whose ad-slot map LoadAds
 * reads, and a rules block. A missing key leaves its field null.
 */
package com.zentalix.imaloader.playerIma.object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdList {
	@SerializedName("advertising")
	@Expose
	private Advertising advertising;
	@SerializedName("rules")
	@Expose
	private Rules rules;

	public Advertising getAdvertising() {
		return advertising;
	}

	public void setAdvertising(Advertising advertising) {
		this.advertising = advertising;
	}

	public Rules getRules() {
		return rules;
	}

	public void setRules(Rules rules) {
		this.rules = rules;
	}
}
