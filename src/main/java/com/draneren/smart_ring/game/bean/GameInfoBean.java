/*
 * Game description mirroring the SDK's SMGameInfo, converted in both directions by copying the
 * same twelve fields.
 */
package com.draneren.smart_ring.game.bean;

import com.brinotor.smlibrary.entity.SMGameInfo;

public class GameInfoBean {
  public int gid;//游戏唯一标识
  public String details;//游戏描述
  public String label;//游戏标签
  public String title;//游戏标题
  public String gname;
  public String background;//背景图url
  public int gameVersion;
  public String resourceUrl;//游戏包
  public int vertical;
  public int gameType;
  public double calorie;
  public int type;
  public int keyboard;
  public String urls;
  public int id;

  /**
   * <p>将 sdk游戏数据bean 转换为 游戏数据bean
   */
  public static GameInfoBean fromSMGameInfo(SMGameInfo bean) {
    // Every string getter of the source is trimmed, so each must be non-null; calorie, type and id
    // are not set here and stay 0.
    GameInfoBean gameBean = new GameInfoBean();

    gameBean.gid = bean.getGid();
    gameBean.details = bean.getDetails().trim();
    gameBean.label = bean.getLabel().trim();
    gameBean.title = bean.getTitle().trim();
    gameBean.gname = bean.getGname().trim();
    gameBean.background = bean.getBackground().trim();
    gameBean.gameVersion = bean.getGameVersion();
    gameBean.resourceUrl = bean.getResourceUrl().trim();
    gameBean.vertical = bean.getVertical();
    gameBean.gameType = bean.getGameType();
    gameBean.keyboard = bean.getKeyboard();
    gameBean.urls = bean.getUrls().trim();
    return gameBean;
  }

  /**
   * Copies the twelve fields back untrimmed; calorie, type and id are not carried over.
   */
  public SMGameInfo toSMGameInfo() {
    SMGameInfo info = new SMGameInfo();
    info.setGname(gname);
    info.setTitle(title);
    info.setDetails(details);
    info.setLabel(label);
    info.setBackground(background);
    info.setGid(gid);
    info.setGameVersion(gameVersion);
    info.setVertical(vertical);
    info.setResourceUrl(resourceUrl);
    info.setGameType(gameType);
    info.setKeyboard(keyboard);
    info.setUrls(urls);
    return info;
  }
}
