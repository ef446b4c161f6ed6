/*
 * Startup settings; isDev is true only for env exactly "dev", false for null.
 */
package com.draneren.smart_ring.game.bean;

public class GameInitBean {
  public String baseUrl;
  public String env;

  public boolean isDev() {
    return "dev".equals(env);
  }
}
