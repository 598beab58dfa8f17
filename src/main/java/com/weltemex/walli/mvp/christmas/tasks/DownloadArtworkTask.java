/*
 * Downloads one file over a URLConnection on a background thread and reports progress and the
 * result to a DownloadListener. The first five execute arguments are used: [0] is the URL, [1] to
 * [3] go to AppUtils.getChristmasArtworkFile to choose the target file, and [4] is an integer that
 * divides the reported percentage. The listener sees onStarted, then onProgress updates, then
 * either onDownloaded with the file or onError with errorCode. If the task is cancelled,
 * onCancelled deletes the partly written file instead.
 */
package com.weltemex.walli.mvp.christmas.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.weltemex.walli.util.AppUtils;

import debug.log.DebugLogger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadArtworkTask extends AsyncTask<String, Integer, File> {
    private Context context;
    private File outputFile;
    private DownloadListener listener;
    private int progressDivisor;
    /**
     * Set only inside doInBackground and read in onPostExecute. Its starting value of 1 is
     * reported only when the download returns null without any catch block having run.
     */
    private int errorCode = 1;

    public DownloadArtworkTask(Context mContext, DownloadListener mComunicator) {
        context = mContext;
        listener = mComunicator;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // onPreExecute already runs on the main thread. Posting to a Handler delays onStarted
        // until after the current message, so the call comes after execute() has returned.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                listener.onStarted();
            }
        });
    }

    @Override
    protected File doInBackground(String... params) {
        InputStream input = null;
        FileOutputStream out = null;
        try {
            URL url = new URL(params[0]);
            // A non-numeric params[4] throws NumberFormatException, which is an
            // IllegalArgumentException, so the error code becomes 0.
            progressDivisor = Integer.valueOf(params[4]);
            URLConnection conection = url.openConnection();
            conection.connect();
            // The content length is -1 when the server does not send it. In that case no progress
            // is published, but the download still runs.
            int lenghtOfFile = conection.getContentLength();
            input = new BufferedInputStream(conection.getInputStream(), 8192);
            File myDir = AppUtils.getChristmasArtworkFile(params[1], params[2], params[3]);
            outputFile = myDir;

            out = new FileOutputStream(myDir);
            byte data[] = new byte[8192];

            long total = 0;
            int count;

            while ((count = input.read(data)) != -1) {
                // Cancellation is checked once per 8192-byte chunk. Returning null here leaves the
                // finally block to close the streams, and onCancelled removes the file.
                if (!isCancelled()) {
                    total += count;

                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    if (lenghtOfFile > 0)
                        publishProgress((int) (((float) total / lenghtOfFile) * 100) / progressDivisor);
                    // writing data to file
                    out.write(data, 0, count);
                } else {
                    return null;
                }
            }

            // flushing output
            out.flush();

            // closing streams
            out.close();
            input.close();
            return myDir;
        } catch (IllegalArgumentException e) {
            // This runs on the background thread, not the main thread, so the error is reported
            // from onPostExecute. Error 0 means a bad argument; 1 means any other failure, I/O included.
            errorCode = 0;
            DebugLogger.log("Error: " + e.getMessage());
        } catch (Exception e) {
            errorCode = 1;
            DebugLogger.log("Error: " + e.getMessage());
        } finally {
            // Runs on every exit path (success, cancel or exception), so neither stream stays
            // open. On success both streams were already closed a few lines above.
            AppUtils.closeQuietly(out);
            AppUtils.closeQuietly(input);
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        if (listener != null) listener.onProgress(values[0]);
    }

    @Override
    protected void onPostExecute(File file) {
        super.onPostExecute(file);
        if (listener != null) {
            // A null file covers every failure, and the listener receives the error code recorded
            // in doInBackground.
            if (file == null) listener.onError(errorCode);
            else listener.onDownloaded(file);
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        // outputFile is assigned before the FileOutputStream is opened, so the file may not exist
        // yet; the exists() check guards that case.
        if (outputFile != null && outputFile.exists())
            outputFile.delete();
    }

    public interface DownloadListener {
        void onProgress(int progress);

        void onDownloaded(File file);

        void onError(int error);

        void onStarted();
    }
}
