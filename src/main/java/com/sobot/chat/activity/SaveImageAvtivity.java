/*
 * Shows a full-screen pager of a show's images with a tap-to-save option. onCreate reads a
 * JQDetailsBean from the intent, splits its comma-separated filepaths into URLs and feeds them to
 * the XBanner, which loads each page with Glide. Tapping a page starts a background download of
 * that URL and, at the same time, opens a one-item menu. Choosing save checks that external
 * storage is mounted and that the write permission is granted, then writes the downloaded bitmap
 * as a JPEG and registers it with the gallery. Because the download and the menu run in parallel,
 * saving before the download ends only shows a not-yet-loaded toast.
 */
package com.sobot.chat.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.sobot.chat.R;
import com.sobot.chat.bean.JQDetailsBean;
import com.sobot.chat.utilsTool.StatusBarUtil;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class SaveImageAvtivity extends AppCompatActivity {

    /**
     * Single menu entry; its index 0 is the value the dialog handler checks.
     */
    final String[] items = { "保存图片" };
    private XBanner imageShow;
    private JQDetailsBean imageList;
    private String[] split;
    final Bitmap[] bitmap = new Bitmap[1];
    /**
     * Written by the download thread started on each tap. The save action does not read it: it uses
     * the image downloaded for its own tap.
     */
    private Bitmap bitmap1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_image_avtivity);

        try {
            StatusBarUtil.setColor(SaveImageAvtivity.this, Color.parseColor("#000000"));
            imageShow=findViewById(R.id.imageShow);
            imageList=(JQDetailsBean)this.getIntent().getSerializableExtra("list");
            List<JQDetailsBean> data = new ArrayList<>();
            data.add(imageList);
            // The list always holds exactly one bean, so the loop runs once and split ends up as
            // that bean's paths. For example, "a.jpg,b.jpg" gives two pages.
            for(JQDetailsBean i:data){
                split = i.getFilepaths().split(",");

            }
            final List<String> wordList= Arrays.asList(split);
            // The URLs are passed only as models; loadBanner below uses the position to pick the
            // URL for each page view.
            imageShow.setData(wordList, null);
            imageShow.setmAdapter(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, Object model, View view, int position) {
                    Glide.with(SaveImageAvtivity.this).load(wordList.get(position)).into((ImageView) view);
                }
            });
            imageShow.setOnItemClickListener(new XBanner.OnItemClickListener() {
                @Override
                public void onItemClick(XBanner banner, int position) {
                    // Each tap gets its own AtomicReference, so a save uses the image fetched for
                    // that tap. The reference also makes the value written on the download thread
                    // visible to the UI thread.
                    final String image = wordList.get(position);
                    final AtomicReference<Bitmap> loaded = new AtomicReference<>();
                    // 开启一个新线程，在新线程里执行联网任务
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // 转换成Bitmap
                            Bitmap result = returnBitMap(image);
                            loaded.set(result);
                            bitmap1 = result;

                        }
                    }).start();
                    AlertDialog.Builder builder=new AlertDialog.Builder(SaveImageAvtivity.this);
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if(which==0){
                                // Storage must be mounted before the permission is requested;
                                // otherwise a toast asks the user to insert an SD card.
                                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                    AndPermission.with(SaveImageAvtivity.this).runtime().permission("android.permission.WRITE_EXTERNAL_STORAGE").onGranted(new Action<List<String>>() {
                                        @Override
                                        public void onAction(List<String> data) {
                                            // 保存图片
                                            Bitmap current = loaded.get();
                                            // Null means the download is still running, or
                                            // returnBitMap failed and returned null.
                                            if (current == null) {
                                                Toast.makeText(SaveImageAvtivity.this, "图片尚未加载完成", Toast.LENGTH_SHORT).show();
                                                return;
                                            }
                                            saveImageToGallery(SaveImageAvtivity.this, current);

                                        }
                                    }).onDenied(new Action<List<String>>() {
                                        @Override
                                        public void onAction(List<String> data) {
                                            // When the user has chosen never to be asked again, a
                                            // dialog offers to open the app settings; a plain
                                            // denial only shows a toast.
                                            if (AndPermission.hasAlwaysDeniedPermission(SaveImageAvtivity.this, data)) {
                                                showNormalDialog(SaveImageAvtivity.this);


                                            } else {
                                                Toast.makeText(SaveImageAvtivity.this, "没有权限无法保存", Toast.LENGTH_LONG).show();
                                            }

                                        }
                                    }).start();

                                } else {
                                    Toast.makeText(SaveImageAvtivity.this, "SD卡不可用，请插入SD卡", Toast.LENGTH_SHORT).show();
                                }

                            }
                        }
                    });
                    builder.show();

                }
            });
            imageShow.setPageTransformer(Transformer.Default);

        }   catch (Exception e){
        }

    }

    /**
     * Writes bmp as a quality-100 JPEG, named by the current time in milliseconds, into a fixed
     * folder at the root of external storage. It then inserts the file into MediaStore and
     * broadcasts a media scan so the gallery shows it. A write failure shows a toast and returns
     * before touching the gallery, while a failed MediaStore insert is only logged and success is
     * still reported.
     */
    public static void saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "Boohee");

        if (!appDir.exists()) {
            // mkdir creates a single level, which is enough here because the parent is the storage
            // root.
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // The inner finally closes the stream even when compress or flush throws, and the
            // outer catch then reports the failure.
            try {
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // 其次把文件插入到系统图库
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(file)));
    }
    /**
     * Downloads urlString on the calling thread and decodes the bytes into a bitmap, so it has to
     * run off the main thread, as the tap handler does. It returns null on any IOException
     * (including a malformed URL) or when BitmapFactory cannot decode the data.
     */
    public static Bitmap returnBitMap(String urlString) {
        URL myFileUrl = null;
        Bitmap bitmap = null;
        try {
            Log.d("FileUtil", urlString);
            myFileUrl = new URL(urlString);
            HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
            try {
                conn.setDoInput(true);
                conn.connect();
                InputStream is = conn.getInputStream();
                try {
                    bitmap = BitmapFactory.decodeStream(is);
                } finally {
                    is.close();
                }
            } finally {
                conn.disconnect();
            }

        } catch (IOException e) {
            bitmap = null;
        }
        return bitmap;
    }

    private void showNormalDialog(Context context) {
        AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(context);
        normalDialog.setTitle("去申请权限");
        normalDialog.setMessage("保存app需要读取相册权限，不会侵犯个人隐私，是否去要去重新设置？");
        normalDialog.setPositiveButton("是",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // API 9 and later open the app-details screen through the settings action
                        // and a package URI. Older versions fall back to the settings app's
                        // details activity, with the package name passed as an extra.
                        if (Build.VERSION.SDK_INT >= 9) {
                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                        } else if (Build.VERSION.SDK_INT <= 8) {
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                            intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
                        }
                        context.startActivity(intent);

                    }
                });
        normalDialog.setNegativeButton("否",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        System.exit(0);
                    }
                });
        // 显示
        normalDialog.show();
    }

}
