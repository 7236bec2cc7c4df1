/*
 * Checks that TimeUtil.isChangeId is true once the current time has reached the date and hour held
 * in the static setYear, setMonth, setDay and setHour fields, and false before that, with months
 * counted from 0 as in Calendar.
 */
package com.dorridex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorridex.utils.TimeUtil;

import java.util.Calendar;

import org.junit.After;
import org.junit.Test;

public class TimeUtilTest {

    /**
     * Read once per test instance, so every comparison in a test uses the same moment.
     */
    private final Calendar now = Calendar.getInstance();

    private static boolean changeIdFrom(int year, int month, int day, int hour) {
        TimeUtil.setYear = year;
        TimeUtil.setMonth = month;
        TimeUtil.setDay = day;
        TimeUtil.setHour = hour;
        return TimeUtil.isChangeId();
    }

    /**
     * The fields are static and shared with other tests, so each test ends by setting them back to
     * a date in the past.
     */
    @After
    public void restoreDate() {
        changeIdFrom(2018, 2, 16, 0);
    }

    @Test
    public void changeIdIsTrueFromTheGivenDateOn() {
        assertTrue(TimeUtil.isChangeId());
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH);
        int day = now.get(Calendar.DATE);
        assertTrue(changeIdFrom(year, month, day, 0));
        assertFalse(changeIdFrom(year + 1, 0, 1, 0));
        assertTrue(changeIdFrom(year - 1, 11, 31, 23));
    }

    @Test
    public void changeIdComparesMonthDayAndHourWithinTheYear() {
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH);
        int day = now.get(Calendar.DATE);
        int hour = now.get(Calendar.HOUR_OF_DAY);
        // The guards keep the shifted month within 0 to 11, the day above 0 and the hour within
        // the day.
        if (month > 0) {
            assertTrue(changeIdFrom(year, month - 1, 31, 23));
        }
        if (month < 11) {
            assertFalse(changeIdFrom(year, month + 1, 1, 0));
        }
        assertFalse(changeIdFrom(year, month, day + 1, 0));
        if (day > 1) {
            assertTrue(changeIdFrom(year, month, day - 1, 23));
        }
        if (hour < 23) {
            assertFalse(changeIdFrom(year, month, day, hour + 1));
        }
    }
}
