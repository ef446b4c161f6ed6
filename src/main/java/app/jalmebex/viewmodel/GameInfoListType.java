package app.jalmebex.viewmodel;

import com.google.gson.reflect.TypeToken;
import com.obvino.ring.app.mode.GameInfo;

import java.util.List;

/**
 * 泛型类型对象: the game list of one sport type.
 */
public final class GameInfoListType extends TypeToken<List<GameInfo>> {
}
