/*
 * Keeps string values as files in one cache directory, one file per key, and enforces size and
 * count limits by evicting the file with the oldest timestamp. Static factories hand out one
 * instance per absolute directory and process id. Each instance owns a FileCacheStore that tracks
 * timestamps, total bytes and file count, seeded by a background scan of files already present.
 * putAsString forgets the old entry, writes the file and then reserves space. getAsString checks
 * the file exists, refreshes its timestamp and reads the text, then CacheValueCodec drops an
 * expired value or strips its save-time and lifetime header.
 */
package com.minovio.health.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class ACache {

    /**
     * Holds all bookkeeping; each public read, write and remove goes through it.
     */
    private FileCacheStore store;

    /**
     * Keyed by absolute directory path plus "_" and the process id; only touched inside the
     * synchronized getCacheInstance, so concurrent first calls for one directory get a single
     * instance.
     */
    private static Map<String, ACache> cacheInstances = new HashMap<String, ACache>();

    /**
     * 创建ACache实例,并指定缓存目录为: getCacheDir()下的ACache目录
     *
     * @return ACache
     */
    public static ACache getCache(Context context) {
        return getNamedCache(context, "ACache");
    }

    public static ACache getNamedCache(Context context, String cacheName) {
        File f = new File(context.getCacheDir(), cacheName);
        // The size limit is 1000 * 1000 * 50 = 50,000,000 bytes; a count limit of
        // Integer.MAX_VALUE leaves the size limit as the one that triggers eviction.
        return getCacheInstance(f, 1000 * 1000 * 50, Integer.MAX_VALUE);
    }

    /**
     * 创建ACache实例。如果ACache已创建，则直接返回
     *
     * @param cacheDir 缓存目录。
     * @param max_zise 最大字节数。
     * @param max_count 最大文件数目。
     * @return ACache
     */
    public static synchronized ACache getCacheInstance(File cacheDir, long max_zise, int max_count) {
        // The lookup appends the absolute File, whose string form is its absolute path, so the key
        // equals the one stored by the put below.
        ACache manager = cacheInstances.get(cacheDir.getAbsoluteFile() + getProcessSuffix());
        if (manager == null) {
            manager = new ACache(cacheDir, max_zise, max_count);
            cacheInstances.put(cacheDir.getAbsolutePath() + getProcessSuffix(), manager);
        }
        return manager;
    }

    private static String getProcessSuffix() {
        return "_" + android.os.Process.myPid();
    }

    private ACache(File cacheDir, long sizeLimit, int countLimit) {
        // An existing directory is reused as is; a directory that can neither be found nor created
        // stops construction at once instead of failing on every later write.
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            throw new RuntimeException("can't make dirs in " + cacheDir.getAbsolutePath());
        }

        this.store = new FileCacheStore(cacheDir, sizeLimit, countLimit);
    }

    public class FileCacheStore {

        /**
         * Only files present here count toward totalSize and totalCount and can be evicted;
         * iterating the map requires holding its lock, as evictOldest does.
         */
        private final Map<File, Long> fileTimestamps =
                Collections.synchronizedMap(new HashMap<File, Long>());
        protected File cacheDir;

        private final AtomicLong totalSize;
        private final long maxSize;
        private final AtomicInteger totalCount;
        private final int maxCount;

        private FileCacheStore(File cacheDir, long maxSize, int maxCount) {
            this.cacheDir = cacheDir;
            this.maxSize = maxSize;
            this.maxCount = maxCount;
            this.totalSize = new AtomicLong();
            this.totalCount = new AtomicInteger();
            scanExistingFiles();
        }

        /**
         * 后台扫描现有缓存文件
         */
        private void scanExistingFiles() {
            // The scan runs off the calling thread, so the totals start at zero and grow when it
            // finishes; puts made meanwhile add to the same atomics.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    File[] files = cacheDir.listFiles();
                    if (files != null) {
                        int tmpSize = 0;
                        int tmpCount = 0;
                        for (File file : files) {
                            tmpSize += fileSize(file);
                            tmpCount += 1;
                            fileTimestamps.put(file, file.lastModified());
                        }
                        totalSize.addAndGet(tmpSize);
                        totalCount.addAndGet(tmpCount);
                    }
                }
            }).start();
        }

        /**
         * 获取文件大小
         */
        private long fileSize(File file) {
            return file.length();
        }

        /**
         * 获取key对应的文件，并更新其时间戳
         */
        private File touchFile(String key) {
            File file = fileForKey(key);
            // The same time goes to the file and to the map, so eviction order follows reads as
            // well as writes.
            Long now = System.currentTimeMillis();
            file.setLastModified(now);
            fileTimestamps.put(file, now);

            return file;
        }

        /**
         * 获取用来保存指定key对应值的文件,使用key的hashcode作为文件名
         */
        private File fileForKey(String key) {
            // File names are the decimal hashCode of the key; a key hashing to -7 maps to file
            // "-7", so keys with equal hash codes share one file.
            return new File(cacheDir, key.hashCode() + "");
        }

        /**
         * 保留指定大小的空间，并更新文件时间戳
         */
        private synchronized void reserveSpace(File file) {
            // Runs after the file is written but before it is in fileTimestamps, so it cannot
            // evict itself; synchronized on the store, so puts reserve one at a time. First, while
            // one more file would exceed maxCount, the oldest tracked file is deleted; then the
            // count goes up by one.
            int currentCount = totalCount.get();
            while (true) {
                if (currentCount + 1 > this.maxCount && !fileTimestamps.isEmpty()) {
                    long freedSize = evictOldest();
                    totalSize.addAndGet(-freedSize);
                    currentCount = totalCount.addAndGet(-1);
                } else {
                    currentCount = totalCount.addAndGet(+1);
                    break;
                }
            }

            // Bytes are freed the same way. Example: with maxSize 50,000,000, 49,999,000 bytes in
            // use and a 2,000-byte value, oldest files are evicted until the sum fits, then 2,000
            // is added. The loop also ends when nothing is left to evict, so an oversized value is
            // still kept.
            long valueSize = fileSize(file);
            long currentSize = totalSize.get();
            while (true) {
                if (currentSize + valueSize > this.maxSize && !fileTimestamps.isEmpty()) {
                    long freedSize = evictOldest();
                    currentSize = totalSize.addAndGet(-freedSize);
                } else {
                    totalSize.addAndGet(valueSize);
                    break;
                }
            }

            Long now = System.currentTimeMillis();
            file.setLastModified(now);
            fileTimestamps.put(file, now);
        }

        /**
         * 删除指定key的文件
         */
        private boolean removeFile(String key) {
            File file = fileForKey(key);
            // Forgetting before deleting lets forgetFile read the length while the file still
            // exists, so the totals drop by its real size.
            forgetFile(file);
            return file.delete();
        }

        private void forgetFile(File file) {
            // Only a tracked file adjusts the totals; a file absent from the map leaves them
            // unchanged.
            if (fileTimestamps.remove(file) != null) {
                totalSize.addAndGet(-fileSize(file));
                totalCount.addAndGet(-1);
            }
        }

        /**
         * 除掉最早的缓存文件,返回释放的空间大小
         */
        private long evictOldest() {
            if (fileTimestamps.isEmpty()) return 0;

            Set<Map.Entry<File, Long>> entries = fileTimestamps.entrySet();
            File oldestFile = null;
            Long oldestTime = null;
            // Linear scan for the smallest timestamp; on a tie the entry met first is kept because
            // the comparison is strict.
            synchronized (fileTimestamps) {
                for (Map.Entry<File, Long> entry : entries) {
                    if (oldestTime == null) {
                        oldestFile = entry.getKey();
                        oldestTime = entry.getValue();
                    } else {
                        Long time = entry.getValue();
                        if (time < oldestTime) {
                            oldestFile = entry.getKey();
                            oldestTime = time;
                        }
                    }
                }
            }

            long freedSize = fileSize(oldestFile);
            // The size is measured before deletion, and the entry is removed from the map even if
            // delete fails.
            oldestFile.delete();
            fileTimestamps.remove(oldestFile);

            return freedSize;
        }
    }

    /**
     * 保存 String数据 到 缓存中
     *
     * @param key 保存的key
     * @param value 保存的String数据
     */
    public void putAsString(String key, String value) {
        // The previous entry's size and count leave the totals first, since FileWriter truncates
        // and rewrites that same file.
        File file = this.store.fileForKey(key);
        this.store.forgetFile(file);
        BufferedWriter out = null;
        boolean written = false;
        try {
            out = new BufferedWriter(new FileWriter(file), 1024);
            out.write(value);
            written = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    written = false;
                    e.printStackTrace();
                }
            }
            // Runs in finally. The file is counted only when the write succeeded, and a failed
            // write leaves no file behind.
            if (written) {
                this.store.reserveSpace(file);
            } else {
                file.delete();
            }
        }
    }

    /**
     * 获取缓存中的String数据
     *
     * @return String 数据
     */
    public String getAsString(String key) {
        // The timestamp is touched after the existence check.
        File file = this.store.fileForKey(key);
        if (!file.exists()) return null;
        this.store.touchFile(key);

        BufferedReader in = null;
        try {
            in = new BufferedReader(new FileReader(file));
            String readString = "";
            char[] buffer = new char[1024];
            int count;
            // The whole file is read as is, so line terminators are kept.
            while ((count = in.read(buffer)) != -1) {
                readString += new String(buffer, 0, count);
            }

            // A value whose save time plus lifetime has passed is removed and reads as null; a
            // value without a valid header never expires and comes back unchanged.
            if (CacheValueCodec.isExpiredString(readString)) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                remove(key);
                return null;
            } else {
                return CacheValueCodec.stripTimestamp(readString);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 保存 String数据 到 缓存中，并指定有效时间
     *
     * @param key 保存的key
     * @param value 保存的String数据
     * @param time 有效时间，单位：秒
     */
    public void putWithExpiry(String key, String value, int time) {
        // The header stores the current time and the lifetime in seconds; any read after that
        // lifetime deletes the file and returns null.
        putAsString(key, CacheValueCodec.wrapWithHeader(time, value));
    }

    /**
     * 删除对应的缓存文件
     */
    public boolean remove(String key) {
        return this.store.removeFile(key);
    }

    /**
     * 一个String值的缓存数据编解码器。 数据在保存到文件时, 开头部分增加了一段来表达其有效期。 这段由13个字符的数字字符串表示[保存时间(ms)], 一个减号(-), 有效时间的字符串(秒), 和一个空格(" ")组成。
     */
    private static class CacheValueCodec {

        /**
         * Returns the text after the first space when the header is valid, otherwise the input;
         * "0000000005000-60 hello world" gives "hello world", since only the first space is cut.
         */
        private static String stripTimestamp(String src) {
            return (src == null || !hasValidHeader(src.getBytes())) ? src : src.substring(
                    src.indexOf(' ') + 1, src.length());
        }

        /**
         * 截取指定位置的byte数组
         *
         * @param org 原始的缓存byte[]
         * @param from 截取开始位置
         * @param to 截取结束位置
         * @return 截取到部分的byte[]
         */
        private static byte[] copyRange(byte[] org, int from, int to) {
            int newLength = to - from;
            if (newLength < 0) throw new IllegalArgumentException(from + " > " + to);
            byte[] copy = new byte[newLength];
            // Copies only bytes that exist, so any part of the range past the array end stays
            // zero.
            System.arraycopy(org, from, copy, 0, Math.min(org.length - from, newLength));
            return copy;
        }
        /**
         * 生成缓存头部数据。
         *
         * @param seconds 缓存时间（秒）
         * @return 缓存头部
         */
        private static String buildTimestampHeader(int seconds) {
            String timeStamp = System.currentTimeMillis() + "";
            // Padding to 13 digits keeps "-" at index 13, where hasValidHeader looks for it; a
            // time of 5000 ms becomes "0000000005000".
            while (timeStamp.length() < 13) {
                timeStamp = "0" + timeStamp;
            }
            return timeStamp + "-" + seconds + " ";
        }

        /**
         * 拆分缓存头部。其中分别为 保存时间(ms)，设置时的秒数。
         */
        private static String[] splitHeader(byte[] src) {
            if (!hasValidHeader(src)) return null;
            String timeStamp = new String(copyRange(src, 0, 13));
            // The lifetime text runs from index 14 up to the first space and keeps a leading minus
            // sign, which Long.valueOf then reads as negative.
            String expiredSeconds = new String(copyRange(src, 14, indexOfChar(src, ' ')));
            return new String[] {
                    timeStamp, expiredSeconds
            };
        }

        /**
         * 判断头部是否有效
         */
        private static boolean hasValidHeader(byte[] src) {
            // Valid means at least 16 bytes, 13 leading digits, "-" at index 13, a first space
            // after index 14, and only digits between there and that space, with one extra "-"
            // allowed at index 14 for a negative lifetime. "0000000005000-60 x" passes; "5000-60
            // x" fails because index 13 is not "-".
            return src != null
                    && (src.length > 15)
                    && (src[13] == '-')
                    && (indexOfChar(src, ' ') > 14)
                    && isDigits(src, 0, 13)
                    && isDigits(src, src[14] == '-' ? 15 : 14, indexOfChar(src, ' '));
        }

        private static boolean isDigits(byte[] src, int from, int to) {
            // An empty range counts as not digits, so a header with no lifetime digits is invalid.
            if (from >= to) return false;
            for (int i = from; i < to; ++i) {
                if (src[i] < '0' || src[i] > '9') return false;
            }
            return true;
        }

        /**
         * 查找指定字符在字节数组中的索引
         *
         * @param array 字节数组
         * @param ch 指定的字符
         * @return 字符的索引(从0开始), 如果没找到, 则返回-1
         */
        private static int indexOfChar(byte[] array, char ch) {
            for (int i = 0; i < array.length; ++i) {
                if (array[i] == ch) return i;
            }
            return -1;
        }

        private static boolean isExpiredString(String saveString) {
            return isExpiredBytes(saveString.getBytes());
        }

        /**
         * 判断缓存的byte数组是否到了最大缓存时间，true为过期，false为未过期
         *
         * @return true : 过期，false :未过期
         */
        private static boolean isExpiredBytes(byte[] saveBuffer) {
            String[] timeInfo = splitHeader(saveBuffer);
            if (timeInfo != null && timeInfo.length == 2) {
                String timeStamp = timeInfo[0];
                while (timeStamp.startsWith("0")) {
                    timeStamp = timeStamp.substring(1, timeStamp.length());
                }
                Long timeStampLong = Long.valueOf(timeStamp);
                String expiredSeconds = timeInfo[1];
                Long expiredSecondsLong = Long.valueOf(expiredSeconds);
                // Expired once now passes save time plus lifetime in milliseconds: saved at 5000
                // with 60 s, the limit is 5000 + 60 * 1000 = 65000; a negative lifetime puts the
                // limit before the save time.
                if (System.currentTimeMillis() > (timeStampLong + expiredSecondsLong * 1000)) {
                    return true;
                }
            }
            return false;
        }

        private static String wrapWithHeader(int time, String saveString) {
            return buildTimestampHeader(time) + saveString;
        }
    }

    /** The app's cache (as getCache). */
    public static ACache get(Context context) {
        return getCache(context);
    }

    /** Keeps value for the given number of seconds (as putWithExpiry). */
    public void put(String key, String value, int saveTime) {
        putWithExpiry(key, value, saveTime);
    }
}
