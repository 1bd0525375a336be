package app.net;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The SDK's configuration files: the app's own file, at a path or under
 * "file:///android_asset/", and the copy fetched from the server, kept in the app's files.
 */
public class ConfigFileStore {
    private static final String ASSET_PREFIX = "file:///android_asset/";
    private static final String FILE_PREFIX = "file://";
    private static final String FILE_NAME = "qn_sdk_config.qn";

    public static String getFilePath(Context context) {
        return new File(context.getFilesDir(), FILE_NAME).getAbsolutePath();
    }

    public static boolean hasFile(Context context) {
        return new File(getFilePath(context)).isFile();
    }

    public static boolean exists(Context context, String path) {
        if (path == null) {
            return false;
        }
        if (path.startsWith(ASSET_PREFIX)) {
            // Opening the asset is the only way to test whether it exists; try-with-resources
            // closes the stream again at once.
            try (InputStream in = context.getAssets().open(path.substring(ASSET_PREFIX.length()))) {
                return true;
            } catch (IOException e) {
                return false;
            }
        }
        return file(path).isFile();
    }

    /**
     * The file's text, or null when it cannot be read.
     */
    public static String read(Context context, String path) {
        try (InputStream in = path.startsWith(ASSET_PREFIX)
                ? context.getAssets().open(path.substring(ASSET_PREFIX.length()))
                : new FileInputStream(file(path))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            // Copies in 1024-byte blocks until read returns -1, then decodes the whole content as
            // UTF-8 in one step, so a multi-byte character split across blocks is not broken.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Replaces the kept server copy; false when it cannot be written.
     */
    public static boolean write(Context context, String content) {
        // FileOutputStream truncates an existing file, so a shorter new copy leaves none of the
        // old content behind.
        try (OutputStream out = new FileOutputStream(getFilePath(context))) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static File file(String path) {
        return new File(path.startsWith(FILE_PREFIX) ? path.substring(FILE_PREFIX.length()) : path);
    }
}
