/*
 * One drinking record: a mode, a weight, and an epoch-millisecond time that getRecordTimeStr
 * formats.
 */
package com.draneren.coaster.bean;

import com.ralnolio.common.util.TimeUtils;

public class CoasterRecordBean {

    //模式
    public int mode;

    //重量
    public long weight;

    public long recordTime;


    public String getRecordTimeStr() {
        return TimeUtils.formatDateAndTime(recordTime);
    }

}
