/*
 * Gets a picture into an app-owned file and prepares it. The gallery picker (request 102), camera
 * capture (request 100) and system crop (request 101) are started for result, and the caller
 * handles each result in its onActivityResult. ImageCopyTask copies a picked content URI into a
 * file off the main thread through copyStream. Crop output goes to a "crop_" file in the pictures
 * directory, which replaceWithCrop renames over the source; resizeImage then rewrites a file in
 * place as a 1200x1200 JPEG. startCrop and replaceWithCrop both find the crop file from the source
 * file's name, so they must be given the same source file.
 */
package com.weltemex.walli.mvp.options;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.weltemex.walli.mvp.base.BaseActivity;
import com.weltemex.walli.util.AppUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class ImageUtils {
    /**
     * The result is true only when the URI opened and copyStream finished; a subclass overrides
     * onCopyResult to receive it on the main thread.
     */
    public static class ImageCopyTask extends AsyncTask<Void,Void,Boolean> {

        /**
         * Kept for the task's whole run; only its content resolver is used.
         */
        private BaseActivity activity;
        private Uri imageUri;
        private File dest;

        public ImageCopyTask(BaseActivity activity,Uri imageUri,File dest){
            this.activity = activity;
            this.imageUri = imageUri;
            this.dest = dest;

        }

        @Override
        protected void onPreExecute(){
        }
        @Override
        protected Boolean doInBackground(Void... params) {
            try{
                // If the URI cannot be opened this throws FileNotFoundException, which is caught
                // below, and the task reports false.
                InputStream imageStream = activity.getContentResolver().openInputStream(imageUri);
                // copyStream closes imageStream on every path, so it is not closed here.
                boolean copied = ImageUtils.copyStream(imageStream,dest);
                return copied;
            }catch(FileNotFoundException fe){
                fe.printStackTrace();
            }



            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            onCopyResult(result);

        }

        /**
         * Empty by default; onPostExecute calls it on the main thread with the copy result.
         */
        protected void onCopyResult(Boolean result){

        }

    }

    public static void launchImagePicker(Activity activity) {
        Intent intent = createPickIntent();
        activity.startActivityForResult(intent, 102);
    }

    public static Intent createPickIntent() {
        final Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        return intent;
    }

    /**
     * Returns true only when every byte was written and both explicit closes succeeded; an
     * IOException from opening dst, reading, writing or closing gives false. The finally block
     * passes both streams to AppUtils.closeQuietly so they are released on the failure path too;
     * out is still null there if dst could not be opened.
     */
    public static boolean copyStream(InputStream in, File dst){
        OutputStream out = null;
        try {
            out = new FileOutputStream(dst);
            byte[] b = new byte[4096];
            int readed;
            // With a 4096-byte buffer, read blocks until at least one byte arrives or returns -1
            // at end of stream, so the loop stops only at the end.
            while ((readed = in.read(b)) > 0) {
                out.write(b, 0, readed);
            }
            in.close();
            out.close();
            return true;
        } catch(IOException ie) {
            ie.printStackTrace();
        } finally {
            AppUtils.closeQuietly(in);
            AppUtils.closeQuietly(out);
        }

        return false;

    }

    public static void launchCamera(Activity activity,File dest){
        Intent intent = createCaptureIntent(activity,dest);
        activity.startActivityForResult(intent, 100);
    }

    /**
     * The authority is the package name plus ".provider"; FileProvider.getUriForFile throws
     * IllegalArgumentException unless a provider with that authority is declared and dest lies in
     * one of its configured paths.
     */
    public static  Intent createCaptureIntent(Context context,File dest){
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri photoURI = FileProvider.getUriForFile(context,
                context.getApplicationContext().getPackageName() + ".provider", dest);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        // setFlags replaces all flags with read only; write access, which the camera app needs to
        // store the photo, is granted per package in the loop below.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        List<ResolveInfo> resInfoList =
                context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            context.grantUriPermission(packageName, photoURI,Intent.FLAG_GRANT_WRITE_URI_PERMISSION|Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        return intent;
    }

    /**
     * Returns false without starting anything when no activity handles the crop action, so the
     * caller can go on with the uncropped file.
     */
    public static boolean startCrop(Activity activity, File tobeCropped) {
        File tmpCrop = getCropFile(activity,tobeCropped);

        Intent intent = createCropIntent(activity, tobeCropped, tmpCrop);
        if (isIntentResolvable(activity, intent)) {
            activity.startActivityForResult(intent, 101);
            return true;

        }else{
            return false;
        }
    }

  public static boolean isIntentResolvable(Context activity, Intent intent) {
    PackageManager mgr = activity.getPackageManager();
    List<ResolveInfo> list =
        mgr.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
    return(list.size()>0);
  }

    /**
     * For example, an original named avatar.jpg gives crop_avatar.jpg in the pictures directory,
     * even when the original lives elsewhere.
     */
    public static File getCropFile(Activity activity,File original){
        String cropName = "crop_" + original.getName();
        File cropFile = new File(getPicturesDirectory(activity),cropName);
        return cropFile;
    }
    
    public static File getPicturesDirectory(Context context){
        File mediaDir = null;
        // getExternalFilesDir can return null when external storage is unavailable; the null check
        // below then falls back to a Pictures folder under internal storage.
        if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            mediaDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        }
        if(mediaDir == null){
            mediaDir = new File(context.getFilesDir().getPath() + File.separator + Environment.DIRECTORY_PICTURES);
        }
        if(!mediaDir.exists()){
            // The mkdirs result is not checked, so the returned directory may still be missing.
            mediaDir.mkdirs();
        }

        return mediaDir;
    }


    public static Intent createCropIntent(Context context, File source, File croped){
        Intent intent = new Intent("com.android.camera.action.CROP");

        Uri photoURI = FileProvider.getUriForFile(context,
                context.getApplicationContext().getPackageName() + ".provider", source);
        // Adds a "t" query parameter holding the current time in milliseconds, so each call yields
        // a different data URI for the same file.
        intent.setDataAndType(photoURI.buildUpon().appendQueryParameter("t",""+System.currentTimeMillis()).build(), "image/*");

        intent.putExtra("crop", "true");
        intent.putExtra("scale",true);
        intent.putExtra("scaleUpIfNeeded",true);
        // Equal aspect values ask the crop app for a square selection.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        // The output is passed as a plain file URI, not through the FileProvider.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(croped));
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        return intent;
    }

    public static boolean replaceWithCrop(Activity activity,File source){
        File croped = getCropFile(activity,source);
        boolean bChanged = false;
        // A missing or zero-length crop file leaves the source untouched; after a successful
        // rename the crop file is gone, so a second call returns false.
        if(croped.exists() && croped.length() > 0){
            bChanged = croped.renameTo(source);
        }
        return bChanged;
    }

    /**
     * Scales to exactly 1200x1200 whatever the shape: a 1600x900 image is stretched, while a
     * square crop keeps its proportions.
     */
    public static boolean resizeImage(File imageFile){
        return resizeAndSave(imageFile.getAbsolutePath(),imageFile.getAbsolutePath(),1200,1200);
    }

    public static boolean resizeAndSave(String source,String dest,int width,int height){
        // decodeFile yields null for a missing or undecodable file, which makes the method return
        // false.
        Bitmap original = BitmapFactory.decodeFile(source);
        if(original!=null) {
            Bitmap resized = Bitmap.createScaledBitmap(original, width, height, true);
            original.recycle();

            FileOutputStream out = null;
            try {
                // source and dest may be the same path, as in resizeImage; the whole image is
                // decoded into memory before this stream truncates the file.
                out = new FileOutputStream(dest);
                BufferedOutputStream bos = new BufferedOutputStream(out);
                // Always written as JPEG at quality 95, whatever the source format or the
                // extension of dest.
                resized.compress(Bitmap.CompressFormat.JPEG, 95, bos);
                bos.flush();
                bos.close();
                out.close();
                resized.recycle();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            } finally {
                AppUtils.closeQuietly(out);
                resized.recycle();
            }
        }
        return false;

    }

    /**
     * Only builds the path; no file is created.
     */
    public static File getFileInDirectory(Activity activity,String fileName){
        File dest = new File(getPicturesDirectory(activity),fileName);
        return dest;
    }


    

}
