/*
 * Holds one banner's display strings and the game it opens, as public fields with matching
 * accessors; everything is null until set.
 */
package com.brinotor.smlibrary.entity;

/**
 * One banner page of the game SDK's list: picture, title, subtitle and the game a tap opens.
 */
public class SMGameListBannerParent {
    public String title;
    public String subTitle;
    public String imageUrl;
    /**
     * May be null, so whoever handles a tap must check it before starting the game.
     */
    public SMGameInfo gameInfo;

    public SMGameListBannerParent() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public SMGameInfo getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(SMGameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }
}
