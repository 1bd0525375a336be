/*
 * Closes streams quietly and copies one stream into another.
 */
package com.pelririx.base.http.download;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 流工具
 */
public class IOUtil {

    private IOUtil() {
    }

    /**
     * 关闭流，null 与关闭时的异常都忽略
     */
    public static void closeIO(Closeable... closeables) {
        if (closeables == null) return;
        for (Closeable closeable : closeables) {
            if (closeable == null) continue;
            try {
                // Streams are closed in argument order; a failure is printed and the rest are
                // still closed.
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 把 in 全部写入 out，完成后两个流都关闭
     */
    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        // Both streams are closed even when reading or writing throws, and errors while closing
        // are swallowed.
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
        } finally {
            closeIO(in, out);
        }
    }
}
