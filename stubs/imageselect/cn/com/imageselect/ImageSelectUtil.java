// Stand-in for the image-select library, written for this project: the app's image folder, cache size and
// clearing, and a plain full-screen image viewer. The constructor only keeps the Context (SettingActivity builds
// this before onCreate).
package cn.com.imageselect;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class ImageSelectUtil {
    private final Context context;

    public ImageSelectUtil(Context context) {
        this.context = context;
    }

    // The folder for picked and cropped images, made when missing.
    public String getPath() {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, "images");
        dir.mkdirs();
        return dir.getPath();
    }

    public long getFolderSize(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    // Under 1 MB in KB, then MB, then GB, with two decimals: "0.00KB", "12.34KB", "1.20MB", "1.00GB".
    public String getFormatSize(long size) {
        double kb = size / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.US, "%.2fKB", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", mb / 1024);
    }

    public void deleteCacheDirFile() {
        deleteFolderFile(context.getCacheDir().getPath(), false);
        File external = context.getExternalCacheDir();
        if (external != null) {
            deleteFolderFile(external.getPath(), false);
        }
    }

    public void deleteFolderFile(String path, boolean deleteThisPath) {
        File file = new File(path);
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFolderFile(child.getPath(), true);
            }
        }
        if (deleteThisPath) {
            file.delete();
        }
    }

    // Shows urls.get(position) full screen; a tap closes it.
    public void lookImage(int position, ArrayList<String> urls) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(image);
        Picasso.with(context).load(urls.get(position)).into(image);
        dialog.show();
    }
}
