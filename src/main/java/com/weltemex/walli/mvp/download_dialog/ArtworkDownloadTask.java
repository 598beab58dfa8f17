/*
 * Downloads a file from a URL into a local artwork file on a background thread and reports the
 * start, percentage progress and outcome to a DownloadCallback. onPreExecute signals the start,
 * doInBackground delegates to downloadFile, progress values pass through onProgress, and
 * onPostExecute hands the result to onDownloaded. downloadFile records failures in errorCode, and
 * onDownloaded reads that field to choose between the error and completion callbacks. The
 * outputFile field is set once the target file is recreated, so onCancelled can delete a partly
 * written file.
 */
package com.weltemex.walli.mvp.download_dialog;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import com.errors.reporting.AppLogger;
import com.weltemex.walli.callback.DownloadCallback;
import com.weltemex.walli.util.AnalyticsTracker;
import com.weltemex.walli.util.AppUtils;
import debug.log.DebugLogger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;

/**
 * Background Async Task to download file
 */

public class ArtworkDownloadTask extends AsyncTask<String, Integer, File> {
    private DownloadCallback callback;
    /**
     * Assigned only after the target file has been deleted and recreated, so onCancelled deletes
     * only a file this task wrote to.
     */
    private File outputFile;
    private Context context;
    /**
     * Stays null on success. It is 0 for too little free space or an IllegalArgumentException, and
     * 1 for any other caught exception.
     */
    private Integer errorCode;

    public ArtworkDownloadTask(DownloadCallback communication, Context context) {
        this.callback = communication;
        this.context = context;
    }

    @Override
    protected File doInBackground(String... params) {
        return downloadFile(params);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        onProgress(values);
    }

    @Override
    protected void onPostExecute(File file) {
        onDownloaded(file);
    }

    @Override
    protected void onPreExecute() {
        // Runs on the UI thread before doInBackground, so the callback sees the start before any
        // progress value.
        callback.onDownloadStarted();
        super.onPreExecute();
    }

    /**
     * Downloads the file at f_url[0] into the artwork file described by f_url[1..3].
     * Returns null when the download fails.
     */
    protected File downloadFile(String... f_url) {
        // params must hold four entries: the URL, then three values passed to
        // AppUtils.getArtworkFile. f_url[0] is read outside the try block, so an empty array
        // throws to the caller instead of setting errorCode.
        int count;
        InputStream input = null;
        FileOutputStream output = null;
        File outputFile = null;
        String url = f_url[0];
        DebugLogger.log(url);
        try {
            URL url2 = new URL(url);
            URLConnection conection = url2.openConnection();
            conection.connect();
            // this will be useful so that you can show a typical 0-100% progress bar
            int lenghtOfFile = conection.getContentLength();

            // download the file
            input = new BufferedInputStream(conection.getInputStream(), 4096);

            outputFile = AppUtils.getArtworkFile(f_url[1], f_url[2], f_url[3]);

            try{
                File outputFileDir = outputFile.getParentFile();
                if(outputFileDir != null) {
                    File storageDir = outputFile.getParentFile();
                    long availableSpace = storageDir.getFreeSpace();
                    // A 5,000,000 byte file with 3,000,000 bytes free returns null with errorCode
                    // 0. A length of -1 never fails this check, and an exception thrown here is
                    // only logged before the download continues.
                    if(availableSpace < lenghtOfFile){
                        AppLogger.log("Not enough space to download file lengthOfFile="+lenghtOfFile+"; freeSpace="+availableSpace);
                        errorCode = 0;
                        return null;
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
                AppLogger.logException(e);
            }
            // Deleting first replaces any earlier copy, so the new bytes are not appended to or
            // mixed with old content.
            outputFile.delete();
            outputFile.createNewFile();

            this.outputFile = outputFile;

            // Create output stream
            output = new FileOutputStream(outputFile);

            byte data[] = new byte[4096];

            long total = 0;

            // After cancellation the download stops: nothing more is read, written or reported.
            while ((count = input.read(data)) != -1) {
                if (!isCancelled()) {
                    total += count;
                    // publishing the progress....
                    if (lenghtOfFile > 0) {
                        // Long arithmetic, so 2048 of 8192 bytes gives (2048*100)/8192 = 25. It is
                        // skipped when the length is 0 or unknown.
                        publishProgress((int) ((total * 100) / lenghtOfFile));
                    }
                    // writing data to file
                    output.write(data, 0, count);
                } else {
                    // Returns without flushing, and the finally block still closes both streams.
                    // After cancellation AsyncTask calls onCancelled instead of onPostExecute, and
                    // onCancelled removes the partial file.
                    return null;
                }
            }
            // flushing output
            output.flush();
        } catch(IllegalArgumentException e) {
            // A storage problem is logged together with the external storage state and sent to
            // analytics as an "SD Card Issue" event.
            AppLogger.logException(e);
            errorCode = 0;
            DebugLogger.log("Error: " + e.getMessage());
            AppLogger.logException(e);
            AppLogger.log("Download, sd card issue, state " + Environment.getExternalStorageState());
            HashMap<String, String> params = new HashMap<>();
            params.put("external_state", Environment.getExternalStorageState());
            params.put("message", e.getMessage() !=null ? e.getMessage() : "null");
            AnalyticsTracker.trackEvent("SD Card Issue", params, context);
            return null;
        } catch(FileNotFoundException e){
            errorCode = 1;
            AppLogger.logException(e);
            return null;
        } catch (Exception e) {
            errorCode = 1;
            DebugLogger.log("Error: " + e.getMessage());
            AppLogger.logException(e);
            return null;
        } finally {
            // Each stream is closed in its own try, so a failure closing the output still lets the
            // input close.
            try {
                if (output != null)
                    output.close();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            try {
                if (input != null)
                    input.close();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        // errorCode is still null here, so onDownloaded reports completion with this file.
        return outputFile;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        // Removes the partial download so an incomplete image is not left in storage.
        if (outputFile != null && outputFile.exists()) {
            outputFile.delete();
        }
    }

    protected void onProgress(Integer... progress) {
        // setting progress percentage
        callback.onDownloadProgress(progress[0]);
        super.onProgressUpdate(progress);
    }

    /**
     * Passes the downloaded file, or the recorded error, to the callback.
     **/
    protected void onDownloaded(File fileName) {
        // Every null return except a cancelled run sets errorCode first, so a null file never
        // reaches onDownloadComplete through this method.
        if (errorCode != null) {
            callback.onDownloadError(errorCode);
        } else {
            callback.onDownloadComplete(fileName);
        }
        super.onPostExecute(fileName);
    }
}
