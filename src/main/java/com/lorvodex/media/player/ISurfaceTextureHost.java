/*
 * Declares one callback that takes a SurfaceTexture so it can be released.
 */
package com.lorvodex.media.player;

import android.graphics.SurfaceTexture;

public interface ISurfaceTextureHost {
  void releaseSurfaceTexture(SurfaceTexture surfaceTexture);
}
