/*
 * Holds a boot timestamp and a list of coaster records that starts out empty.
 */
package com.draneren.coaster.bean;

import java.util.ArrayList;
import java.util.List;

public class CoasterBean {

    public long bootTime;

    public List<CoasterRecordBean> data = new ArrayList<>(0);

}
