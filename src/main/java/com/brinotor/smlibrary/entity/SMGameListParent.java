/*
 * Pairs a group name with its games; gameList stays null rather than empty until set, so readers
 * test for null before iterating.
 */
package com.brinotor.smlibrary.entity;

import java.util.List;

/**
 * One group (tag) of the game SDK's list: its name and the games under it.
 */
public class SMGameListParent {
    public String name;
    public List<SMGameInfo> gameList;

    public SMGameListParent() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<SMGameInfo> getGameList() {
        return gameList;
    }

    public void setGameList(List<SMGameInfo> gameList) {
        this.gameList = gameList;
    }
}
