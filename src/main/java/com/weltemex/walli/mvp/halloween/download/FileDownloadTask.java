/*
 * Downloads one file from a URL on a background thread, writes it to a local artwork file, and
 * reports start, progress, errors and completion to a DownloadListener. The AsyncTask lifecycle
 * drives it: onPreExecute posts the start callback, doInBackground streams the bytes through
 * downloadFile, onProgressUpdate and onPostExecute forward to the listener on the main thread, and
 * onCancelled removes the partly written file. outputFile is set during the download and read
 * again on cancel.
 */
package com.weltemex.walli.mvp.halloween.download;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.weltemex.walli.util.AppUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import debug.log.DebugLogger;

public class FileDownloadTask extends AsyncTask<String, Integer, File> {

    private int divisor;
    private Context context;
    private DownloadListener listener;

    private File outputFile;

    public FileDownloadTask(Context context, DownloadListener listener) {
        super();
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The Handler belongs to the calling thread, so onDownloadStart runs after onPreExecute
        // returns rather than inside it.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                listener.onDownloadStart();
            }
        });
    }

    /**
     * Expects params as the URL, three arguments for AppUtils.getHalloweenArtworkFile, and a
     * numeric divisor; returns the written file, or null after posting an error code.
     */
    protected File downloadFile(String... params) {
        InputStream input = null;
        FileOutputStream output = null;
        try {
            URL url = new URL(params[0]);
            divisor = Integer.valueOf(params[4]);
            URLConnection conection = url.openConnection();
            conection.connect();
            int lenghtOfFile = conection.getContentLength();

            // input stream to read file - with 8k buffer
            input = new BufferedInputStream(conection.getInputStream(), 8192);

            outputFile = AppUtils.getHalloweenArtworkFile(params[1], params[2], params[3]);

            // Output stream to write file
            output = new FileOutputStream(outputFile);
            byte data[] = new byte[8192];

            long total = 0;
            int count;
            // After cancellation the loop still drains the stream to its end but neither writes
            // nor publishes further bytes.
            while ((count = input.read(data)) != -1) {
                if (!isCancelled()) {
                    total += count;
                    // Percent of the content length, truncated, then integer-divided by divisor:
                    // 512 of 1024 bytes with divisor 2 gives 50 / 2 = 25.
                    Integer value = (int) ((float) total / lenghtOfFile * 100.0F) / divisor;
                    publishProgress(value);
                    output.write(data, 0, count);
                }
            }

            output.flush();
            output.close();
            input.close();

            return outputFile;

        } catch (IllegalArgumentException e) {
            postError(0);
            DebugLogger.log("Error: " + e.getMessage());
        } catch (Exception e) {
            postError(1);
            DebugLogger.log("Error: " + e.getMessage());
        } finally {
            // Also runs after the explicit closes, so the streams are released when an exception
            // skips them.
            AppUtils.closeQuietly(output);
            AppUtils.closeQuietly(input);
        }

        return null;
    }

    private void postError(final int errorCode) {
        // Bound to the main looper because this is called from the background thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(errorCode);
            }
        });
    }

    protected void reportProgress(Integer... progress) {
        super.onProgressUpdate(progress);
        if (listener != null) {
            listener.onProgress(progress[0]);
        }
    }

    protected void deliverResult(File file) {
        super.onPostExecute(file);
        if (listener != null) {
            listener.onComplete(file);
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        // Deletes the partial file; onPostExecute is not called for a cancelled task, so the
        // listener gets no completion.
        if (outputFile != null && outputFile.exists()) {
            outputFile.delete();
        }
    }

    @Override
    protected File doInBackground(String ... values) {
        return downloadFile(values);
    }

    @Override
    protected void onProgressUpdate(Integer ... progress) {
        reportProgress(progress);
    }

    @Override
    protected void onPostExecute(File result) {
        deliverResult(result);
    }

    public interface DownloadListener {
        void onProgress(int progress);

        void onError(int errorCode);

        void onComplete(File file);

        void onDownloadStart();
    }
}
