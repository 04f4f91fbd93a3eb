/*
 * Pairs timed text with its bounds Rect; getters return the constructor's arguments as given,
 * nulls included.
 */
package com.lorvodex.media.player;

import android.graphics.Rect;

public final class IjkTimedText {
  private Rect mTextBounds = null;
  private String mTextChars = null;

  public IjkTimedText(Rect rect, String text) {
    mTextBounds = rect;
    mTextChars = text;
  }

  public Rect getBounds() {
    return mTextBounds;
  }

  public String getText() {
    return mTextChars;
  }
}
