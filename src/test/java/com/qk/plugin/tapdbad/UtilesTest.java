/*
 * Checks, under Robolectric, the static Utiles helpers: string-to-number parsing with a caller's
 * default, yuan-to-fen scaling and two-place rounding or cutting, Unix-seconds date formatting,
 * and filling the empty fields of a GameRoleInfo. The tests share no state, except that the date
 * test changes the JVM default time zone and then restores it.
 */
package com.qk.plugin.tapdbad;

import static org.junit.Assert.assertEquals;

import com.quicksdk.entity.GameRoleInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class UtilesTest {

    @Test
    public void stringConversionsFallBackToTheDefaultOnBadInput() {
        assertEquals(12L, Utiles.stringToLong("12", -1));
        // 1.5 is not a whole number, so the long parse fails and the default -1 comes back instead
        // of 1.
        assertEquals(-1L, Utiles.stringToLong("1.5", -1));
        // 3000000000 is above Integer.MAX_VALUE (2147483647), so the int parse fails and the
        // default -1 is returned.
        assertEquals(-1, Utiles.stringToInt("3000000000", -1));
        assertEquals(2.5f, Utiles.stringToFloat("2.5", 0), 0f);
        assertEquals(7f, Utiles.stringToFloat(null, 7), 0f);
    }

    @Test
    public void moneyConversionsScaleRoundAndTruncateAsDocumented() {
        // 12.34 yuan times 100 is 1234 fen, given as a string with two decimals.
        assertEquals("1234.00", Utiles.dealMoneyToFen(12.34));
        // 0.015 yuan is 1.5 fen, and the integer form is expected to be 1.
        assertEquals(1, Utiles.dealMoneyToFenWithInteger(0.015));
        assertEquals(7.0, Utiles.dealMoneyToFenWithDouble(0.07), 0);
        assertEquals(12.34f, Utiles.dealMoneyWithFloat(12.34), 0f);
        // These two assertions fix how a last digit of 5 is treated: 1.005 goes down to 1.00 and
        // 1.015 goes up to 1.02.
        assertEquals("1.00", Utiles.dealMoney(1.005));
        assertEquals("1.02", Utiles.dealMoney(1.015));
        assertEquals(9.99, Utiles.dealMoney2(9.999), 0);
        // The result is -1.23, not -1.24, so dealMoney2 cuts digits toward zero rather than
        // flooring.
        assertEquals(-1.23, Utiles.dealMoney2(-1.239), 0);
    }

    @Test
    public void dateUtilsFormatsUnixSecondsAndGivesEmptyForBadInput() {
        TimeZone zone = TimeZone.getDefault();
        // Fixing the zone to UTC makes the expected text the same on every machine; the finally
        // block puts the old zone back for later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            // One billion seconds after the epoch in UTC, so dateUtils takes seconds, not
            // milliseconds.
            assertEquals("2001-09-09 01:46:40", Utiles.dateUtils("1000000000"));
            assertEquals("", Utiles.dateUtils("soon"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void checkRoleInfoFillsEachEmptyFieldAndTheFriendList() {
        GameRoleInfo role = new GameRoleInfo();
        role.setServerID("s1");
        role.setGameRoleName("");
        // Only serverID has a real value; the empty role name and every null field must come back
        // as the filler, while the friend list gets {} instead.
        Utiles.checkRoleInfo(role, "none");
        assertEquals("s1", role.getServerID());
        for (String value : new String[]{role.getServerName(), role.getGameRoleName(), role.getGameRoleID(),
                role.getGameBalance(), role.getVipLevel(), role.getGameRoleLevel(), role.getPartyName(),
                role.getRoleCreateTime(), role.getPartyId(), role.getGameRoleGender(), role.getGameRolePower(),
                role.getPartyRoleId(), role.getPartyRoleName(), role.getProfession(), role.getProfessionId()}) {
            assertEquals("none", value);
        }
        assertEquals("{}", role.getFriendlist());
    }
}
