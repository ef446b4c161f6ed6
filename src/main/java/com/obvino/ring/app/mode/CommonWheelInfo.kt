/*
 * Holds a wheel picker's title, description, defaultCheck value and string options.
 */
package com.obvino.ring.app.mode

import java.util.ArrayList

data class CommonWheelInfo(
    var title: String,
    var desc: String,
    var defaultCheck: Int,
    var list: ArrayList<String>
)
