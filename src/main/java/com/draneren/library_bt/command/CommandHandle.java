/*
 * Decodes a raw byte buffer into a T, so it can be passed straight to an RxJava map.
 */
package com.draneren.library_bt.command;

import io.reactivex.rxjava3.functions.Function;

public interface CommandHandle<T> extends Function<byte[], T> {
  @Override
  T apply(byte[] t) throws Throwable;
}
