/*
 * Checks that a Float range built with bounds 0.0 and 0.8 reports and enforces a maximum of 2.0
 * and rejects NaN, while a Float range ending at 1.0 and a Double range ending at 0.8 keep the
 * maximums they were built with.
 */
package com.example.mixin;

import static org.junit.Assert.*;

import org.junit.Test;

import com.wildfire.common.config.validator.ConfigRange;

public class ConfigRangeMixinTest {
    private final ConfigRange<Float> breastSize = new ConfigRange<>(0.0f, 0.8f);

    @Test
    public void breastSizeMaximumIsTwo() {
        assertEquals(2.0f, breastSize.maxInclusive(), 0.0f);
    }

    @Test
    public void breastSizeValidatesUpToTwo() {
        assertTrue(breastSize.validate(1.5f));
        assertTrue(breastSize.validate(2.0f));
        assertFalse(breastSize.validate(2.1f));
        // Float.compareTo ranks NaN above every other value, so NaN would also fail an upper-bound
        // check.
        assertFalse(breastSize.validate(Float.NaN));
    }

    @Test
    public void otherRangesKeepTheirOwnBounds() {
        ConfigRange<Float> other = new ConfigRange<>(0.0f, 1.0f);
        assertEquals(1.0f, other.maxInclusive(), 0.0f);
        assertFalse(other.validate(1.5f));
        ConfigRange<Double> doubles = new ConfigRange<>(0.0, 0.8);
        assertEquals(0.8, doubles.maxInclusive(), 0.0);
        assertFalse(doubles.validate(1.5));
    }
}
