/*
 * Each key maps to a file in one folder, and deregionesde resolves that folder once into the
 * static dir. Every other method goes through fileOf, so each of them returns null or false while
 * dir is unset. A write goes to a temporary file that is then renamed over the target. A read
 * decodes the whole file as UTF-8. Removing a key that has no file counts as success.
 */
package stirpiscomiteturquod;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The "file" backend: one file a key under filesDir/key_value_cache. Until deregionesde has run,
 * nothing is found and nothing is written.
 */
public class dalvalia_2 {
    /**
     * Set only after the folder exists or has just been created. If mkdirs fails it stays null,
     * and the backend then does nothing.
     */
    private static File dir;

    public static void deregionesde(Context context) {
        File folder = new File(context.getFilesDir(), "key_value_cache");
        // An existing folder is reused as it is. mkdirs also creates any missing parents.
        if (folder.isDirectory() || folder.mkdirs()) {
            dir = folder;
        }
    }

    private static File fileOf(String key) {
        // Slashes become underscores, so a key never names a subfolder. For example, "a/b" maps to
        // the file a_b, which means "a/b" and "a_b" share one file.
        return dir == null ? null : new File(dir, key.replace('/', '_'));
    }

    public static boolean dalvalia(String key) {
        File file = fileOf(key);
        return file != null && file.isFile();
    }

    public static String cognitioqueenimsevere(String key) {
        File file = fileOf(key);
        if (file == null || !file.isFile()) {
            return null;
        }
        try {
            // Reads the whole file at once and uses the same UTF-8 encoding as the write below.
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A read failure is logged and returned as if the key had no value.
            e.printStackTrace();
            return null;
        }
    }

    public static boolean constitutacomiteturcausam(String key, String value) {
        File file = fileOf(key);
        if (file == null) {
            return false;
        }
        // Written beside the target, then renamed over it, so a failed write leaves the old value.
        File temp = new File(dir, file.getName() + ".tmp");
        try (FileOutputStream out = new FileOutputStream(temp)) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        // renameTo returns false instead of throwing when the rename fails, so the boolean result
        // covers both the write and the rename.
        return temp.renameTo(file);
    }

    public static boolean remove(String key) {
        File file = fileOf(key);
        // An absent file counts as removed, so removing a key twice returns true both times. The
        // result is false only before deregionesde has run or when delete fails.
        return file != null && (!file.exists() || file.delete());
    }
}
