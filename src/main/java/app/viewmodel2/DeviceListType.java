package app.viewmodel2;

import com.obvino.ring.app.mode.DeviceList;

import java.util.List;

import r7.a_2;

/**
 * 泛型类型对象
 */
public final class DeviceListType extends a_2<List<? extends DeviceList>> {
}
