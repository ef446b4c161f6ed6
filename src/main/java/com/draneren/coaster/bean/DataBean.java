/*
 * Decodes a coaster data frame into a record index, a record count and the list of records it
 * carries. Each record's relative time is turned into an absolute time from the given base.
 */
package com.draneren.coaster.bean;

import com.ralnolio.common.util.ByteBufferWrapper;

import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public class DataBean {

    public int count;

    public long index;

    public List<CoasterRecordBean> data = new ArrayList<>();


    public static DataBean fromArray(long baseTime, byte[] value) {
        DataBean dataBean = new DataBean();
        ByteBufferWrapper buffer = ByteBufferWrapper.wrap(value).order(ByteOrder.LITTLE_ENDIAN);
        // Skip the header, type and length bytes.
        buffer.get();
        buffer.get();
        buffer.get();
        dataBean.index = buffer.getUnsignedInt();
        dataBean.count = buffer.getUnsigned();

        // Each record takes nine bytes (a one-byte mode, a four-byte weight and four bytes of
        // seconds), so a count of 3 needs 27 bytes after the count byte.
        for (int i = 0; i < dataBean.count; i++) {
            CoasterRecordBean record = new CoasterRecordBean();
            record.mode = buffer.getUnsigned();
            record.weight = buffer.getUnsignedInt();
            // Device seconds are added to baseTime in milliseconds; for example, a base of
            // 1,000,000 and 60 seconds gives 1,060,000.
            record.recordTime = baseTime + 1000L * buffer.getUnsignedInt();
            dataBean.data.add(record);
        }
        return dataBean;
    }

}
