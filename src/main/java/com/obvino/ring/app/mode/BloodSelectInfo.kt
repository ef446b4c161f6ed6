package com.obvino.ring.app.mode

//血压综合评分协议
data class BloodSelectInfo(
      var  statue:Int,//状态
      var  bloodStr:String,//评分协议文案
      var  selected:Boolean//选中状态
)
