/*
 * Static helpers used across the app: comparing dotted version strings, validating, normalising
 * and incrementing MAC addresses, computing age from a birth date, evaluating body-fat formulas
 * from the sport config, trimming log text, showing permission dialogs, and building JSON from an
 * object's getters. The version comparers split on dots, compare segment by segment as integers,
 * and give false when the segment counts differ. The body-fat value is built as a script from the
 * config, run by JSEngine, and parsed back to a double. The JSON helpers call getters by
 * reflection, and listGetterJson wraps getterToJson for each list element.
 */
package com.fenlaria.sport.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.AppUtils;
import com.google.gson.GsonBuilder;
import com.fenlaria.sport.persistence.prefs.SharedPreferencesUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import permissions.dispatcher.PermissionRequest;

public class MyUtil {

    private static final String TAG = "Utils";

    /**
     * Character cap applied by subMsgStr; longer messages are cut to their first 64 characters.
     */
    private static final int MAX_LENGTH_NOTICE = 64;


    /**
     * A null list counts as empty, so callers need no separate null check.
     */
    public static boolean isListEmpty(List list) {
        return list == null || list.size() == 0;
    }

    /**
     * Returns true when version is lower than or equal to smallerVersion, e.g. ("1.4.20", "1.5.0")
     * gives true at the second segment because 4 < 5, and ("1.5.0", "1.4.20") gives false;
     * non-numeric segments throw NumberFormatException.
     */
    public static boolean isVersionSupport(String version, String smallerVersion) {
        String[] versionNums = version.split("\\.");
        String[] smallVersionNums = smallerVersion.split("\\.");
        if (versionNums.length != smallVersionNums.length) {
            return false;
        }
        // The first unequal segment decides the result, so later segments are only read while
        // earlier ones match.
        for (int i = 0; i < versionNums.length; i++) {
            int first = Integer.parseInt(versionNums[i]);
            int second = Integer.parseInt(smallVersionNums[i]);
            if (first < second) {
                return true;
            } else if (first > second) {
                return false;
            }
        }
        //两个版本一模一样时，返回true
        return true;
    }

    /**
     * 比较版本号，如果第一个大则返回false
     *
     * @param version 1.4.20
     * @param newest  1.5.0
     * @return true  1.4.20小
     * false  1.4.20相等或者大
     */
    public static boolean versionComparison(String version, String newest) {
        String[] versionNums = version.split("\\.");
        String[] smallVersionNums = newest.split("\\.");
        // Strings with different segment counts never compare as older, e.g. ("1.5", "1.4.20")
        // gives false even though the numbers differ.
        if (versionNums.length != smallVersionNums.length) {
            return false;
        }
        for (int i = 0; i < versionNums.length; i++) {
            int first = Integer.parseInt(versionNums[i]);
            int second = Integer.parseInt(smallVersionNums[i]);
            if (first < second) {
                return true;
            } else if (first > second) {
                return false;
            }
        }
        //两个版本一模一样时，返回false
        return false;
    }


    /**
     * Returns whatever follows the last "c=" occurrence; if the text has no "c=" the whole input
     * comes back unchanged.
     */
    public static String getPackageCode(String result) {
        //distributor/bind?c=3kjVC5s6
        String[] slices = result.split("c=");
        return slices[slices.length - 1];
    }


    public static boolean isValidMacAddress(String mac) {
        // Accepts six hex pairs separated by colons, by dashes, or by nothing (12 hex digits), in
        // either letter case; mixed separators do not match.
        Pattern pattern =
                Pattern.compile("((([a-f0-9]{2}:){5})|(([a-f0-9]{2}-){5})|(([a-f0-9]{2}){5}))[a-f0-9]{2}", Pattern.CASE_INSENSITIVE);
        // A null input is rejected before the matcher is built.
        return mac != null && pattern.matcher(mac).matches();
    }

    /**
     * 格式化mac地址
     * <p>
     * support "AA-BB-CC-DD-EE-FF","AA-bb-Cc-DD-ee-ff"</p>
     * <p>
     * support "AA:BB:CC:DD:EE:FF","AA:bb:Cc:DD:ee:ff"</p>
     * <p>
     * support "AABBCCDDEEFF","aabbccddeeff","AABBccDDeeFF"</p>
     *
     * @param mac
     * @return
     */
    public static String formatMacAddress(String mac) {
        if (!isValidMacAddress(mac)) {
            throw new IllegalArgumentException("非法mac地址");
        }
        // Dashed form only needs its separators swapped; the colon form skips both branches and is
        // just upper-cased.
        if (mac.contains("-")) {
            mac = mac.replaceAll("-", ":");
        } else if (mac.length() == 12) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < mac.length(); i += 2) {
                sb.append(mac.charAt(i));
                sb.append(mac.charAt(i + 1));
                sb.append(":");
            }
            sb.delete(sb.length() - 1, sb.length());
            mac = sb.toString();
        }
        return mac.toUpperCase();
    }

    public static int calcAgeFromDate(Date date) throws ParseException {
        Calendar cal = Calendar.getInstance();

        // Throws when the given date is later than the current time, i.e. a birthday in the
        // future.
        if (cal.before(date)) {
            throw new IllegalArgumentException("The birthDay is "
                    + "before Now.It's unbelievable!");
        }
        int yearNow, monthNow, dayOfMonthNow;
        int year, month, dayOfMonth;

        yearNow = cal.get(Calendar.YEAR);
        monthNow = cal.get(Calendar.MONTH);
        dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);

        // The same Calendar is reused for the birth date, so the current fields must be read
        // before setTime overwrites them.
        cal.setTime(date);
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH);
        dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);

        int age = yearNow - year;

        // Subtracts a year when this year's birthday has not come yet, e.g. born 2000-08-15, today
        // 2024-08-14: 24 minus 1 gives 23; on 2024-08-15 it stays 24.
        if (monthNow <= month) {
            if (monthNow == month) {
                if (dayOfMonthNow < dayOfMonth) {
                    age--;
                }
            } else {
                age--;
            }
        }
        return age;
    }

    public static int calcAgeFromDate(String date) throws ParseException {
        // Expects "yyyy-MM-dd"; text that does not parse throws ParseException.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date1 = df.parse(date);
        return calcAgeFromDate(date1);
    }

    /**
     * Adds one to the last two hex digits only, without carry into earlier bytes:
     * "AA:BB:CC:DD:EE:0F" becomes "...:10", and "...:FF" gives 0x100, which is cut back to "00".
     */
    public static String getNewMac(String mac) {
        String macPre = mac.substring(0, mac.length() - 2);
        String macLast = mac.substring(mac.length() - 2);
        macLast = Integer.toHexString(Integer.parseInt(macLast, 16) + 1).toUpperCase();
        // Three digits only happen on overflow past FF, and one digit on results below 0x10, such
        // as "01" from "00"; both are brought back to two characters.
        if (macLast.length() == 3) {
            macLast = macLast.substring(1, 3);
        } else if (macLast.length() == 1) {
            macLast = "0" + macLast;
        }
        return macPre + macLast;
    }


    public static double calcAxunge(int age, float height, float weight, float resistance, boolean isMale) {
        if (isMale) { // 男
            // The formula comes from the stored sport config and is filled with the inputs by
            // buildMale or buildFeMale before being evaluated as script.
            return calcString(SharedPreferencesUtils.getSportConfig().axungeRate.buildMale(age, height, weight, resistance));
        } else { // 女
            return calcString(SharedPreferencesUtils.getSportConfig().axungeRate.buildFeMale(age, height, weight, resistance));
        }
    }

    public static double calcAxungeWithDefault(int age, float height, float weight, float resistance, boolean isMale) {
        double ret = MyUtil.calcAxunge(age, height, weight, resistance, isMale);
        // Clamps to the range 5 to 50; because calcString returns 0 when the script result cannot
        // be parsed, a failed evaluation ends up as 5.
        if (ret > 50) {
            ret = 50;
        } else if (ret < 5) {
            ret = 5;
        }
        return ret;
    }

    public static double calcString(String script) {
        Object result = new JSEngine().runScript(script);
        try {
            // The script result is converted via its string form, so anything that is not a
            // numeric string becomes 0 after logging.
            return Double.parseDouble(String.valueOf(result));
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }


    /**
     * 控制台字符串长度有限，对测试信息进行剪裁,限制显示长度
     *
     * @param msg
     * @return
     */
    public static String subMsgStr(String msg) {
        if (msg == null) {
            return "";
        }
        return msg.length() > MAX_LENGTH_NOTICE ? msg.substring(0, MAX_LENGTH_NOTICE) : msg;
    }

    /**
     * 被拒绝授权
     */
    public static void onDenied(Context context, String message) {
        // Offers a button that opens this app's system settings page so the user can grant the
        // permission by hand.
        new AlertDialog.Builder(context)
                .setMessage("需要手机的" + message)
                .setPositiveButton("亲自去开启", (di, i) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", AppUtils.getAppPackageName(), null));
                    context.startActivity(intent);
                })
                .setCancelable(true)
                .show();
    }


    /**
     * 当权限被拒绝时会执行此方法
     *
     * @param context
     * @param request
     * @param message
     */
    public static void onShowRationale(Context context, PermissionRequest request, String message) {
        // Not cancelable, so the user must choose, and the request is resolved through either
        // proceed or cancel.
        new AlertDialog.Builder(context)
                .setMessage("请为" + message + "授权，拒绝使用此权限将无法进行下一步操作")
                .setCancelable(false)
                .setPositiveButton("允许", (di, i) -> request.proceed())
                .setNegativeButton("不允许", (di, i) -> request.cancel())
                .show();
    }

    /**
     * 当权限被拒绝，且勾选不再询问时会执行此方法
     *
     * @param context
     * @param message
     */
    public static void onNeverAsk(Context context, String message) {
        onNeverAsk(context, message, false);
    }

    /**
     * 当权限被拒绝，且勾选不再询问时会执行此方法
     *
     * @param context
     * @param message
     */
    public static void onNeverAsk(Context context, String message, boolean isOptional) {
        // Opens the same settings page as onDenied; isOptional decides both whether the dialog can
        // be dismissed and whether a cancel button is added.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage("需要手机的" + message + "，您已经设置拒绝开启，并勾选了不再提醒")
                .setPositiveButton("亲自去开启", (di, i) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", AppUtils.getAppPackageName(), null));
                    context.startActivity(intent);
                })
                .setCancelable(isOptional);
        if (isOptional) builder.setNegativeButton("取消", (di, i) -> di.dismiss());
        builder.show();
    }


    /**
     * 通过model的所有getter方法，生成json
     */
    public static String getterToJson(Object model) {
        try {
            Class clazz = model.getClass();
            List<Method> methods = new ArrayList<>();
            // Collects declared methods (including non-public ones) from the object's class and
            // each superclass, stopping before java.lang.Object so its own methods are left out.
            while (clazz != null && !clazz.getName().toLowerCase().equals("java.lang.object")) {
                methods.addAll(Arrays.asList(clazz.getDeclaredMethods()));
                clazz = clazz.getSuperclass();
            }
            StringBuilder sb = new StringBuilder("{");
            for (Method method : methods) {
                // Any method whose name starts with "get" and returns a value qualifies; ones that
                // need arguments or cannot be accessed fail on invoke and are skipped by the
                // catches below.
                if (method.getName().startsWith("get") && !method.getReturnType().getName().equals("void")) {
                    try {
                        // strip only the leading "get" prefix
                        String methodName = method.getName().substring(3);
                        // Each value is serialised on its own with HTML escaping off, so
                        // characters like "<" and "=" stay literal in the output.
                        String value = new GsonBuilder()
                                .disableHtmlEscaping()
                                .create()
                                .toJson(method.invoke(model));
                        // The key is the method name minus "get", e.g. getUserName gives
                        // "UserName"; key order follows the reflection order of declared methods.
                        sb.append("\"").append(methodName).append("\"").append(":").append(value).append(",");
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Drops the trailing comma; an object with no usable getters yields "{}".
            if (sb.charAt(sb.length() - 1) == ',') {
                sb.deleteCharAt(sb.length() - 1);
            }
            sb.append("}");

            return sb.toString();
        } catch (Exception e) {
            // Any other failure, including a null model, is logged and the literal text null is
            // returned.
            Log.d(TAG, "getterToJson: " + e.getMessage());
        }
        return "null";
    }

    /**
     * 返回一个列表对象的所有Getter json字符串
     */
    public static String listGetterJson(List<?> list) {
        // Each element becomes a getterToJson object; an empty list gives "[]", and an element
        // that fails contributes null.
        StringBuilder sb = new StringBuilder("[");
        for (Object obj : list) {
            sb.append(getterToJson(obj)).append(",");
        }
        if (sb.charAt(sb.length() - 1) == ',') {
            sb.deleteCharAt(sb.length() - 1);
        }
        sb.append("]");
        return sb.toString();
    }

}
