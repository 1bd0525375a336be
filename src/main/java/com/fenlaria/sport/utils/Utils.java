/*
 * Stateless static helpers shared across the sport app: version-string comparison, MAC address
 * checks and formatting, age and body-fat calculation, Bluetooth and permission prompt dialogs,
 * Chinese numerals, reflection-based JSON dumps and alarm repeat labels. Several methods build on
 * others: formatMacAddress validates through isValidMacAddress, highestVersionName ranks with
 * versionComparison, calcAxungeWithDefault clamps calcAxunge, which evaluates its formula via
 * calcString, listGetterJson wraps getterToJson per element, and getRemarkRepeatString prefixes
 * getRepeatString. The dialog helpers only show UI and return at once. Their outcome arrives
 * later, through the button callbacks or the screen they start.
 */
package com.fenlaria.sport.utils;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.AppUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenlaria.iot.sdk.impl.IOTContext;
import com.fenlaria.sport.persistence.prefs.IOTSPUtil;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.view.widget.MaterialDialog;
import com.fenlaria.watch.adapter.bean.settings.AlarmClock;
import com.fenlaria.watch.adapter.bean.settings.RemindRepeat;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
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

public class Utils {

    private static final String TAG = "Utils";
    public static boolean isListEmpty(List list) {
        return list == null || list.size() == 0;
    }

    public static boolean isPackageCode(String res) {
        return res.length() > 11 && TextUtils.equals(res.substring(0, 11), "https://app") && res.contains("c=");
    }

    /**
     *  判断当前版本是否不高于支持版本
     * @param curVersion 当前版本
     * @param versionSupport 支持版本
     * @return
     */
    public static boolean isVersionSupport(String curVersion, String versionSupport) {
        // Compares dot-separated numeric segments left to right and decides on the first one that
        // differs, so 1.2.3 against 1.3.0 returns true at the second segment, and equal strings
        // return true. Strings with different segment counts, such as 1.2 against 1.2.0, return
        // false, and a non-numeric segment throws NumberFormatException.
        String[] curList = curVersion.split("\\.");
        String[] supList = versionSupport.split("\\.");
        if (curList.length != supList.length) {
            return false;
        }
        for (int i = 0; i < curList.length; i++) {
            int c = Integer.parseInt(curList[i]);
            int s = Integer.parseInt(supList[i]);
            if (c < s) {
                return true;
            } else if (c > s) {
                return false;
            }
        }
        return true;
    }

    /**
     * The name that versionComparison ranks highest among the files, as the offline packages
     * name their version folders. The list must not be empty.
     */
    public static String highestVersionName(List<File> files) {
        // Seeds with the first name and swaps in any later name that ranks strictly higher. For
        // 1.2, 1.10, 1.3 the result is 1.10, because segments compare as numbers. A name whose
        // segment count differs from the current best never replaces it.
        String highest = files.get(0).getName();
        for (File f : files) {
            if (versionComparison(highest, f.getName())) highest = f.getName();
        }
        return highest;
    }

    /**
     * 比较版本大小
     * @param currentVersion    当前版本
     * @param latestVersion     最新版本
     * @return  true when currentVersion < latestVersion
     */
    public static boolean versionComparison(String currentVersion, String latestVersion) {
        // Same segment walk as isVersionSupport, but equal versions return false, and the first
        // larger current segment stops the loop with false. For example, 1.9 against 1.10 returns
        // true since 9 < 10.
        String[] curList = currentVersion.split("\\.");
        String[] supList = latestVersion.split("\\.");
        if (curList.length != supList.length) {
            return false;
        }
        for (int i = 0; i < curList.length; i++) {
            int c = Integer.parseInt(curList[i]);
            int s = Integer.parseInt(supList[i]);
            if (c < s) {
                return true;
            } else if (c > s) {
                break;
            }
        }
        return false;
    }

    /**
     * 判断蓝牙是否开启，未开启时弹框提示
     */
    public static boolean isBluetoothOpen(Fragment fragment, int code) {
        // Returns true only when Bluetooth is already on. With no adapter it returns false without
        // a dialog. Otherwise it shows the prompt and returns false at once, so callers learn the
        // enable result later through onActivityResult with this request code, unless code is -1,
        // in which case the request is started without expecting a result.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            Log.i(TAG, "isBluetoothOpen: bluetoothAdapter == null");
            return false;
        } else {
            if (bluetoothAdapter.isEnabled()) {
                return true;
            }
            //弹出对话框提示用户是后打开
            new MaterialDialog(fragment.getContext()).setTitle("连接设备需要开启蓝牙")
                    .setPositiveButton("开启", (dialog, v) -> {
                        Intent mIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        if (code == -1){
                            fragment.startActivity(mIntent);
                        }else {
                            fragment.startActivityForResult(mIntent, code);
                        }

                        dialog.dismiss();
                    }).setNegativeButton("取消", (dialog, v) -> {
                        dialog.dismiss();
                    }).show();
        }
        return false;
    }

    /**
     * 判断蓝牙是否开启，未开启时弹框提示
     */
    public static boolean isBluetoothOpen(Activity activity, int code) {
        // Activity variant of the method above, with the same return rules; the dialog is built
        // directly on the activity.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            Log.i(TAG, "isBluetoothOpen: bluetoothAdapter == null");
            return false;
        } else {
            if (bluetoothAdapter.isEnabled()) {
                return true;
            }
            //弹出对话框提示用户是后打开
            new MaterialDialog(activity).setTitle("连接设备需要开启蓝牙")
                    .setPositiveButton("开启", (dialog, v) -> {
                        Intent mIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        if (code == -1){
                            activity.startActivity(mIntent);
                        }else {
                            activity.startActivityForResult(mIntent, code);
                        }

                        dialog.dismiss();
                    }).setNegativeButton("取消", (dialog, v) -> {
                dialog.dismiss();
            }).show();
        }
        return false;
    }

    public static String getPackageCode(String res) {
        // Splits on c= and keeps the last piece, so for ...?c=abc it returns abc; input without c=
        // comes back whole.
        String[] split = res.split("c=");
        return split[split.length - 1];
    }

    /**
     * 判断是否为mac地址
     *
     * @param macAddress
     * @return
     */
    public static boolean isValidMacAddress(String macAddress) {
        // Accepts six hex pairs joined all by colons, all by dashes, or with no separator, in
        // either letter case; mixed separators and null fail.
        Pattern macPattern = Pattern.compile("((([a-f0-9]{2}:){5})|(([a-f0-9]{2}-){5})|(([a-f0-9]{2}){5}))[a-f0-9]{2}", Pattern.CASE_INSENSITIVE);
        return macAddress != null && macPattern.matcher(macAddress).matches();
    }

    /**
     * 格式化mac地址 AC-DE-48-23-45-67和ACDE48234567格式化为AC:DE:48:23:45:67并加上冒号并大写
     *
     * @param macAddress
     * @return
     */
    public static String formatMacAddress(String macAddress) {
        if (!isValidMacAddress(macAddress)) {
            throw new IllegalArgumentException("非法mac地址");
        }
        // Dashes become colons. A 12-character bare form gets a colon after each pair, and the
        // trailing one is removed, so acde48234567 becomes AC:DE:48:23:45:67 after upper-casing.
        // Colon input is only upper-cased.
        if (macAddress.contains("-")) {
            macAddress = macAddress.replaceAll("-", ":");
        } else if (macAddress.length() == 12) {
            final StringBuilder sb = new StringBuilder();
            int len = macAddress.length();
            for (int i = 0; i < len; i += 2) {
                sb.append(macAddress.charAt(i)).append(macAddress.charAt(i + 1)).append(":");
            }
            macAddress = sb.delete(sb.length() - 1, sb.length()).toString();
        }
        return macAddress.toUpperCase();
    }

    /**
     * @desc:根据用户生日计算年龄
     *
     * @param birthDay
     * @return
     * @throws ParseException
     */
    public static int calcAgeFromDate(Date birthDay) throws ParseException{
        Calendar cal = Calendar.getInstance();

        if (cal.before(birthDay)) {
            throw new IllegalArgumentException("The birthDay is before Now.It's unbelievable!");
        }

        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH);
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);
        cal.setTime(birthDay);

        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH);
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);

        // Starts from the year difference and subtracts one if this year's birthday has not come
        // yet, meaning an earlier current month, or the same month with an earlier day. Someone
        // born 30 calendar years ago whose birthday is next month gets 29.
        int age = yearNow - yearBirth;

        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                if (dayOfMonthNow < dayOfMonthBirth){
                    age--;
                }
            } else {
                age--;
            }
        }
        return age;
    }

    /**
     * @desc:根据用户生日计算年龄
     * @param strDateTime
     * @return
     * @throws ParseException
     */
    public static int calcAgeFromDate(String strDateTime) throws ParseException{
        // Parses yyyy-MM-dd in the default locale; text that doesn't parse raises ParseException
        // before any age math.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date birthDay = simpleDateFormat.parse(strDateTime);
        return  calcAgeFromDate(birthDay);
    }

    /**
     * 获得mac地址+1
     */
    public static String getNewMac(String oldMac) {
        // Increments only the last two hex digits and leaves the prefix, separators included,
        // untouched. So 3F gives 40, 0A gives 0B after padding, and FF gives 100, which is cut to
        // 00 with no carry into the prefix. The last two characters must be hex or parseInt
        // throws.
        String prefix = oldMac.substring(0, oldMac.length() - 2);
        oldMac = oldMac.substring(oldMac.length() - 2);
        int i0 = Integer.parseInt(oldMac, 16);
        i0 += 1;
        String s1 = Integer.toHexString(i0);
        s1 = s1.toUpperCase();
        if (s1.length() == 3) {
            s1 = s1.substring(1, 3);
        } else if (s1.length() == 1) {
            s1 = "0" + s1;
        }
        return prefix + s1;
    }

    /**
     * desc   : 计算体脂率
     * @params : [age 年龄,
     *              height 身高,
     *              weight 体重,
     *              resistance 阻抗,
     *              male 是否为男性]
     * @return : double
     */
    public static double calcAxunge(int age, float height, float weight, float resistance, boolean male) {
        // Takes a formula string from the stored sport config, filled with the inputs for the
        // chosen sex, and evaluates it through calcString.
        if (male) {
            return calcString(IOTSPUtil.getSportConfig().axungeRate.buildMale(age, height, weight, resistance));
        } else {
            return calcString(IOTSPUtil.getSportConfig().axungeRate.buildFeMale(age, height, weight, resistance));
        }
    }

    public static double calcAxungeWithDefault(int age, float height, float weight, float resistance, boolean male) {
        // Clamps the result to 5..50. Since calcString yields 0 on any evaluation failure, a
        // failed formula ends up as 5.
        double axunge = calcAxunge(age, height, weight, resistance, male);
        if (axunge > 50) {
            return 50d;
        } else if (axunge < 5) {
            return 5d;
        } else {
            return axunge;
        }
    }

    public static double calcString(String params) {
        // Runs the text as a script with JSEngine and parses the result's string form as a double.
        // Any exception, including a null result whose text is null, gives 0.
        Object axunge = new JSEngine().runScript(params);
        try {
            return Double.parseDouble(String.valueOf(axunge));
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 判断 了文字长度 否则截取
     */
    private static final int MAX_LENGTH_NOTICE = 64;

    /**
     * Null becomes an empty string, and longer text is cut to its first 64 characters.
     */
    public static String subMsgStr(String msg) {
        if (msg == null) {
            return "";
        }
        if (msg.length() > MAX_LENGTH_NOTICE) {
            return msg.substring(0, MAX_LENGTH_NOTICE);
        } else {
            return msg;
        }
    }

    /**
     * 获得当前进程的日志
     */
    public static StringBuilder readCmd(String cmd) {
        StringBuilder log = new StringBuilder();
        Process process = null;
        try {

            // Runs the command through /bin/sh -c, reads all its standard output and keeps only
            // lines containing this process's pid as text, each ending with a newline. An
            // IOException is logged and whatever was collected so far is returned; the process is
            // destroyed in every case.
            String[] CMD_ARGUMENTS = new String[]{"/bin/sh", "-c", cmd};
            process = Runtime.getRuntime().exec(CMD_ARGUMENTS);
            try (BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(
                            process.getInputStream()))) {

            String line = "";
            while ((line = bufferedReader.readLine()) != null) {
                if ( line.contains(String.valueOf(android.os.Process.myPid()))){
                    log.append(line);
                    log.append("\n");
                }
            }
            }
        } catch (IOException e) {
            Log.e(TAG, "getLog failed", e);
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return log;
    }

    /**
     * 将二进制转换为十进制
     *
     * @param binarySource
     * @return
     */
    public static int binaryToDecimal(String binarySource) {
        // Parses the text as base 2 and returns it as an int via its decimal form, so 1011 gives
        // 11. Values above Integer.MAX_VALUE or non-binary text throw NumberFormatException.
        BigInteger bi = new BigInteger(binarySource, 2);
        return Integer.parseInt(bi.toString());
    }

    /**
     * 权限被拒绝的方法
     *
     * @param context 上下文环境
     * @param message 弹框提示文本
     */
    public static void onDenied(Context context, String message) {
        // Shows a dismissable dialog whose button opens this app's system details page, where the
        // user can grant the permission by hand; nothing is reported back to the caller.
        new AlertDialog.Builder(context).setMessage("需要手机的" + message)
                .setPositiveButton("亲自去开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", AppUtils.getAppPackageName(), null);
                        intent.setData(uri);
                        context.startActivity(intent);

                    }
                }).setCancelable(true)
                .show();
    }

    /**
     * 当权限应该展示提示的时候的方法
     *
     * @param context 上下文环境
     * @param request 权限请求
     * @param message 弹框提示文本
     */
    public static void onShowRationale(Context context, final PermissionRequest request,
                                       String message) {
        // Not cancelable, so the user has to choose: Allow calls proceed on the PermissionRequest
        // to go on to the system prompt, and Disallow calls cancel.
        new AlertDialog.Builder(context).setMessage("请为" + message + "授权，拒绝使用此权限将无法进行下一步操作")
                .setCancelable(false)
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                }).setNegativeButton("不允许", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                request.cancel();

            }
        }).show();
    }

    /**
     * 当权限被拒绝并且用户勾选了不再提示按钮
     *
     * @param context 上下文环境
     * @param message 弹框提示文本
     */
    public static void onNeverAsk(Context context, String message) {
        // Defaults to a non-cancelable dialog with only the settings button.
        onNeverAsk(context, message, false);
    }

    public static void onNeverAsk(Context context, String message, boolean cancalable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage("需要手机的" + message + "，您已经设置拒绝开启，并勾选了不再提醒")
                .setPositiveButton("亲自去开启", (DialogInterface dialog, int which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", AppUtils.getAppPackageName(), null);
                    intent.setData(uri);
                    context.startActivity(intent);
                })
                .setCancelable(cancalable);
        // The cancel button is added only when the dialog is cancelable, so a non-cancelable one
        // offers the settings button alone.
        if (cancalable) {
            builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
        }
        builder.show();
    }

    /**
     * 转换成中文数字
     *
     * @param input
     * @return
     */
    public static String int2chineseNum(int input) {
        // Builds the numeral digit by digit from the lowest place, pairing each digit with its
        // place unit, then collapses zeros. For example, 105 first becomes 一百零十五 and the
        // replacements turn it into 一百零五, while 10 becomes 一十. The unit table covers every digit
        // of an int, and zero or negative input skips the loop and returns an empty string.
        String NUMBER_CHINESE[] = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
        String UNIT_CHINESE[] = {"", "十", "百", "千", "万","十","百","千","亿","十","百","千",};

        String outResult = "";
        int n = 0;
        int pos = 0;

        while (input > 0) {
            n = input % 10;
            outResult = NUMBER_CHINESE[n] + UNIT_CHINESE[pos] + outResult;
            pos++;
            input = input / 10;
        }

        // Order matters: zeros before small units collapse first, so runs of 零 can then fold into
        // 万 or 亿. An empty 万 section after 亿 is rewritten to 亿零, and only then are repeated and
        // trailing zeros removed, which turns 100000000 into 一亿.
        outResult = outResult.replaceAll("零[千百十]", "零");
        outResult = outResult.replaceAll("零+万", "万");
        outResult = outResult.replaceAll("零+亿", "亿");
        outResult = outResult.replaceAll("亿万", "亿零");
        outResult = outResult.replaceAll("零+", "零");
        outResult = outResult.replaceAll("零$", "");

        return outResult;
    }


    /**
     * 获得传入日期前一天所在的年份与周数
     */
    public static String getCurrentWeekWithYearStartWithMondayV2(String dateStr) throws ParseException {
        // Parses yyyy-MM-dd HH:mm:ss, steps back one day, and concatenates the year with the
        // week-of-year number with no padding, so week 5 gives the year digits followed by 5. Week
        // boundaries follow the default Calendar for the device locale.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateStr));
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        return "" + calendar.get(Calendar.YEAR) + calendar.get(Calendar.WEEK_OF_YEAR);
    }

    /**
     * 判断手机是否是小米手机
     * @return
     */
    public static boolean isMIUI(){
        // Each of these checks compares Build.MANUFACTURER against one fixed name, ignoring case;
        // a device reporting any other manufacturer string is not matched.
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER) ? true : false;
    }

    /**
     * 判断手机是否是华为手机
     * @return
     */
    public static boolean  isEMUI() {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) ? true : false;
    }

    /**
     * 判断是否是Oppo手机
     * @return
     */
    public static boolean  isOPPO() {
        return "OPPO".equalsIgnoreCase(Build.MANUFACTURER) ? true : false;
    }

    /**
     * 判断是否是Vivo手机
     * @return
     */
    public static boolean  isVIVO() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER) ? true : false;
    }

    public static boolean isSamsung(){
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER) ? true : false;
    }

    /**
     * 获取渠道名称
     */
    public static String getChannelName() {
        return IOTContext.getAppCode();
    }

    public static boolean isDateTime(String str) {
        // Strict parse of yyyy-MM-dd HH:mm:ss.SSS with leniency off, so out-of-range fields like
        // month 13 fail, and any exception, null input included, yields false. DateFormat.parse
        // may stop before the end, so text after a complete timestamp is still accepted.
        String FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";
        boolean result = false;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(FORMAT);
        try {
            simpleDateFormat.setLenient(false);
            simpleDateFormat.parse(str);
            result = true;
        } catch (Exception e) {
            // 解析失败即不是该日期格式
        }
        return result;
    }

    /**
     * 获得bean的getter字段用于解析打印
     * @param object
     * @return
     */
    public static String getterToJson(Object object) {
        StringBuilder stringBuilder = null;
        try {
            // Collects declared methods, private and static ones included, from the object's class
            // up through its superclasses, stopping before java.lang.Object. An overridden getter
            // is therefore collected twice and printed twice with the same value.
            Class<?> c = object.getClass();
            List<Method> mlist = new ArrayList<Method>();
            while (c != null && !c.getName().toLowerCase().equals("java.lang.object")) {
                mlist.addAll(Arrays.asList(c.getDeclaredMethods()));
                c = c.getSuperclass();
            }
            stringBuilder = new StringBuilder();
            stringBuilder.append("{");
            for (Method m : mlist) {
                // Any method whose name starts with get and returns something is tried. Ones that
                // need arguments or can't be accessed from here throw and are skipped with a stack
                // trace.
                if (m.getName().startsWith("get")) {
                    if (m.getReturnType().getName().equals("void")) {
                        continue;
                    }
                    try {
                        // The key is the method name with every get removed, so getHeight gives
                        // Height. The value is the Gson JSON of the return value, with HTML
                        // escaping off so characters like < and = stay literal. Key order follows
                        // getDeclaredMethods, which has no specified order.
                        String fieldName = m.getName().replace("get", "");
                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                        String fieldValue = gson.toJson(m.invoke(object));
                        stringBuilder.append("\"");
                        stringBuilder.append(fieldName);
                        stringBuilder.append("\"");
                        stringBuilder.append(":");
                        stringBuilder.append(fieldValue);
                        stringBuilder.append(",");
                    } catch (IllegalAccessException e1) {
                        e1.printStackTrace();
                    } catch (IllegalArgumentException e1) {
                        e1.printStackTrace();
                    } catch (InvocationTargetException e1) {
                        e1.printStackTrace();
                    }
                }
            }
            // Drops the trailing comma, so an object with no usable getters gives {}. Any other
            // failure, such as a null object, returns the text null.
            if (stringBuilder.charAt(stringBuilder.length() - 1) == ',') {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
            stringBuilder.append("}");
        } catch (Exception e) {
            Log.d(TAG, "getterToJson: " + e.getMessage());
            return "null";
        }
        return stringBuilder.toString();
    }

    public static String listGetterJson(List<?> lists) {
        // Joins getterToJson of each element into a JSON array. An empty list gives [], and a null
        // element contributes null.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[");
        for (Object obj : lists) {
            stringBuilder.append(Utils.getterToJson(obj));
            stringBuilder.append(",");
        }
        if (stringBuilder.charAt(stringBuilder.length() - 1) == ',') {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    public static String getRepeatString(Context context, AlarmClock alarmClock){
        // Reminders that are not alarm clocks are labelled from their repeat type via
        // RemindRepeat; alarm clocks are labelled from the repeats string.
        if (!alarmClock.isAlarmClock()){
            return RemindRepeat.valueOf(alarmClock.getRepeatType()).getName();
        }
        // Null, empty or the no-repeat constant all map to the no-repeat label, and the three
        // named patterns are matched by exact string before the per-day walk.
        if (alarmClock.getRepeats() == null ||alarmClock.getRepeats().length()==0 || AlarmClock.NO_REPEAT.equals(alarmClock.getRepeats())) {
            if (alarmClock.isAlarmClock()){
                return context.getString(R.string.iot_repeat_no_repeat);
            }else {
                return context.getString(R.string.iot_repeat_no_repeat);
            }
        } else if (AlarmClock.WORKING_DAY.equals(alarmClock.getRepeats())) {
            return context.getString(R.string.iot_repeat_working_day);
        }  else if (AlarmClock.WEEKENDS.equals(alarmClock.getRepeats())) {
            return context.getString(R.string.iot_repeat_weekends);
        }  else if (AlarmClock.EVERY_DAY.equals(alarmClock.getRepeats())) {
            return context.getString(R.string.iot_repeat_every_day);
        } else {
            StringBuilder sb = new StringBuilder();
            // Otherwise each character marks one day. Scanning from last to first, each REPEAT_ON
            // at index i adds DAYS[i] and a space, so the label lists days in reverse string order
            // and ends with a space. The string must not be longer than DAYS, and if no day is
            // marked the no-repeat label is used.
            char[] repeat = alarmClock.getRepeats().toCharArray();
            for (int i = repeat.length-1; i >=0; i--) {
                System.out.println(repeat[i]);
                if (repeat[i] == AlarmClock.REPEAT_ON) {
                    sb.append(AlarmClock.DAYS[i]);
                    sb.append(" ");
                }
            }
            if (sb.toString().trim().length() == 0) {
                return context.getString(R.string.iot_repeat_no_repeat);
            }
            return sb.toString();
        }
    }

    public static String getRemarkRepeatString(Context context, AlarmClock alarmClock){
        // Prefixes the repeat label with the content and 、 when content is present; null or empty
        // content returns the label alone.
        if (TextUtils.isEmpty(alarmClock.getContent())){
            return getRepeatString(context, alarmClock);
        }else {
            return alarmClock.getContent()+"、"+getRepeatString(context, alarmClock);
        }
    }



}
