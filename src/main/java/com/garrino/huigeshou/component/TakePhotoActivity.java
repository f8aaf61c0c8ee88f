/*
 * Lets the user take a photo with the system camera or pick an image from a document picker, and
 * returns it as a JPEG file URI. onCreate fixes one target file, a millisecond count plus .jpg
 * inside a package-named directory on external storage, and builds file_uri from it. camera() asks
 * the camera app to write to that file, while the album branch of onActivityResult decodes the
 * picked image and saves it to the same file. Both paths end by setting RESULT_CODE with file_uri
 * under PHOTO_TAG and finishing, so callers must check for 1000 rather than RESULT_OK.
 */
package com.garrino.huigeshou.component;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.garrino.huigeshou.R;
import com.garrino.huigeshou.util.OpenSettingsActivityUtil;
import com.garrino.sdk.component.interfaces.NoDoubleClickListener;
import com.garrino.sdk.component.ui.dailog.AlertDialog;
import com.garrino.utils.ConvertUtil;
import com.garrino.utils.PermissionUtil;
import com.garrino.utils.ViewUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片类型：jpg
 *
 */
public class TakePhotoActivity extends Activity {

    public static final String PHOTO_TAG = "imageUri";
    /**
     * Result code used on success; failures and cancellations finish without setting one.
     */
    public static final int RESULT_CODE = 1000;

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult.
     */
    public static final int CODE_TAKE_PHOTO = 2;

    public static final int CODE_CHOOSE_ALBUM = 3;

    private String file_uri = "";

    private String path;// 拍照文件保存目录
    private String fileName;
    private ImageView iv_gap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_photo);

        // Directory under the SD card path named after the package, with a trailing slash so
        // fileName can be appended directly.
        path = ViewUtil.getSdCardPath() + "/" + this.getApplicationInfo().packageName + "/";

        File destDir = new File(path);
        if (!destDir.exists()) {
            destDir.mkdirs();
        }

        // Fixed once per activity instance, so each launch writes a fresh file and a retake in the
        // same instance overwrites it.
        fileName = System.currentTimeMillis() + ".jpg";
        file_uri = "file://" + path + fileName;

        iv_gap = (ImageView) findViewById(R.id.iv_gap);
        iv_gap.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                close();
            }
        });
    }

    /**
     * Runs on a worker thread because it polls and decodes; the toast, setResult and finish are
     * posted back with runOnUiThread.
     */
    private void saveFile() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean result = false;
                // Checks up to six times, sleeping 500 ms after each miss, so it waits about 3 s
                // in the worst case before giving up.
                for (int i = 0; i < 6; i++) {
                    if (new File(path).exists() && new File(path + fileName).exists()) {
                        result = true;
                        break;
                    } else {   // 保存的文件是新文件，照片有可能还没生成，说明相机没有保存好，所以过一段时间再操作
                        try {
                            Thread.sleep(500);
                        } catch (Exception e) {
                        }
                    }
                }
                if (!result) {   // 失败，关闭页面
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(TakePhotoActivity.this, "图片保存失败", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    });
                } else {

                    // Reads the EXIF rotation, loads a compressed copy, rotates it when the angle
                    // is positive and overwrites the original file, so the caller receives the
                    // result at the same URI.
                    int degree = ConvertUtil.getBitmapDegree(path + fileName);
                    Bitmap bitmap = ConvertUtil.getCompressedBmp(path + fileName);
                    if (degree > 0) {
                        bitmap = ConvertUtil.rotateBitmapByDegree(bitmap, degree);
                    }
                    ConvertUtil.saveBitmap(path + fileName, bitmap);
                    if (bitmap != null) {
                        // Recycled after saving because the bitmap is not needed again.
                        bitmap.recycle();
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            Intent intent = new Intent();
                            intent.putExtra(PHOTO_TAG, file_uri);
                            setResult(RESULT_CODE, intent);
                            finish();
                        }
                    });

                }
            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result code, for example when the user backs out of the camera, finishes
        // without setting a result.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CODE_TAKE_PHOTO:// 相机
                    // saveFile sets the result and finishes once the photo is written.
                    saveFile();

                    // Return rather than break: saveFile finishes asynchronously, so the shared
                    // result code below must not run now.
                    return;
                case CODE_CHOOSE_ALBUM:// 相册
                    if (checkSD()) {
                        // The local path shadows the field, hence this.path when writing the copy.
                        String path = ConvertUtil.getPath(this, data.getData());
                        if (new File(path).exists()) {
                            try {
                                Thread.sleep(500);
                            } catch (Exception e) {
                            }

                            // The picked image is recompressed into the activity's own target
                            // file, so the caller always reads from file_uri.
                            Bitmap bmp = ConvertUtil.getCompressedBmp(path);
                            ConvertUtil.saveBitmap(this.path + fileName, bmp);
                            if (bmp != null) {
                                bmp.recycle();
                            }

                        }
                    } else {

                        // Returns without finishing when storage is unmounted; checkSD has already
                        // shown a toast.
                        return;
                    }

                // There is no break before this label: the album case falls through here and then
                // on to the shared result code below.
                default:
                    break;
            }

            Intent intent = new Intent();
            intent.putExtra(PHOTO_TAG, file_uri);
            setResult(RESULT_CODE, intent);
            finish();
        } else {
            finish();
        }
    }

    /**
     * 相机
     */
    public void camera(View v) {

        // When the permission check fails, a dialog offers the app settings page, and cancel just
        // dismisses it.
        if (PermissionUtil.isCamareAviable(TakePhotoActivity.this)) {
            if (checkSD()) {

                try {
                    // 创建系统相机的Intent对象
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    // The camera writes the full-size photo straight to file_uri, which saveFile
                    // then polls for.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse(file_uri));
                    // Guards against devices with no camera app; the catch below handles
                    // ActivityNotFoundException from starting it by offering the settings page.
                    if (intent.resolveActivity(TakePhotoActivity.this.getPackageManager()) == null) {
                        Toast.makeText(this, "无法打开系统相机", Toast.LENGTH_SHORT).show();
                    } else {
                        startActivityForResult(intent, CODE_TAKE_PHOTO);
                    }
                } catch (ActivityNotFoundException e) {
                    new AlertDialog(TakePhotoActivity.this).builder().setCancelable(false).setMsg("请设置相机权限").setPositiveBold()
                            .setPositiveButton("去设置", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    OpenSettingsActivityUtil.openSettingsActivity(TakePhotoActivity.this);
                                }
                            }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
                }
            }
        } else {
            new AlertDialog(TakePhotoActivity.this).builder().setCancelable(false).setMsg("请设置相机权限").setPositiveBold()
                    .setPositiveButton("设置", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OpenSettingsActivityUtil.openSettingsActivity(TakePhotoActivity.this);
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch-down not consumed by a child view closes the screen without a result.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            finish();
        }
        return super.onTouchEvent(event);
    }

    /**
     * 判断sdcard是否被挂载
     */
    private boolean checkSD() {

        // Shows its own toast on failure, so callers only need to return.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            Toast.makeText(this, "SD卡不存在！", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * 选择照片
     */
    public void selectPhoto(View v) {

        try {
            // 创建系统相册的Intent对象
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            if (intent.resolveActivity(TakePhotoActivity.this.getPackageManager()) == null) {
                Toast.makeText(this, "无法打开系统相册", Toast.LENGTH_SHORT).show();
            } else {
                // Uses ACTION_GET_CONTENT below API 19 (KITKAT) and ACTION_OPEN_DOCUMENT from 19
                // on; both hand back a URI through data.getData().
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                } else {
                    intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                }
                startActivityForResult(intent, CODE_CHOOSE_ALBUM);

            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "无法打开系统相册", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 取消
     */
    public void cancel(View v) {
        close();
    }

    private void close() {
        finish();
        // Called after finish so the exit uses the bottom slide animations.
        overridePendingTransition(R.animator.bottom_in, R.animator.bottom_out);
    }

    /**
     * 生成压缩的数据流
     */
    public Bitmap compressInputStream(ContentResolver cr, Uri uri) throws IOException {
        // The stream is opened twice because the bounds-only decode consumes it.
        InputStream temp = cr.openInputStream(uri);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(temp, null, options);
        temp.close();

        // Finds the smallest shift i at which both halved dimensions fit the screen. For 4000x3000
        // on a 1080x1920 screen, i=1 gives 2000 wide, still too wide, and i=2 gives 1000x750,
        // which fits, so inSampleSize is 4.
        int i = 0;
        while ((options.outWidth >> i > ViewUtil.getScreenWidth(this))
                || (options.outHeight >> i > ViewUtil.getScreenHeight(this))) {
            i++;
        }

        temp = cr.openInputStream(uri);
        options.inSampleSize = (int) Math.pow(2.0D, i);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeStream(temp, null, options);
        temp.close();
        return bitmap;
    }

    /**
     * 创建文件
     */
    public void makeRootDirectory(String filPath, String fileName, Bitmap bitmap) {
        File file = null;
        try {
            // filPath is taken relative to the external storage root, and missing directories are
            // created first.
            file = new File(Environment.getExternalStorageDirectory().getPath() + "/" + filPath + "/");
            if (!file.exists()) {
                file.mkdirs();
            }

            file = new File(file, fileName);
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            // 如果图片的尺寸大小超出了屏幕宽度，则将其进行等比缩放
            if (w > ViewUtil.getScreenWidth(this)) {
                h = ViewUtil.getScreenWidth(this) * h / w;
                w = ViewUtil.getScreenWidth(this);
                bitmap = Bitmap.createScaledBitmap(bitmap, w, h, false);
            }
            // Written as JPEG at quality 80; IO errors are only printed, so callers get no failure
            // signal.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
