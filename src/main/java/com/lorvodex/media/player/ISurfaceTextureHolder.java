/*
 * Holds a SurfaceTexture and the host object given a way to release it.
 */
package com.lorvodex.media.player;

import android.graphics.SurfaceTexture;

public interface ISurfaceTextureHolder {
  void setSurfaceTexture(SurfaceTexture surfaceTexture);
  void setSurfaceTextureHost(ISurfaceTextureHost textureHost);
  SurfaceTexture getSurfaceTexture();
}
