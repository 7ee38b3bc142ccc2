/*
 * Tablet entry point that uses every screen and back rule of its parent unchanged.
 */
package com.dranora.smartbank;

public class NoSlidingMenuTabletteActivity extends NoSlidingMenuActivity {

	
}
