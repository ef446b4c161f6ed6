/*
 * Describes one game with cover image URLs, tags, texts and calories kept as a String; isMainGame
 * is an Int, not a Boolean.
 */
package com.obvino.ring.app.mode

data class GameInfo(
    var gameId:Int,
    var name:String,
    var mainCoverImageUrl:String,
    var coverImageUrl:String,
    var isMainGame:Int,
    var tags:List<String>,
    var details:String,
    var brief:String,
    var calorie:String
)
