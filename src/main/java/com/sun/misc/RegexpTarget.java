package com.sun.misc;

/**
 * An interface to react to matches from the regular expression
 * matching facility.
 * <p>
 * The found method is called back with the matched text
 * as a regular expression matches.
 */
public
interface RegexpTarget {
  /**
   * Called with each matched text; the returned object is the caller's result.
   */
  Object found(String text);
}
