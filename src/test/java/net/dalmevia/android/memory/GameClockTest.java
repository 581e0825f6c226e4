/*
 * Checks how GameClock formats time, and how it behaves on stop and reset. Time is advanced
 * through Robolectric's shadow system clock instead of by waiting.
 */
package net.dalmevia.android.memory;

import static org.junit.Assert.*;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class GameClockTest {

	@Test
	public void clockStringsShowMinutesAndSecondsWithTwoDigitsAtLeast() {
		GameClock clock = new GameClock();
		// Milliseconds are cut, not rounded: 999 ms is still 00:00, 125000 ms is 2 min 5 s, and
		// 6000000 ms is 100 min, shown with three digits.
		assertEquals("00:00", clock.makeClockString(999));
		assertEquals("02:05", clock.makeClockString(125000));
		assertEquals("100:00", clock.makeClockString(6000000));
	}

	@Test
	public void aStoppedClockKeepsItsTimeUntilItIsReset() {
		GameClock clock = new GameClock();
		clock.resetClockState();
		// After the reset, 65 s of shadow time show as 01:05. The 30 s that pass after stopClock
		// add nothing.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(65));
		assertEquals("01:05", clock.clockString());
		clock.stopClock();
		ShadowSystemClock.advanceBy(Duration.ofSeconds(30));
		assertEquals("01:05", clock.clockString());
		assertEquals(Integer.valueOf(65), clock.getElapsedTimeInSeconds());
		clock.resetClockState();
		assertEquals("00:00", clock.clockString());
	}
}
