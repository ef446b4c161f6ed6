/*
 * Player profile and language for the game; the no-argument constructor keeps the field defaults
 * shown.
 */
package com.draneren.smart_ring.game.bean;

public class GameConfig {
  public String userId = "";
  public String nickname = "i37";
  public String headImage = "";
  public String language = "zh";

  public GameConfig() {
  }

  public GameConfig(String userId, String nickname, String headImage, String language) {
    this.userId = userId;
    this.nickname = nickname;
    this.headImage = headImage;
    this.language = language;
  }
}
