/*
 * Declares an empty package-private class that has no members.
 */
package com.hp.Sentinalv0101.hostTable;

class AddHostDialog$1 {}
