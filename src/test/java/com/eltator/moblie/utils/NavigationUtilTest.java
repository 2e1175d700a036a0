package com.eltator.moblie.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Distances between a user and a store: kilometres with one decimal, longitude given first. */
@RunWith(RobolectricTestRunner.class)
public class NavigationUtilTest {

    @Test
    public void distancesAreKilometresWithOneDecimal() {
        // the Futian store to the Tianhe store, and between the two Chengdu stores
        assertEquals("96.2", NavigationUtil.getDistances(114.0579, 22.5431, 113.3612, 23.1248));
        assertEquals("4.2", NavigationUtil.getDistances(104.0431, 30.6424, 104.0833, 30.6571));
        // under a kilometre the leading zero goes: about 498 m north
        assertEquals(".5", NavigationUtil.getDistances(114.0579, 22.5431, 114.0579, 22.5476));
    }
}
