/*
 * Static helpers that convert between byte arrays and integers, hex and binary text, a packed
 * two-byte float, and date strings. The methods are independent and share only the upper-case hex
 * digit table. Byte order differs from method to method, so data packed by one method must be read
 * back by its matching counterpart: intToBytes with bytes2ToInt, intToBytes1 with bytesToInt, and
 * intToBytes2 with bytesToInt2.
 */
package com.velraria.util;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class ByteUtil {

    final static char[] hexArray = "0123456789ABCDEF".toCharArray();

    /**
     * Each comma-separated token is parsed as a base-2 long and truncated to its low 8 bits, so
     * "11111111" gives -1.
     */
    public static byte[] binStrToByteArr(String binStr) {
        String[] arr = binStr.split(",");
        byte[] byteFormats = new byte[arr.length];
        int i = 0;
        for (String s : arr) {
            byteFormats[i++] = Long.valueOf(s, 2).byteValue();
        }
        return byteFormats;
    }

    /**
     * Each byte is masked to 0..255 before printing, so -1 becomes "11111111". Leading zeros are
     * not padded, and the final comma is cut off.
     */
    public static String byteArrToBinStr(byte[] b) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < b.length; i++) {

            sb.append(Long.toString(b[i] & 0xff, 2)).append(",");
        }
        return sb.toString().substring(0, sb.length() - 1);
    }

    /**
     * Gives lower-case hex, two digits per byte. Negative bytes are lifted into 0..255 by adding
     * 256, and values below 16 get a leading zero, so {10, -1} gives "0aff".
     */
    public static String byteArrToHexStr(byte[] b) {
        int len = b.length;

        StringBuffer sb = new StringBuffer(len * 2);

        for (int i = 0; i < len; i++) {
            int d = b[i];
            while (d < 0) {
                d += 256;
            }
            if (d < 16)
                sb.append("0");

            sb.append(Integer.toString(d, 16));
        }

        return sb.toString();
    }

    /**
     * Reads the first four bytes as a big-endian int. The array must hold at least four bytes, and
     * any further bytes are ignored.
     */
    public static int byteArrayToInt(byte[] bytes) {
        int result = 0;
        for (int i = 0; i < 4; i++) {
            result <<= 8;
            result |= (bytes[i] & 0xFF);
        }
        return result;
    }

    public static String byteArrToStr(byte[] b){
        return new String(b);
    }

    //字节转十六进制
    public static String byteTo16(byte b) {
        // Sign extension of b does no harm because each nibble is masked with 0x0f, so -1 yields
        // "ff".
        String[] buf = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};
        int a = b;
        int b0 = (a >> 4) & 0x0f;
        int b1 = a & 0x0f;
        return buf[b0] + buf[b1];
    }

    public static String byteToBinStr(byte b) {

        StringBuilder sb = new StringBuilder();
        sb.append(Long.toString(b & 0xff, 2)).append(",");
        return sb.toString().substring(0, sb.length() - 1);
    }

    public static int byteToInt(byte b) {
        return b & 0xFF;
    }

    public static String byteToHex(byte b) {
        int v = b & 0xFF;
        char[] hexChars = new char[2];
        hexChars[0] = hexArray[v >>> 4];
        hexChars[1] = hexArray[v & 0x0F];
        return new String(hexChars);
    }

    //short转float
    public static float byteToSFloat(final byte[] arr) {
        // Needs exactly two bytes. arr[0] holds the low 8 mantissa bits, the low nibble of arr[1]
        // holds the high 4 mantissa bits, and its high nibble holds a signed base-10 exponent.
        if (arr.length != 2) {
            throw new IllegalArgumentException();
        }
        final int exponent = unsignedToSigned(byteToInt(arr[1]) >> 4, 4);
        int mantissa = byteToInt(arr[0]) + ((byteToInt(arr[1]) & 0x0F) << 8);
        // Example: {0x72, 0xF0} gives exponent nibble 0xF = -1 and mantissa 0x072 = 114, so the
        // result is 114 × 10^-1 = 11.4.
        mantissa = unsignedToSigned(mantissa, 12);
        return (float) (mantissa * Math.pow(10, exponent));
    }

    //将byte数组转换为int数据
    public static int bytes2ToInt(byte[] bytes, int index) {
        // Reads four bytes little-endian starting at index, which is the reverse of the layout
        // written by intToBytes.
        return (bytes[index] & 0xFF)
                | ((bytes[index + 1] & 0xFF) << 8)
                | ((bytes[index + 2] & 0xFF) << 16)
                | ((bytes[index + 3] & 0xFF) << 24);
    }


    public static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }
    /**
     * Joins two bytes little-endian starting at index, giving a value in 0..65535.
     */
    public static int bytesToInt(byte[] bytes, int index) {
        int number = 0;
        number |= ((bytes[index] & 0xFF)) | ((bytes[index + 1] & 0xFF) << 8);
        return number;
    }

    /**
     * Joins two bytes big-endian starting at index, matching intToBytes2 and intToUint16ByteArray.
     */
    public static int bytesToInt2(byte[] bytes, int index) {
        int number = 0;
        int b0 = (bytes[index] & 0xFF) << 8;
        int b1 = (bytes[index + 1] & 0xFF);
        number |= (b0 | b1);
        return number;
    }

    public static int bytesToInt2(byte off, byte low) {
        int number = 0;
        int b0 = (off & 0xFF) << 8;
        int b1 = (low & 0xFF);
        number |= (b0 | b1);
        return number;
    }

    /**
     * Reads the array as a big-endian two's-complement number and keeps its low 32 bits, so {0xFF}
     * gives -1 and {0x00, 0xFF} gives 255.
     */
    public static int getSINTValue(byte[] value) {
        return new BigInteger(value).intValue();
    }

    //将给定的年、月、日、时、分、秒设为日历时间，加上minuteAdd分钟后按date_fmt格式化
    public static String getTime(int year, int month, int day, int hour,
                                 int minute, int second, int minuteAdd, String date_fmt) {
        // Returns an empty string when formatting throws, for example on an invalid pattern. month
        // goes straight to Calendar, so it is zero-based, and milliseconds keep the current value.
        String str = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(date_fmt, Locale.CHINA);
            // 得到日历
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00")); //获取的是北京时间
            // 把给定时间赋给日历
            calendar.set(year, month, day, hour, minute, second);
            // The offset is added after all fields are set, so Calendar carries it into hour, day
            // and month; minuteAdd may be negative.
            calendar.add(Calendar.MINUTE, minuteAdd);
            sdf.setTimeZone(calendar.getTimeZone());

            Date time = calendar.getTime();
            str = sdf.format(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }


    /**
     * Expects an even number of hex characters. Each pair becomes one byte, and values above 7f
     * wrap to negative.
     */
    private static byte[] hexStrToByteArr(String hexStr) {
        byte[] bs = hexStr.getBytes();
        int bsLen = bs.length;
        byte[] result = new byte[bsLen / 2];
        for (int i = 0; i < bsLen; i += 2) {
            String str = new String(bs, i, 2);
            byte val = (byte) Integer.parseInt(str, 16);
            result[i / 2] = val;
        }
        return result;
    }

    /**
     * 提供（相对）精确的乘法运算。
     *
     * @param v1 被乘数
     * @param v2 乘数  float
     * @return 两个参数的积
     */
    public static float mul(float v1, float v2) {
        // Converting through Double.toString keeps the widened float's full decimal expansion, and
        // the product is then rounded half-up to two decimals; for example, 0.5f and 0.25f give
        // 0.125, which is returned as 0.13.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }


    public static byte[] intToByteArray(int a) {
        return new byte[]{
                (byte) ((a >> 24) & 0xFF),
                (byte) ((a >> 16) & 0xFF),
                (byte) ((a >> 8) & 0xFF),
                (byte) (a & 0xFF)
        };
    }

    public static String showTime(byte[] data) {
        // Needs seven bytes: a little-endian two-byte year, then month, day, hour, minute and
        // second, each unsigned. Fields are not zero-padded, so month 3 prints as "3".
        if (data.length < 7) {
            return "";
        }
        byte b0 = data[0];
        byte b1 = data[1];
        byte[] result = {b0, b1};
        int year = bytesToInt(result, 0);
        return year + "-"
                + (data[2] & 0xFF) + "-" + (data[3] & 0xFF) + " " + (data[4] & 0xFF) + ":" + (data[5] & 0xFF) + ":" + (data[6] & 0xFF);
    }

    /**
     * Works like Arrays.toString but prints each byte as two lower-case hex digits, so {1, -1}
     * gives "[01, ff]".
     */
    public static String toString(byte[] a) {
        if (a == null)
            return "null";
        int iMax = a.length - 1;
        if (iMax == -1)
            return "[]";

        StringBuilder b = new StringBuilder();
        b.append('[');
        for (int i = 0; ; i++) {
            b.append(byteTo16(a[i]));
            if (i == iMax)
                return b.append(']').toString();
            b.append(", ");
        }
    }

    public static Calendar getTime(String timeStr, String date_fmt) {
        // Stays null if parsing throws, so a bad string or pattern yields null rather than an
        // exception.
        Calendar calendar = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(date_fmt, Locale.CHINA);
            // The string is parsed in the formatter's default zone; the GMT+8 zone set below only
            // changes how the same instant is split into fields.
            Date date = sdf.parse(timeStr);
            // 得到日历
            calendar = Calendar.getInstance();
            calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00")); //获取的是北京时间
            // 把解析出的时间赋给日历
            calendar.setTime(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return calendar;
    }

    /**
     * Writes little-endian, with the least significant byte at index 0.
     */
    public static byte[] intToBytes(int number) {
        byte[] b = new byte[4];
        b[3] = (byte) (number >> 24 & 0xff);
        b[2] = (byte) (number >> 16 & 0xff);
        b[1] = (byte) (number >> 8 & 0xff);
        b[0] = (byte) (number & 0xff);
        return b;
    }

    /**
     * Reads the low size bits as two's complement. When bit size-1 is set, the result is minus
     * (2^(size-1) minus the lower bits), so with size 4, 0xF gives -(8 - 7) = -1 and 0x8 gives -8.
     */
    private static int unsignedToSigned(int unsigned, int size) {
        if ((unsigned & (1 << size - 1)) != 0) {
            unsigned = -1 * ((1 << size - 1) - (unsigned & ((1 << size - 1) - 1)));
        }
        return unsigned;
    }

    /**
     * Keeps only the low 16 bits, low byte first.
     */
    public static byte[] intToBytes1(int number) {
        int temp = number;
        byte[] b = new byte[2];
        for (int i = 0; i < b.length; i++) {
            b[i] = new Integer(temp & 0xff).byteValue();//将最低位保存在最低位
            temp = temp >> 8; // 向右移8位
        }
        return b;
    }

    /**
     * Keeps only the low 16 bits, high byte first; intToUint16ByteArray produces the same layout.
     */
    public static byte[] intToBytes2(int number) {
        byte[] b = new byte[2];
        b[0] = (byte) (number >> 8 & 0xff);
        b[1] = (byte) (number & 0xff);
        return b;
    }

    public static byte[] intToBytes4(int number) {
        byte[] b = new byte[4];
        b[0] = (byte) (number >> 24 & 0xff);
        b[1] = (byte) (number >> 16 & 0xff);
        b[2] = (byte) (number >> 8 & 0xff);
        b[3] = (byte) (number & 0xff);
        return b;
    }

    public static byte[] intToUint16ByteArray(int var) {
        byte[] data = new byte[2];
        data[0] = (byte) ((var >> 8) & 0x000000FF);
        data[1] = (byte) ((var) & 0x000000FF);
        return data;
    }
}
