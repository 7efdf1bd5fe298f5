/*
 * Checked exception with a message, constructible only from within this package.
 */
package com.sun.misc;

public
class REException extends Exception {
  REException(String s) {
    super(s);
  }
}
