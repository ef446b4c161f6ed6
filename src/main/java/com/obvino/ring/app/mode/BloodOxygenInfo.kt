/*
 * Pairs one day's single spo value with that day's SpoList entries.
 */
package com.obvino.ring.app.mode

data class BloodOxygenInfo(var spo:Int,
                           var day:String,
                           var spoList:List<SpoList>
)
