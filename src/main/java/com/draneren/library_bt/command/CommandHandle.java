package com.draneren.library_bt.command;

import dd.f_2;

/**
 * Maps a received byte payload to a T; declared to throw any Throwable.
 */
public interface CommandHandle<T> extends f_2<byte[], T> {
  @Override
  T apply(byte[] t) throws Throwable;
}
