/*
 * Gson model of the rules block of the ad configuration. Every field is a boxed type, so a key
 * absent from the JSON leaves its field null rather than zero, and callers that unbox must handle
 * that.
 */
package com.zentalix.imaloader.playerIma.object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Rules {
    @SerializedName("positionOnSite")
    @Expose
    private Integer positionOnSite;
    @SerializedName("timeBetweenAds")
    @Expose
    private Integer timeBetweenAds;
    @SerializedName("log")
    @Expose
    private String log;

    public Integer getPositionOnSite() {
        return positionOnSite;
    }

    public void setPositionOnSite(Integer positionOnSite) {
        this.positionOnSite = positionOnSite;
    }

    public Integer getTimeBetweenAds() {
        return timeBetweenAds;
    }

    public void setTimeBetweenAds(Integer timeBetweenAds) {
        this.timeBetweenAds = timeBetweenAds;
    }

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }

}
