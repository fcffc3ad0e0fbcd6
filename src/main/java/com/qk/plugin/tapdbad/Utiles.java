/*
 * Static helpers for a plugin that log through one tag: lenient number parsing with fallbacks,
 * money conversions, timestamp formatting and filling in blank role fields. The money methods all
 * go through BigDecimal.valueOf, except dealMoneyWithFloat. BigDecimal.valueOf takes the double's
 * shortest decimal text, so 0.29 stays 0.29 and is not read as a long binary fraction. Each money
 * method logs its input and its result.
 */
package com.qk.plugin.tapdbad;

import android.text.TextUtils;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Utiles {
    private static final String TAG = "qk.plugin.tapdbad";


    /**
     * Any failure, including null, "12.5", "abc" or a value out of long range, is logged and
     * returns defaultData instead of throwing.
     */
    public static long stringToLong(String data, long defaultData) {
        try {
            return Long.valueOf(data);
        } catch (Exception e) {
            Log.d(TAG, "stringToLong: " + e.toString());
            return defaultData;
        }

    }

    /**
     * Same fallback rule as stringToLong; "3000000000" is past int range and so yields
     * defaultData.
     */
    public static int stringToInt(String data, int defaultData) {
        try {
            return Integer.valueOf(data);
        } catch (Exception e) {
            Log.d(TAG, "stringToInt: " + e.toString());
            return defaultData;
        }

    }

    /**
     * The default is an int, widened to float on return, so a default of 5 comes back as 5.0.
     */
    public static float stringToFloat(String data, int defaultData) {
        try {
            return Float.valueOf(data);
        } catch (Exception e) {
            Log.d(TAG, "stringToFloat: " + e.toString());
            return defaultData;
        }

    }

    public static String dealMoneyToFen(double amount) {
        BigDecimal bigAmount = BigDecimal.valueOf(amount);
        // Multiplies by 100 exactly: 19.99 becomes 1999.
        BigDecimal bigDecimalMoney = bigAmount.multiply(new BigDecimal(100));
        // DecimalFormat rounds HALF_EVEN and uses the default locale's decimal separator, so 19.99
        // gives "1999.00".
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String money = decimalFormat.format(bigDecimalMoney);
        Log.d(TAG, "pay: orderInfo.getAmount() == " + amount);
        Log.d(TAG, "pay: money == " + money);
        return money;
    }

    public static int dealMoneyToFenWithInteger(double amount) {
        BigDecimal bigAmount = BigDecimal.valueOf(amount);
        BigDecimal bigDecimal = bigAmount.multiply(new BigDecimal(100));
        // intValue drops the fraction without rounding: 12.345 gives 1234.5, which returns 1234.
        // Values past int range keep only the low 32 bits.
        int money = bigDecimal.intValue();
        Log.d(TAG, "pay: orderInfo.getAmount() == " + amount);
        Log.d(TAG, "pay: money == " + money);
        return money;
    }

    public static double dealMoneyToFenWithDouble(double amount) {
        BigDecimal bigAmount = BigDecimal.valueOf(amount);
        BigDecimal bigDecimal = bigAmount.multiply(new BigDecimal(100));
        // Multiplying inside BigDecimal avoids double error: 0.29 returns 29.0, where 0.29 * 100
        // in plain double arithmetic gives 28.999999999999996.
        double money = bigDecimal.doubleValue();
        Log.d(TAG, "pay: orderInfo.getAmount() == " + amount);
        Log.d(TAG, "pay: money == " + money);
        return money;
    }

    public static float dealMoneyWithFloat(double amount) {
        // new BigDecimal(double) holds the exact binary value, and floatValue then rounds it to
        // the nearest float, so 0.1 returns 0.1f.
        BigDecimal amountBig = new BigDecimal(amount);
        float money = amountBig.floatValue();
        Log.d(TAG, "pay: orderInfo.getAmount() == " + amount);
        Log.d(TAG, "pay: money == " + money);
        return money;
    }

    public static String dealMoney(double amount) {
        BigDecimal bigDecimalMoney = BigDecimal.valueOf(amount);
        // Rounds HALF_EVEN to two places: 1.5 gives "1.50" and 2.345 gives "2.34".
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String money = decimalFormat.format(bigDecimalMoney);
        Log.d(TAG, "pay: orderInfo.getAmount() == " + amount);
        Log.d(TAG, "pay: money == " + money);
        return money;
    }

    /**
     * truncate amount to two decimals (rounding down)
     *
     * @param amount amount
     * @return truncated amount
     */
    public static double dealMoney2(double amount) {
        BigDecimal bigDecimalMoney = BigDecimal.valueOf(amount);
        // RoundingMode.DOWN cuts toward zero: 9.999 gives 9.99 and -1.239 gives -1.23.
        double money = bigDecimalMoney.setScale(2, RoundingMode.DOWN).doubleValue();
        Log.d(TAG, "pay: orderInfo.getAmount() == " + amount);
        Log.d(TAG, "pay: money == " + money);
        return money;
    }

    public static String dateUtils(String time) {
        try {
            // time is read as whole seconds and turned into milliseconds, so "60" becomes 60000
            // ms. Null or non-numeric text is logged and returns "".
            long seconds = Long.parseLong(time);
            Date date = new Date(seconds * 1000);
            // SimpleDateFormat uses the device's default time zone and locale.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String time_string = format.format(date);
            Log.d(TAG, "dateUtils: time == " + time_string);
            return time_string;
        } catch (Exception e) {
            Log.e(TAG, "dateUtils: " + e.toString());
            return "";
        }

    }

    /**
     * roleInfo must not be null. Each field that is null or empty, checked with TextUtils.isEmpty,
     * is set to defaultValue. Fields that already have text are kept. The same object is changed
     * and returned.
     */
    public static GameRoleInfo checkRoleInfo(GameRoleInfo roleInfo, String defaultValue) {
        Log.d(TAG, "checkRoleInfo: ");
        if (TextUtils.isEmpty(roleInfo.getServerID())) {
            Log.e(TAG, "checkRoleInfo: getServerID is " + roleInfo.getServerID());
            roleInfo.setServerID(defaultValue);
        }
        if (TextUtils.isEmpty(roleInfo.getServerName())) {
            Log.e(TAG, "checkRoleInfo: getServerName is " + roleInfo.getServerName());
            roleInfo.setServerName(defaultValue);
        }
        if (TextUtils.isEmpty(roleInfo.getGameRoleName())) {
            Log.e(TAG, "checkRoleInfo: getGameRoleName is " + roleInfo.getGameRoleName());
            roleInfo.setGameRoleName(defaultValue);
        }
        if (TextUtils.isEmpty(roleInfo.getGameRoleID())) {
            Log.e(TAG, "checkRoleInfo: getGameRoleID is " + roleInfo.getGameRoleID());
            roleInfo.setGameRoleID(defaultValue);
        }
        if (TextUtils.isEmpty(roleInfo.getGameBalance())) {
            Log.e(TAG, "checkRoleInfo: getGameBalance is " + roleInfo.getGameBalance());
            roleInfo.setGameBalance(defaultValue);
        }
        if (TextUtils.isEmpty(roleInfo.getVipLevel())) {
            Log.e(TAG, "checkRoleInfo: getVipLevel is " + roleInfo.getVipLevel());
            roleInfo.setVipLevel(defaultValue);
        }
        if (TextUtils.isEmpty(roleInfo.getGameRoleLevel())) {
            Log.e(TAG, "checkRoleInfo: getGameRoleLevel is " + roleInfo.getGameRoleLevel());
            roleInfo.setGameUserLevel(defaultValue);
        }
        if (TextUtils.isEmpty(roleInfo.getPartyName())) {
            Log.e(TAG, "checkRoleInfo: getPartyName is " + roleInfo.getPartyName());
            roleInfo.setPartyName(defaultValue);
        }
        if (TextUtils.isEmpty(roleInfo.getRoleCreateTime())) {
            Log.e(TAG, "checkRoleInfo: getRoleCreateTime is " + roleInfo.getRoleCreateTime());
            roleInfo.setRoleCreateTime(defaultValue);
        }
        if (TextUtils.isEmpty(roleInfo.getPartyId())) {
            Log.e(TAG, "checkRoleInfo: getPartyId is " + roleInfo.getPartyId());
            roleInfo.setPartyId(defaultValue);
        }
        if (TextUtils.isEmpty(roleInfo.getGameRoleGender())) {
            Log.e(TAG, "checkRoleInfo: getGameRoleGender is " + roleInfo.getGameRoleGender());
            roleInfo.setGameRoleGender(defaultValue);
        }
        if (TextUtils.isEmpty(roleInfo.getGameRolePower())) {
            Log.e(TAG, "checkRoleInfo: getGameRolePower is " + roleInfo.getGameRolePower());
            roleInfo.setGameRolePower(defaultValue);
        }
        if (TextUtils.isEmpty(roleInfo.getPartyRoleId())) {
            Log.e(TAG, "checkRoleInfo: getPartyRoleId is " + roleInfo.getPartyRoleId());
            roleInfo.setPartyRoleId(defaultValue);
        }
        if (TextUtils.isEmpty(roleInfo.getPartyRoleName())) {
            Log.e(TAG, "checkRoleInfo: RoleCreateTime is " + roleInfo.getPartyRoleName());
            roleInfo.setPartyRoleName(defaultValue);
        }
        if (TextUtils.isEmpty(roleInfo.getProfession())) {
            Log.e(TAG, "checkRoleInfo: getProfession is " + roleInfo.getProfession());
            roleInfo.setProfession(defaultValue);
        }
        if (TextUtils.isEmpty(roleInfo.getProfessionId())) {
            Log.e(TAG, "checkRoleInfo: getProfessionId is " + roleInfo.getProfessionId());
            roleInfo.setProfessionId(defaultValue);
        }
        if (TextUtils.isEmpty(roleInfo.getFriendlist())) {
            Log.e(TAG, "checkRoleInfo: getFriendlist is " + roleInfo.getFriendlist());
            // The friend list gets "{}" rather than defaultValue, whatever defaultValue is.
            roleInfo.setFriendlist("{}");
        }
        return roleInfo;
    }
}
