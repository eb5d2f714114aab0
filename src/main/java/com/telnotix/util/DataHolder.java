/*
 * DataHolder declares no members, so nothing can be stored in it or read from it.
 */
package com.telnotix.util;

public class DataHolder {
}
