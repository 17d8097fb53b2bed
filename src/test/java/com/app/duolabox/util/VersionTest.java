/*
 * Checks Version's ordering: parts compare as numbers, and a missing trailing part does not make a
 * version greater.
 */
package com.app.duolabox.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VersionTest {

    @Test
    public void comparesPartsAsNumbers() {
        // As text "10" sorts before "9", but as numbers 10 is greater than 9.
        assertTrue(Version.parse("1.0.10").isGreaterThan(Version.parse("1.0.9")));
        assertTrue(Version.parse("1.1").isGreaterThan(Version.parse("1.0.6")));
        assertFalse(Version.parse("1.0.6").isGreaterThan(Version.parse("1.0.6")));
        assertFalse(Version.parse("1.0").isGreaterThan(Version.parse("1.0.0")));
        assertFalse(Version.parse("0.9.9").isGreaterThan(Version.parse("1.0.6")));
    }
}
