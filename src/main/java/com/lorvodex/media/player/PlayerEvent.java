/*
 * Public fields passed to prepared and info listeners; unset numbers stay zero.
 */
package com.lorvodex.media.player;

public class PlayerEvent {
  public Object obj;
  public long time;
  public long tcpCount;
  public long mseekPos;
}
