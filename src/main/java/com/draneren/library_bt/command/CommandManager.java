/*
 * Routes incoming byte buffers to decoders by integer code. Each code maps to one handler, and
 * dispatch wraps the buffer in an Observable that runs the matching handler when subscribed.
 */
package com.draneren.library_bt.command;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;
import java.util.Map;

public class CommandManager {
  public static final String TAG = CommandManager.class.getSimpleName();

  private final Map<Integer, CommandHandle<?>>
      manager = new HashMap<>();

  public CommandManager() {
  }

  /**
   * Returns null, not an empty Observable, when no handler is registered for the code, so callers
   * must check before subscribing.
   */
  public Observable<?> dispatch(int code, byte[] dataBuf) {
    CommandHandle<?> commandHandle = manager.get(code);
    if (commandHandle == null) {
      return null;
    }
    return Observable.just(dataBuf).map(commandHandle);
  }

  /**
   * A later registration for the same code replaces the earlier handler.
   */
  public void register(int code, CommandHandle<?> commandHandle) {
    manager.put(code, commandHandle);
  }

  public void register(int[] codes, CommandHandle<?> commandHandle) {
    for (int c : codes) {
      manager.put(c, commandHandle);
    }
  }

  public void unregister(int code) {
    manager.remove(code);
  }

  public void unregisterAll() {
    manager.clear();
  }
}
