/*
 * Plain data holder for one game: public fields, each with a getter and a setter, filled by JSON
 * parsing in GameModel and read by SMGameH5Activity.start to build the page url. Every field is
 * null or 0 until set.
 */
package com.brinotor.smlibrary.entity;

/**
 * One H5 game as the game SDK's server lists it. GameInfoBean converts to and from this bean.
 */
public class SMGameInfo {
    /**
     * Sent to the page as the gid query parameter.
     */
    public int gid;
    public String details;
    public String label;
    /**
     * title is separate from gname; getName returns gname, never title.
     */
    public String title;
    public String gname;
    /**
     * Also what getImageUrl returns.
     */
    public String background;
    public int gameVersion;
    /**
     * Used as the page address only when urls is null or empty.
     */
    public String resourceUrl;
    public int vertical;
    public int gameType;
    public int keyboard;
    /**
     * Preferred page address; start trims whichever address it picks.
     */
    public String urls;

    /**
     * The no-argument constructor lets JSON parsing create instances before it sets the fields.
     */
    public SMGameInfo() {
    }

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGname() {
        return gname;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public int getGameVersion() {
        return gameVersion;
    }

    public void setGameVersion(int gameVersion) {
        this.gameVersion = gameVersion;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public int getVertical() {
        return vertical;
    }

    public void setVertical(int vertical) {
        this.vertical = vertical;
    }

    public int getGameType() {
        return gameType;
    }

    public void setGameType(int gameType) {
        this.gameType = gameType;
    }

    public int getKeyboard() {
        return keyboard;
    }

    public void setKeyboard(int keyboard) {
        this.keyboard = keyboard;
    }

    public String getUrls() {
        return urls;
    }

    public void setUrls(String urls) {
        this.urls = urls;
    }

    /**
     * The name the lists show: the game's name field.
     */
    public String getName() {
        return gname;
    }

    /**
     * The picture the lists show: the background image url.
     */
    public String getImageUrl() {
        return background;
    }
}
