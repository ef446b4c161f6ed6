/*
 * Holds an IP address string, a domestic flag and a country name.
 */
package com.obvino.ring.app.mode

data class IPbean(var ip: String,var isDomestic:Boolean,var country:String)
