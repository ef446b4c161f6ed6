package com.obvino.ring.app.mode

/**
 * 饮品类型及其饮用量、次数
 * */
data class DrinkTypeList(
    val drinkType: String,
    val drinkVolume: Int,
    val intakeCount: Int
)
