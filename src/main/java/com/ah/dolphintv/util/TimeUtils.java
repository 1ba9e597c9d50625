/*
 * Converts between timestamps, date strings and display text: second counts become clock strings
 * for progress display, and epoch seconds become relative labels (time today, yesterday, date this
 * year, full date) built with localized year, month and day words from app resources.
 */
package com.ah.dolphintv.util;

import com.ah.dolphintv.App;
import com.ah.dolphintv.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {
	public static String getStrTime(String timeStamp) {
		// The input is epoch seconds, multiplied by 1000 for Date; e.g. "1" gives 1970/01/01
		// 00:00:01 UTC, shown in the device time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		// Long.valueOf throws NumberFormatException on null or non-numeric text.
		long l = Long.valueOf(timeStamp);
		String str = sdf.format(new Date(l * 1000));
		return str;
	}

	// 获取时间戳
	public static long getTimeStamp(String timeStamp, String formatter) {
		// Returns milliseconds, while the other methods take seconds; a parse failure returns 0,
		// the same value as parsing the epoch instant itself.
		SimpleDateFormat sdf = new SimpleDateFormat(formatter);
		Date d;
		try {
			d = sdf.parse(timeStamp);
			long l = d.getTime();
			return l;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return 0;
	}

	public static String formatSeconds(String times) {
		// e.g. "3725" gives minute 62, second 5, hour 1, so "01:02:05"; under an hour, "125" gives
		// "02:05". %02d only pads, so 100 hours or more print with three digits.
		long timeTotal = Long.parseLong(times);
		long minute = timeTotal / 60;
		long second = timeTotal % 60;
		long hour = minute / 60;
		if (hour > 0) {
			return frontCompWithZore(hour, "2") + ":"
					+ frontCompWithZore(minute % 60, "2") + ":"
					+ frontCompWithZore(second, "2");
		} else {
			return frontCompWithZore(minute, "2") + ":"
					+ frontCompWithZore(second, "2");
		}
	}

	// 进度条格式化时间
	public static String formatSeconds1(int position) {
		// Gives mm:ss under an hour and hh:mm:ss from 3600 on, each part padded to two digits;
		// e.g. 75 gives minute 1, seconds 15, so "01:15".
		if (position < 10) {
			return "00:0" + position;
		} else if (position < 60) {
			return "00:" + position;
		} else if (position < 60 * 60) {
			int minute = position / 60;
			int seconds = position - minute * 60;
			if (minute < 10) {
				if (seconds < 10) {
					return "0" + minute + ":0" + seconds;
				} else {
					return "0" + minute + ":" + seconds;
				}
			} else {
				if (seconds < 10) {
					return "" + minute + ":0" + seconds;
				} else {
					return "" + minute + ":" + seconds;
				}
			}
		} else {
			// e.g. 3725: hour 1, remainder 125, seconds 125 - 120 = 5, then minute 125 / 60 = 2,
			// so "01:02:05".
			int hour = position / 3600;
			int minute = (position - hour * 3600);
			int seconds = minute - minute / 60 * 60;
			minute /= 60;
			if (hour < 10) {
				if (minute < 10) {
					if (seconds < 10) {
						return "0" + hour + ":0" + minute + ":0" + seconds;
					} else {
						return "0" + hour + ":0" + minute + ":" + seconds;
					}
				} else {
					if (seconds < 10) {
						return "0" + hour + ":" + minute + ":0" + seconds;
					} else {
						return "0" + hour + ":" + minute + ":" + seconds;
					}
				}
			} else {
				if (minute < 10) {
					if (seconds < 10) {
						return hour + ":0" + minute + ":0" + seconds;
					} else {
						return hour + ":0" + minute + ":" + seconds;
					}
				} else {
					if (seconds < 10) {
						return hour + ":" + minute + ":0" + seconds;
					} else {
						return hour + ":" + minute + ":" + seconds;
					}
				}
			}
		}
	}

	/**
	 * Same split as formatSeconds1, but always hh:mm:ss, with "00:" in front below one hour; e.g.
	 * 75 gives "00:01:15".
	 */
	public static String formatSeconds2(int position) {
		if (position < 10) {
			return "00:00:0" + position;
		} else if (position < 60) {
			return "00:00:" + position;
		} else if (position < 60 * 60) {
			int minute = position / 60;
			int seconds = position - minute * 60;
			if (minute < 10) {
				if (seconds < 10) {
					return "00:0" + minute + ":0" + seconds;
				} else {
					return "00:0" + minute + ":" + seconds;
				}
			} else {
				if (seconds < 10) {
					return "00:" + minute + ":0" + seconds;
				} else {
					return "00:" + minute + ":" + seconds;
				}
			}
		} else {
			int hour = position / 3600;
			int minute = (position - hour * 3600);
			int seconds = minute - minute / 60 * 60;
			minute /= 60;
			if (hour < 10) {
				if (minute < 10) {
					if (seconds < 10) {
						return "0" + hour + ":0" + minute + ":0" + seconds;
					} else {
						return "0" + hour + ":0" + minute + ":" + seconds;
					}
				} else {
					if (seconds < 10) {
						return "0" + hour + ":" + minute + ":0" + seconds;
					} else {
						return "0" + hour + ":" + minute + ":" + seconds;
					}
				}
			} else {
				if (minute < 10) {
					if (seconds < 10) {
						return hour + ":0" + minute + ":0" + seconds;
					} else {
						return hour + ":0" + minute + ":" + seconds;
					}
				} else {
					if (seconds < 10) {
						return hour + ":" + minute + ":0" + seconds;
					} else {
						return hour + ":" + minute + ":" + seconds;
					}
				}
			}
		}
	}

	/**
	 * e.g. (5, "2") builds "%02d" and gives "05"; longer numbers are not cut, so (123, "2") gives
	 * "123".
	 */
	public static String frontCompWithZore(long sourceDate, String formatLength) {
        /*
		 * 0 代表前面补充0
		 * 
		 * formatLength 代表字符串的长度
		 * 
		 * d 代表参数为整数型
		 */
		return String.format("%0" + formatLength + "d", sourceDate);
	}

	/**
	 * Moves one Calendar through successive boundaries, so the check order matters: past today's
	 * 23:59, then today, yesterday, this year, otherwise the full date.
	 */
	public static String getTimeStr(long timeStamp) {
		// 0 is treated as no time and gives an empty string.
		if (timeStamp == 0)
			return "";
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(timeStamp * 1000);
		Date ltime = calendar.getTime();

		Calendar today = Calendar.getInstance();

		// 先判断是否晚于今天
		today.set(Calendar.HOUR_OF_DAY, 23);
		// Seconds and milliseconds keep their current values, so the cut falls at 23:59 plus the
		// current second, not at the very end of the day.
		today.set(Calendar.MINUTE, 59);
		if (today.before(calendar)) {
			// 晚于今天
			return new SimpleDateFormat("yyyy"
					+ App.getApp().getResources()
							.getString(R.string.time_year) + "MM"
					+ App.getApp().getResources()
							.getString(R.string.time_month) + "dd"
					+ App.getApp().getResources().getString(R.string.time_day))
					.format(ltime);
		}
		// 再判断今天
		today.set(Calendar.HOUR_OF_DAY, 0);
		// Now midnight at the start of today; a stamp after it that did not pass the first check
		// shows as HH:mm.
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MILLISECOND, 0);
		if (today.before(calendar)) {
			// 是今天
			return new SimpleDateFormat("HH:mm").format(ltime);
		}
		// 判断 昨天
		today.add(Calendar.DATE, -1);
		// Midnight at the start of yesterday, so any stamp from then until today's midnight gets
		// the yesterday label.
		if (today.before(calendar)) {
			// 是昨天
			return App.getApp().getResources()
					.getString(R.string.time_yesterday);
		}
		// 判断是否 选今年
		today.add(Calendar.DATE, 1);
		// Undoes the -1 day before jumping to January 1, so the year stays the current one even
		// when today is January 1.
		today.set(Calendar.DAY_OF_MONTH, 1);
		// Becomes January 1 at midnight of the current year, since the time fields are still
		// zero.
		today.set(Calendar.MONTH, 0);
		if (today.before(calendar)) {
			// 是今年
			return new SimpleDateFormat("M"
					+ App.getApp().getResources()
							.getString(R.string.time_month) + "d"
					+ App.getApp().getResources().getString(R.string.time_day))
					.format(ltime);
		}
		// 早于今年
		return new SimpleDateFormat("yyyy"
				+ App.getApp().getResources().getString(R.string.time_year)
				+ "MM"
				+ App.getApp().getResources().getString(R.string.time_month)
				+ "dd"
				+ App.getApp().getResources().getString(R.string.time_day))
				.format(ltime);
	}

    /**
     * Like getTimeStr, but the first check compares against the current moment instead of 23:59,
     * and the yesterday, this-year and older forms add HH:mm.
     */
    public static String getChatTimeStr(long timeStamp) {
        if (timeStamp == 0)
            return "";
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp * 1000);
        Date ltime = calendar.getTime();

        Calendar today = Calendar.getInstance();

        // 先判断是否不早于当前时间
        if (!today.after(calendar)) {
            // 不早于当前时间
            return new SimpleDateFormat("yyyy"
                    + App.getApp().getResources()
                    .getString(R.string.time_year) + "MM"
                    + App.getApp().getResources()
                    .getString(R.string.time_month) + "dd"
                    + App.getApp().getResources().getString(R.string.time_day))
                    .format(ltime);
        }
        // 再判断今天
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        // Stamps between today's midnight and now show as HH:mm.
        if (today.before(calendar)) {
            // 是今天
            return new SimpleDateFormat("HH:mm").format(ltime);
        }
        // 判断 昨天
        today.add(Calendar.DATE, -1);
        if (today.before(calendar)) {
            // 是昨天
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            // e.g. a stamp from yesterday at 21:30 gives the localized yesterday word followed by
            // " 21:30".
            return App.getApp().getResources()
                    .getString(R.string.time_yesterday) + " " + sdf.format(ltime);
        }
        // 判断是否 选今年
        today.add(Calendar.DATE, 1);
        // Back to today before the jump to January 1, so the year stays the current one.
        today.set(Calendar.DAY_OF_MONTH, 1);
        today.set(Calendar.MONTH, 0);
        if (today.before(calendar)) {
            // 是今年
            return new SimpleDateFormat("M"
                    + App.getApp().getResources()
                    .getString(R.string.time_month) + "d"
                    + App.getApp().getResources().getString(R.string.time_day) + " HH:mm")
                    .format(ltime);
        }
        // 早于今年
        return new SimpleDateFormat("yyyy"
                + App.getApp().getResources().getString(R.string.time_year)
                + "MM"
                + App.getApp().getResources().getString(R.string.time_month)
                + "dd"
                + App.getApp().getResources().getString(R.string.time_day) + " HH:mm")
                .format(ltime);
    }
}
