package app.viewmodel2;

import com.obvino.ring.app.mode.DeviceList;

import java.util.List;

import com.google.gson.reflect.TypeToken;

/**
 * 泛型类型对象
 */
public final class DeviceListType extends TypeToken<List<? extends DeviceList>> {
}
