/* Stand-in for the TakePhoto library (com.jph.takephoto): picks images with the system picker or the camera. */
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class TakePhoto {
    static final int REQUEST_PICK = 2001;
    static final int REQUEST_CAPTURE = 2002;

    public interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }

    private final Activity activity;
    private final TakeResultListener listener;
    private int limit;
    private Uri captureUri;

    public TakePhoto(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /** The system picker, taking up to limit images. */
    public void onPickMultiple(int limit) {
        this.limit = limit;
        // Uses the system picker, which has no way to cap the count, so picks past limit are
        // dropped when the result comes back; the library opens its own album screen for choosing
        // several images.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, limit > 1);
        activity.startActivityForResult(intent, REQUEST_PICK);
    }

    /** The camera, writing its picture to outPutUri. */
    public void onPickFromCapture(Uri outPutUri) {
        captureUri = outPutUri;
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, outPutUri), REQUEST_CAPTURE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK && requestCode != REQUEST_CAPTURE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        ArrayList<TImage> images = new ArrayList<>();
        if (requestCode == REQUEST_CAPTURE) {
            if (captureUri != null && new File(captureUri.getPath()).exists()) {
                images.add(new TImage(captureUri.getPath()));
            }
        } else if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount() && images.size() < limit; i++) {
                    addPicked(images, clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                addPicked(images, data.getData());
            }
        }
        TResult result = new TResult(images);
        if (images.isEmpty()) {
            listener.takeFail(result, "没有获取到图片");
        } else {
            listener.takeSuccess(result);
        }
    }

    /** A file Uri is taken as it is; a content Uri is copied into the cache folder first. */
    private void addPicked(ArrayList<TImage> images, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            images.add(new TImage(uri.getPath()));
            return;
        }
        File file = new File(activity.getCacheDir(), "pick_" + System.nanoTime() + ".jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            images.add(new TImage(file.getPath()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
