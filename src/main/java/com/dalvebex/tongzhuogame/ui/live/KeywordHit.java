/*
 * Event value that pairs a keyword with whether the recognized text contained it whole; the
 * one-argument constructor leaves matched false.
 */
package com.dalvebex.tongzhuogame.ui.live;

public class KeywordHit {
  private String text;
  private boolean matched;

  public KeywordHit(String text) {
    this.text = text;
  }

  public String getText() {
    return text;
  }

  public boolean isMatched() {
    return matched;
  }

  public KeywordHit(String text, boolean matched) {
    this.text = text;
    this.matched = matched;
  }
}
