/*
 * Subclass of MainActivity with no added members, started for layout type 2.
 */
package com.dranora.smartbank;

public class MainActivityTablette extends MainActivity {



}
