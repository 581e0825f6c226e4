/*
 * Names the three orders a DemoPlayer can use to pick cells.
 */
package net.dalmevia.android.memory.demo;

public enum EPlayerStrategy {
	RANDOM, LINEAR, PERFECT
}
