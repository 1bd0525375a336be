/*
 * Zips a file or directory tree into one archive and extracts an archive into a folder. compress
 * hands off to ZipCompressor, which walks the source recursively and writes one entry per regular
 * file, with names relative to the source's parent. upZipFile reads every entry, skips any whose
 * resolved path falls outside the target folder, creates parent directories and copies the bytes.
 * Compression failures are rethrown as RuntimeException, while extraction failures are only
 * logged.
 */
package com.pelririx.base.http.download;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * 文件压缩/解压工具类
 *
 */
public class ZipUtils {
    public static String TAG = "ZipUtils";
    /** 缓冲区大小 */
    public static final int BUFF_SIZE = 256 * 1024;

    /**
     * 压缩文件
     *
     * @param srcPathName 待压缩文件路径
     * @param zipPathName 压缩后文件路径
     */
    public static void compress(String srcPathName, String zipPathName) {
        // Each call builds a fresh compressor, so an existing archive at zipPathName is
        // overwritten rather than appended to.
        ZipCompressor zipCompressor = new ZipCompressor(zipPathName);
        zipCompressor.compress(srcPathName);
    }

    /**
     * Extracts every entry of zipFile under folderPath. An IOException is logged and ends the
     * whole loop, so entries after the failing one are not extracted. The caller gets no error
     * signal.
     */
    public static void upZipFile(File zipFile, String folderPath) {
        ZipFile zf = null;
        FileOutputStream out = null;
        InputStream in = null;
        try {
            File floder = new File(folderPath + "/");
            if (!floder.exists()) {
                floder.mkdirs();
            }
            // The trailing separator makes the prefix check below match only real children.
            // Without it, a sibling such as "/data/out2" would pass a check against "/data/out".
            String folderCanonicalPath = floder.getCanonicalPath() + File.separator;
            zf = new ZipFile(zipFile);
            for (Enumeration<?> entries = zf.entries(); entries.hasMoreElements(); ) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());

                String zipEntryName = entry.getName();

                // Any '*' in the entry name is turned into '/' before the path is resolved.
                String outPath = (folderPath + "/" + zipEntryName).replaceAll("\\*", "/");

                // 解压路径必须位于目标文件夹内
                if (!new File(outPath).getCanonicalPath().startsWith(folderCanonicalPath)) {
                    // An entry such as "../evil.txt" resolves above the target folder, fails the
                    // prefix check and is skipped without being written.
                    Log.i(TAG, "upZipFile: skip " + zipEntryName);
                    continue;
                }
                in = zf.getInputStream(entry);

                // 判断路径是否存在,不存在则创建文件路径
                File file = new File(outPath.substring(0, outPath.lastIndexOf(47)));

                // Creates the entry's parent directories. For a directory entry "img/", this step
                // creates folder/img itself, which is why the isDirectory check below then skips
                // it.
                if (!file.exists()) {
                    file.mkdirs();

                }
                // 判断文件全路径是否为文件夹,如果是不能写入,直接continue;
                if (new File(outPath).isDirectory()) {
                    IOUtil.closeIO(in);
                    continue;

                }
                // 输出文件路径信息
                Log.i(TAG, "upZipFile: " + outPath);
                // Any existing file at this path is truncated and overwritten.
                out = new FileOutputStream(outPath);
                byte[] buf1 = new byte[1024];
                int len;
                while ((len = in.read(buf1)) > 0) {
                    out.write(buf1, 0, len);
                }
                IOUtil.closeIO(in);
                IOUtil.closeIO(out);
            }

        } catch (IOException e) {
            Log.i(TAG, e.getMessage());
        } finally {
            IOUtil.closeIO(in);
            IOUtil.closeIO(out);
            IOUtil.closeIO(zf);
        }
    }


    /**
     * Writes a single zip archive at the path given to the constructor. compress(String) opens the
     * output, starts the recursion with an empty base directory and closes the stream.
     */
    public static class ZipCompressor {
        static final int BUFFER = 1024 * 128;
        private File zipFile;

        public ZipCompressor(String pathName) {
            zipFile = new File(pathName);
        }

        /**
         * Fails fast with a RuntimeException when the source is missing. Checked exceptions raised
         * while writing are wrapped the same way.
         */
        public void compress(String srcPathName) {

            File srcFile = new File(srcPathName);
            if (!srcFile.exists())
                throw new RuntimeException(srcPathName + "不存在！");
            FileOutputStream out = null;
            ZipOutputStream zos = null;
            try {
                out = new FileOutputStream(zipFile);
                CheckedOutputStream cos = new CheckedOutputStream(out, new CRC32());
                zos = new ZipOutputStream(cos);
                String basedir = "";
                compress(srcFile, zos, basedir);
                IOUtil.closeIO(zos);

            } catch (Exception e) {
                throw new RuntimeException(e);
            } finally {
                IOUtil.closeIO(zos);
                IOUtil.closeIO(out);
            }
        }

        /**
         * 递归压缩
         */
        private void compress(File file, ZipOutputStream zos, String basedir) {
            if (file.isDirectory()) {
                Log.i(TAG, "压缩：" + basedir + file.getName());
                this.compressDirectory(file, zos, basedir);
            } else {
                Log.i(TAG, "压缩：" + basedir + file.getName());
                this.compressFile(file, zos, basedir);
            }
        }

        /**
         * 压缩一个目录
         */
        private void compressDirectory(File dir, ZipOutputStream zos, String basedir) {
            // No entry is written for a directory itself, so empty directories do not appear in
            // the archive.
            if (!dir.exists())
                return;
            File[] files = dir.listFiles();
            for (int i = 0; i < files.length; i++) {
                // Each level appends its own name plus "/" to basedir, building the entry path as
                // the recursion descends.
                compress(files[i], zos, basedir + dir.getName() + "/");
            }
        }

        /**
         * 压缩一个文件
         */
        private void compressFile(File file, ZipOutputStream zos, String basedir) {
            if (!file.exists()) {
                return;
            }
            BufferedInputStream bis = null;
            try {
                bis = new BufferedInputStream(new FileInputStream(file));
                // The entry name is the accumulated basedir plus the file name. A lone file passed
                // at the top level is therefore stored under its bare name.
                ZipEntry entry = new ZipEntry(basedir + file.getName());
                zos.putNextEntry(entry);
                int count;
                byte data[] = new byte[BUFFER];
                while ((count = bis.read(data, 0, BUFFER)) != -1) {
                    zos.write(data, 0, count);
                }
                IOUtil.closeIO(bis);
            } catch (Exception e) {
                throw new RuntimeException(e);
            } finally {
                IOUtil.closeIO(bis);
            }

        }

    }
}
