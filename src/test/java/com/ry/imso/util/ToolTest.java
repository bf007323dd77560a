package com.ry.imso.util;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ToolTest {

    @Test
    public void randomNumbersIncludeBothBoundsAndAcceptEqualBounds() {
        Set<Integer> drawn = new HashSet<>();
        for (int i = 0; i < 5000; i++) {
            assertEquals(2, Tool.createRandomNum(2, 2));
            int n = Tool.createRandomNum(40, 95);
            assertTrue(n + "", n >= 40 && n <= 95);
            drawn.add(n);
        }
        assertTrue(drawn.contains(40) && drawn.contains(95));
    }

    @Test
    public void formatSizeEndsInExactlyOneUnit() {
        assertEquals("0B", Tool.getFormatSize(0));
        assertEquals("1023B", Tool.getFormatSize(1023));
        assertEquals("1.00KB", Tool.getFormatSize(1024));
        assertEquals("1.50MB", Tool.getFormatSize(1.5 * 1024 * 1024));
        assertEquals("2.00GB", Tool.getFormatSize(2L << 30));
        assertEquals("3.00TB", Tool.getFormatSize(3L << 40));
        assertEquals("1024.00TB", Tool.getFormatSize(1L << 50));
    }
}
