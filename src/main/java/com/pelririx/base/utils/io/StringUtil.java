/*
 * Static string helpers for splitting a URL query into a map and rebuilding or extending URLs from
 * one. Others parse numbers and booleans leniently, convert case and full-width characters, and
 * format numbers. Parse failures print a stack trace and return a default instead of throwing.
 */
package com.pelririx.base.utils.io;

import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;

public class StringUtil {
	private StringUtil() {
	}

	// 拆分字符串转为Map
	public static HashMap<String, String> splitUrl(String url) {
		HashMap<String, String> params = new HashMap<String, String>();
		URL u;
		try {
			u = new URL(url);

			String query = u.getQuery();
			if (query == null && u.getRef() != null) {
				// TextUtils.split takes a regex, so '?' must be escaped
				String[] ref = TextUtils.split(u.getRef(), "\\?");
				if (ref.length == 2) {
					query = ref[1];
				}
			}
			if (query == null) {
				return new HashMap<String, String>();
			}

			for (String param : TextUtils.split(query, "&")) {
				String[] pair = TextUtils.split(param, "=");
				// Only exact key=value pairs are kept, so "a" and "a=b=c" are dropped. Values are
				// not URL-decoded, and a repeated key keeps its last value.
				if (pair.length == 2) {
					params.put(pair[0], pair[1]);
				}
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		return params;
	}

	// 组装从Map到string
	public static String buildUrl(String from, HashMap<String, String> params) {
		URL u;
		try {
			u = new URL(from);

			ArrayList<String> list = new ArrayList<String>();
			Iterator it = params.entrySet().iterator();
			while (it.hasNext()) {
				Entry entry = (Entry) it.next();
				list.add(entry.getKey() + "=" + entry.getValue());
			}

			// With no params the input comes back unchanged, its query included.
			if (list.size() == 0) { // must have params
				return from;
			}

			int port = u.getPort();
			String portstr = port > 0 ? (":" + port) : "";
			String newhost = u.getHost() + portstr;
			String ref = (u.getRef() != null) ? "#" + u.getRef() : "";

			// A fragment that already holds a query (as splitUrl reads) gets the params after '&'.
			return u.getProtocol() + "://" + newhost + u.getPath()
					+ ref + (ref.contains("?") ? "&" : "?") + TextUtils.join("&", list);
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Null, out-of-range or padded text such as " 5" returns def.
	 */
	public static int toInt(String num, int def) {
		int ret = def;
		try {
			ret = Integer.parseInt(num);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return ret;
	}

	public static int toInt(Object o) {
		if (o == null) {
			return 0;
		}
		return toInt(o.toString(), 0);
	}

	public static long toLong(String num) {
		long ret = 0;
		try {
			ret = Long.parseLong(num);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return ret;
	}

	public static double toDouble(String num) {
		double ret = 0.0;
		try {
			ret = Double.parseDouble(num);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;

	}

	public static float toFloat(String num) {
		float ret = 0;
		try {
			ret = Float.parseFloat(num);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return ret;
	}

	public static boolean toBool(String bool) {
		boolean ret = false;
		try {
			// parseBoolean does not throw; only "true" in any letter case gives true.
			ret = Boolean.parseBoolean(bool);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return ret;
	}

	public static int length(CharSequence s) {
		return s == null ? 0 : s.length();
	}

	public static String ucFirst(String s) {
		if (!TextUtils.isEmpty(s) && Character.isLowerCase(s.charAt(0))) {
			return String.valueOf(Character.toUpperCase(s.charAt(0)))
					+ s.substring(1);
		} else {
			return s;
		}
	}

	public static String lcFirst(String s) {
		if (!TextUtils.isEmpty(s) && Character.isUpperCase(s.charAt(0))) {
			return String.valueOf(Character.toLowerCase(s.charAt(0)))
					+ s.substring(1);
		} else {
			return s;
		}
	}

	/**
	 * 去掉所有全角
	 * 
	 * @param input
	 * @return
	 */
	public static String toDBC(String input) {
		if (TextUtils.isEmpty(input))
			return input;
		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			// The full-width space U+3000 becomes an ASCII space, and U+FF01 to U+FF5E shift down
			// by 65248 to ASCII 33 to 126; for example, 'Ａ' (65313) becomes 'A' (65).
			if (c[i] == 12288) {
				c[i] = (char) 32;
				continue;
			}
			if (c[i] > 65280 && c[i] < 65375)
				c[i] = (char) (c[i] - 65248);
			else
				c[i] = c[i];
		}
		return new String(c);
	}

	/**
	 * 转义半角
	 * 
	 * @param input
	 * @return
	 */
	public static String toSBC(String input) {
		if (TextUtils.isEmpty(input))
			return input;

		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			// This reverses toDBC: a space becomes U+3000, '!' to '~' shift up by 65248, and other
			// characters stay.
			if (c[i] == ' ') {
				c[i] = '\u3000';
			} else if (c[i] < '!' || c[i] > '~') {
				c[i] = c[i];
			} else {
				c[i] = (char) (c[i] + 65248);
			}
		}
		return new String(c);
	}

	public static String formatPrices(Double price) {
		// Keeps one decimal with DecimalFormat's default half-even rounding, so 12.34 gives "12.3"
		// and 0.25 gives "0.2".
		DecimalFormat decimalFormat = new DecimalFormat("#0.0");
		return decimalFormat.format(price);
	}

	public static String formatBigNumber(float count) {
		DecimalFormat decimalFormat = new DecimalFormat("0");

		// Counts above 100000 are shown in units of ten thousand with no decimals, so 123456 gives
		// "12万"; exactly 100000 prints "100000".
		if (count > 100000) {
			return decimalFormat.format(count / 10000f) + "万";
		} else {
			return decimalFormat.format(count);
		}
	}

	public static String getPercent(float percent) {
		// Multiplies by 100 in the default locale, so 0.256 gives "26%" in US English.
		NumberFormat numberFormat = NumberFormat.getPercentInstance();
		return numberFormat.format(percent);
	}

	public static String add0(int number) {
		// Pads to at least two digits: 5 gives "05", and 123 stays "123".
		DecimalFormat decimalFormat = new DecimalFormat("00");
		return decimalFormat.format(number);
	}

	public static String appendParams(String url, HashMap<String, String> params) {
		ArrayList<String> list = new ArrayList<String>();
		Iterator it = params.entrySet().iterator();
		while (it.hasNext()) {
			Entry entry = (Entry) it.next();
			list.add(entry.getKey() + "=" + entry.getValue());
		}

		String paramstring = TextUtils.join("&", list);

		if (url.contains("?")) {
			url += "&";
		} else {
			url += "?";
		}

		url += paramstring;

		return url;
	}
}
