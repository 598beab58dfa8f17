package com.weltemex.walli.util;

import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.mobvista.msdk.out.MvWallHandler;
import com.mopub.nativeads.MoPubAdRenderer;
import com.mopub.nativeads.MoPubNativeAdPositioning;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.ViewBinder;
import com.weltemex.walli.R;
import com.weltemex.walli.prefs.AppPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * Ad configuration: the ad unit and placement ids, the rows where feed ads go, and the MoPub
 * renderers that draw native ads into the project's ad layouts (ad_artwork_top for the top slot,
 * rv_artworks_new_ad_row for rows).
 */
public class AdHelper {

    // Mobvista unit ids
    private static final String MOBVISTA_UNIT_ID_DEFAULT = "YOUR_MOBVISTA_SEARCH_UNIT_ID";
    private static final String MOBVISTA_UNIT_ID_ONE = "YOUR_MOBVISTA_RECENT_UNIT_ID";
    private static final String MOBVISTA_UNIT_ID_TWO = "YOUR_MOBVISTA_POPULAR_UNIT_ID";
    private static final String MOBVISTA_UNIT_ID_THREE = "YOUR_MOBVISTA_FEATURED_UNIT_ID";
    private static final String MOBVISTA_UNIT_ID_FOUR = "YOUR_MOBVISTA_CATEGORIES_UNIT_ID";
    private static final String MOBVISTA_WALL_UNIT_ID = "YOUR_MOBVISTA_APPWALL_UNIT_ID";

    // DU placement ids
    private static final int DU_PID_FALLBACK = 0;
    private static final int DU_PID_PRIMARY = 0;
    private static final int DU_PID_SECONDARY = 0;
    private static final int DU_PID_TERTIARY = 0;
    private static final int DU_PID_QUATERNARY = 0;

    // Facebook placement ids served through DU
    private static final String FB_PLACEMENT_PRIMARY = "YOUR_FACEBOOK_RECENT_PLACEMENT_ID";
    private static final String FB_PLACEMENT_SECONDARY = "YOUR_FACEBOOK_POPULAR_PLACEMENT_ID";
    private static final String FB_PLACEMENT_TERTIARY = "YOUR_FACEBOOK_FEATURED_PLACEMENT_ID";
    private static final String FB_PLACEMENT_QUATERNARY = "YOUR_FACEBOOK_CATEGORIES_PLACEMENT_ID";

    // MoPub feed ad unit ids, one of which is stored when the remote config fetch fails
    private static final String[] FEED_PLACEMENT_IDS = {
            "YOUR_MOPUB_FEATURED_AD_UNIT_ID", "YOUR_MOPUB_POPULAR_AD_UNIT_ID", "YOUR_MOPUB_RECENT_AD_UNIT_ID"};

    /**
     * DU SDK configuration: the native placement ids as JSON.
     */
    public static final String nativeConfig = "{\"native\":[{\"pid\":\"" + DU_PID_PRIMARY + "\"}]}";

    /**
     * Rows that hold an ad when no positions are stored, and the count of ads loaded ahead.
     */
    public static final Integer[] fallbackPositions = {2, 8, 14};

    // Rows between repeated ads after the listed positions
    private static final int DEFAULT_REPEAT = 6;

    public static String getDefaultUnitId(Context context) {
        return MOBVISTA_UNIT_ID_DEFAULT;
    }

    public static String getUnitIdVariantOne(Context context) {
        return MOBVISTA_UNIT_ID_ONE;
    }

    public static String getUnitIdVariantTwo(Context context) {
        return MOBVISTA_UNIT_ID_TWO;
    }

    public static String getUnitIdVariantThree(Context context) {
        return MOBVISTA_UNIT_ID_THREE;
    }

    public static String getUnitIdVariantFour(Context context) {
        return MOBVISTA_UNIT_ID_FOUR;
    }

    public static int getFallbackPid(Context context) {
        return DU_PID_FALLBACK;
    }

    public static int getPrimaryPid(Context context) {
        return DU_PID_PRIMARY;
    }

    public static int getSecondaryPid(Context context) {
        return DU_PID_SECONDARY;
    }

    public static int getTertiaryPid(Context context) {
        return DU_PID_TERTIARY;
    }

    public static int getQuaternaryPid(Context context) {
        return DU_PID_QUATERNARY;
    }

    public static String getPrimaryFbid(Context context) {
        return FB_PLACEMENT_PRIMARY;
    }

    public static String getSecondaryFbid(Context context) {
        return FB_PLACEMENT_SECONDARY;
    }

    public static String getTertiaryFbid(Context context) {
        return FB_PLACEMENT_TERTIARY;
    }

    public static String getQuaternaryFbid(Context context) {
        return FB_PLACEMENT_QUATERNARY;
    }

    public static String randomPlacementId() {
        return FEED_PLACEMENT_IDS[new Random().nextInt(FEED_PLACEMENT_IDS.length)];
    }

    /**
     * Ad rows for a list of itemCount items: the stored comma-separated positions (else
     * fallbackPositions), then one every "repeating" rows (else DEFAULT_REPEAT) while the row
     * still falls inside the items plus the ads before it. Example: positions 2,8,14, repeat 6
     * and 30 items give 2, 8, 14, 20, 26, 32.
     */
    public static Integer[] getAdPositions(Context context, int itemCount) {
        List<Integer> positions = new ArrayList<>();
        String stored = AppPreferences.getMobvistaAdsPositions(context);
        if (stored != null) {
            for (String position : stored.split(",")) {
                positions.add(Integer.parseInt(position.trim()));
            }
        } else {
            positions.addAll(Arrays.asList(fallbackPositions));
        }
        String repeating = AppPreferences.getMobvistaAdsRepeating(context);
        int step = repeating != null ? Integer.parseInt(repeating.trim()) : DEFAULT_REPEAT;
        int next = positions.get(positions.size() - 1) + step;
        while (step > 0 && next < itemCount + positions.size()) {
            positions.add(next);
            next += step;
        }
        return positions.toArray(new Integer[positions.size()]);
    }

    public static int getDefaultLayoutId(Context context) {
        return R.layout.rv_artworks_new_ad_row;
    }

    public static void styleAdView(View adView, String backgroundColor) {
        adView.setBackgroundColor(Color.parseColor(backgroundColor));
    }

    public static MoPubNativeAdPositioning.MoPubServerPositioning getServerPositioning() {
        return MoPubNativeAdPositioning.serverPositioning();
    }

    public static MoPubStaticNativeAdRenderer createTopRenderer() {
        return new MoPubStaticNativeAdRenderer(new ViewBinder.Builder(R.layout.ad_artwork_top).build());
    }

    /**
     * The feed-row renderers all draw into the new ad row layout.
     */
    public static MoPubStaticNativeAdRenderer createBottomRenderer() {
        return createRowRenderer();
    }

    public static MoPubStaticNativeAdRenderer createArtistRenderer() {
        return createRowRenderer();
    }

    public static MoPubAdRenderer createNewArtworkRowRenderer() {
        return createRowRenderer();
    }

    public static MoPubAdRenderer createArtworkRowRenderer() {
        return createRowRenderer();
    }

    public static MoPubAdRenderer createVideoRenderer() {
        return createRowRenderer();
    }

    public static MoPubAdRenderer createStaticRenderer(Context context) {
        return createRowRenderer();
    }

    private static MoPubStaticNativeAdRenderer createRowRenderer() {
        return new MoPubStaticNativeAdRenderer(new ViewBinder.Builder(R.layout.rv_artworks_new_ad_row).build());
    }

    /**
     * Opens Mobvista's app wall over the current screen.
     */
    public static void openMobVistaWall(FragmentActivity activity, TabLayout tabLayout, Toolbar toolbar) {
        new MvWallHandler(MvWallHandler.getWallProperties(MOBVISTA_WALL_UNIT_ID), activity).startWall();
    }
}
