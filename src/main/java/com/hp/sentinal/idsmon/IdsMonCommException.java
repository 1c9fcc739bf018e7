/*
 * Checked exception with a message, declared by every IdsMonComm operation.
 */
package com.hp.sentinal.idsmon;

public class IdsMonCommException extends Exception {

  IdsMonCommException (String s) {
    super(s);
  }
}
