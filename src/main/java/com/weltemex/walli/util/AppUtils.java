package com.weltemex.walli.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.util.TypedValue;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.weltemex.walli.app.WalliApp;
import com.weltemex.walli.listeners.SilentSignupListener;
import com.weltemex.walli.mvp.intro.AuthenticationIntroActivity;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

/**
 * Static helpers: units, store and web links, artwork files and small dialogs.
 */
public class AppUtils {

    private static final String ARTWORKS_FOLDER = "Walli";

    public static long currentTimeSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    public static float dpToPx(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Width and height of the screen in pixels.
     */
    public static Pair<Integer, Integer> getScreenSize(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return new Pair<>(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * Once the text view is laid out, text longer than maxLines is cut so that it ends with the
     * suffix on the last allowed line. Shorter text is left alone.
     */
    public static void expandTextOnLayout(final TextView textView, final int maxLines, final CharSequence suffix) {
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                Layout layout = textView.getLayout();
                if (layout == null || layout.getLineCount() <= maxLines) {
                    return;
                }
                int end = layout.getLineEnd(maxLines - 1) - suffix.length();
                CharSequence text = textView.getText();
                SpannableStringBuilder cut = new SpannableStringBuilder(text.subSequence(0, Math.max(end, 0)));
                cut.append(suffix);
                textView.setText(cut);
            }
        });
    }

    /**
     * Links stored without a scheme, such as "example.org", get "http://".
     */
    public static Uri parseUriWithScheme(String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        return Uri.parse(url);
    }

    /**
     * Opens the app's store page, or its web page when no store app is installed.
     */
    public static void rateApp(Context context) {
        String packageName = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            openUrl(context, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Opens appUri in the platform's app when its package is installed, else webUrl in a browser.
     */
    public static void openAppOrUrl(Context context, String webUrl, String packageName, String appUri) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appUri));
            intent.setPackage(packageName);
            context.startActivity(intent);
        } catch (PackageManager.NameNotFoundException | ActivityNotFoundException e) {
            openUrl(context, webUrl);
        }
    }

    public static void openPermissionSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }

    public static void openAuthIntro(Context context) {
        ActivityNavigator.openActivity(context, AuthenticationIntroActivity.class);
    }

    /**
     * The rate-us screen is offered only while the user has not given a rating ("0").
     */
    public static boolean isRatingPromptEnabled() {
        return "0".equals(WalliApp.getInstance().savedRating);
    }

    /**
     * Signs in as a guest, the same call as the silent sign-in screen.
     */
    public static void silentSignUp(Context context, final SilentSignupListener listener) {
        new SupportHelper().ensureSignedIn(context, new SupportHelper.AuthCallback() {
            @Override
            public void onSuccess() {
                listener.onSuccess();
            }

            @Override
            public void onFailure() {
                listener.onFailure();
            }
        });
    }

    /**
     * The positive button runs the listener; the negative one only closes the dialog.
     */
    public static void showTwoButtonDialog(Context context, String message, String positive, String negative,
            DialogInterface.OnClickListener positiveListener) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(positive, positiveListener)
                .setNegativeButton(negative, null)
                .show();
    }

    public static File getArtworkFile(String title, String id, String type) {
        return artworkFile(ARTWORKS_FOLDER, title, id, type);
    }

    public static File getChristmasArtworkFile(String title, String id, String type) {
        return artworkFile(ARTWORKS_FOLDER + File.separator + "Christmas", title, id, type);
    }

    public static File getHalloweenArtworkFile(String title, String id, String type) {
        return artworkFile(ARTWORKS_FOLDER + File.separator + "Halloween", title, id, type);
    }

    public static boolean artworkFileExists(String title, String id, String type) {
        return getArtworkFile(title, id, type).exists();
    }

    /**
     * Files go to Pictures/<folder>, named title_id_type.jpg; the folder is created when missing.
     */
    private static File artworkFile(String folder, String title, String id, String type) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder);
        dir.mkdirs();
        return new File(dir, title + "_" + id + "_" + type + ".jpg");
    }

    /** Closes a stream, if any, and ignores a failure to close it. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    public static Bitmap drawableToBitmap(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
