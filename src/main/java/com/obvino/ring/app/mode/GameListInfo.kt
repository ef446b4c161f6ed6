/*
 * Groups one main game with two separate lists of the same GameInfo type.
 */
package com.obvino.ring.app.mode

data class GameListInfo(
    var appMainGame:GameInfo,
    var list:List<GameInfo>,
    var appGameRespDtoList:List<GameInfo>
)
