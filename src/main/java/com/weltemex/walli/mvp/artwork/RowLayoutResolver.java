/*
 * Maps each kind of list row model to the layout resource used to inflate it, through one shared
 * instance that is created lazily. Each method ignores its argument and returns a fixed layout, so
 * the overload's parameter type alone decides the layout.
 */
package com.weltemex.walli.mvp.artwork;

import com.weltemex.walli.R;
import com.weltemex.walli.models.Artwork;
import com.weltemex.walli.models.ChristmasBanner;
import com.weltemex.walli.models.GoldUsers;
import com.weltemex.walli.models.HalloweenBanner;
import com.weltemex.walli.models.LoadMoreIndicator;
import com.weltemex.walli.models.NotSatisfied;
import com.weltemex.walli.models.RateApp;
import com.weltemex.walli.models.ThanksRate;

public class RowLayoutResolver {

    private static RowLayoutResolver instance;
    private final int typeArtwork = 1;

    private final  int typeHeader = 0;
    private final  int typeGoldUsers = 3;
    private final  int typeNotSatisfied = 4;
    private final  int typeRateApp = 5;
    private final  int typeThanksRate = 6;


    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static RowLayoutResolver getInstance(){
        if (instance == null) {
            instance = new RowLayoutResolver();
        }
        return instance;
    }

    /**
     * Every artwork uses the same row layout, whatever its fields hold.
     */
    public int layoutForArtwork(Artwork item){
        return R.layout.rv_artworks_row;
    }

    public int layoutForGoldUsers(GoldUsers item){
        return R.layout.rv_gold_users_row;
    }

    public int layoutForLoadMore(LoadMoreIndicator item){
        return R.layout.rv_progress_item;
    }

    /**
     * Like the other methods, the argument may be null because it is never read.
     */
    public int layoutForNotSatisfied(NotSatisfied item){return R.layout.rv_not_satisfied;}

    public int layoutForRateApp(RateApp item){
        return R.layout.rv_rate_app_row;
    }

    public int layoutForThanksRate(ThanksRate item){
        return R.layout.rv_thans_rate_row;
    }

    public int layoutForHalloweenBanner(HalloweenBanner item){ return R.layout.rv_halloween_baner;}
    public int layoutForChristmasBanner(ChristmasBanner item){ return R.layout.rv_christmas_banner; }
}
