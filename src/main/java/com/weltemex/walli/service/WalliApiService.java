/*
 * Declares each endpoint as a Retrofit Call. Form-encoded POSTs send their @Field values as the
 * body, @Query values go into the URL, and each @Path value fills the {id} segment. Nothing is
 * sent until a caller executes or enqueues the returned Call. Retrofit then turns the answer into
 * the declared type with the client's Gson converter, or hands back a raw ResponseBody where the
 * answer is not modelled. Most methods also pass a locale string, as a field or as a query.
 */
package com.weltemex.walli.service;

import com.weltemex.walli.models.ArtistInfo;
import com.weltemex.walli.models.ArtistShowNotificationStatus;
import com.weltemex.walli.models.ArtistSubscriptionItem;
import com.weltemex.walli.models.Artwork;
import com.weltemex.walli.models.ArtworkDownloadURL;
import com.weltemex.walli.models.ArtworkLikedStatus;
import com.weltemex.walli.models.Category;
import com.weltemex.walli.models.Likes;
import com.weltemex.walli.models.Profile;
import com.weltemex.walli.models.RecoverCode;
import com.weltemex.walli.models.Token;
import com.weltemex.walli.mvp.base.FeedItem;
import com.weltemex.walli.service.response.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The Walli REST API, relative to WalliApiClient's base URL. Calls that act for a user rely on the
 * Token header that WalliApiClient adds.
 */
public interface WalliApiService {

    // Account

    @FormUrlEncoded
    @POST("api/login")
    Call<Token> login(@Field("email") String email, @Field("password") String password,
            @Field("merge") boolean merge, @Field("merge_token") String mergeToken,
            @Field("locale") String locale);

    /**
     * Social sign-in sends only the provider's user id and the locale. As with the e-mail login, a
     * successful answer is parsed as a Token.
     */
    @FormUrlEncoded
    @POST("api/login/facebook")
    Call<Token> facebookLogin(@Field("facebook_id") String facebookId, @Field("locale") String locale);

    /**
     * Same shape as facebookLogin, with the id sent in google_id.
     */
    @FormUrlEncoded
    @POST("api/login/google")
    Call<Token> googlePlusLogin(@Field("google_id") String googleId, @Field("locale") String locale);

    /**
     * Retrofit leaves a null String argument out of the form instead of sending it empty. The
     * boolean is sent as its text, "true" or "false".
     */
    @FormUrlEncoded
    @POST("api/signup")
    Call<Token> signup(@Field("email") String email, @Field("nickname") String nickname,
            @Field("password") String password, @Field("first_name") String firstName,
            @Field("last_name") String lastName, @Field("email_as_social_id") boolean emailAsSocialId,
            @Field("social_id") String socialId, @Field("locale") String locale);

    /**
     * Same fields as googlePlusSignup, except that the provider id goes in facebook_id.
     */
    @FormUrlEncoded
    @POST("api/signup/facebook")
    Call<Token> facebookSignup(@Field("email") String email, @Field("facebook_id") String facebookId,
            @Field("first_name") String firstName, @Field("last_name") String lastName,
            @Field("nickname") String nickname, @Field("picture_url") String pictureUrl,
            @Field("locale") String locale);

    /**
     * The server sees the field name google_id, not the Java parameter name googlePlusId.
     */
    @FormUrlEncoded
    @POST("api/signup/google")
    Call<Token> googlePlusSignup(@Field("email") String email, @Field("google_id") String googlePlusId,
            @Field("first_name") String firstName, @Field("last_name") String lastName,
            @Field("nickname") String nickname, @Field("picture_url") String pictureUrl,
            @Field("locale") String locale);

    /**
     * Answers 200 with code 30017 when the e-mail is taken and 30026 when it is not.
     */
    @GET("api/email/check")
    Call<ApiResponse> checkIfEmailExists(@Query("email") String email, @Query("locale") String locale);

    /**
     * The answer is not modelled. Callers get the raw ResponseBody, which must be closed once it
     * is read.
     */
    @FormUrlEncoded
    @POST("api/password/code")
    Call<ResponseBody> resetPasswordRequestCode(@Field("email") String email, @Field("locale") String locale);

    /**
     * The code travels in the form body, and the answer is parsed into RecoverCode.
     */
    @FormUrlEncoded
    @POST("api/password/code/verify")
    Call<RecoverCode> resetPasswordCode(@Field("code") String code, @Field("locale") String locale);

    /**
     * The new password and its check are both sent exactly as given, so any comparison between
     * them is not done here. A successful answer is parsed as a Token.
     */
    @FormUrlEncoded
    @POST("api/password/reset")
    Call<Token> resetPassword(@Field("recover_password_hash") String recoverPasswordHash,
            @Field("new_password") String newPass, @Field("new_password_check") String newPassCheck,
            @Field("locale") String locale);

    /**
     * Sends the old, new and confirm passwords as given, and parses the answer as the updated
     * Profile.
     */
    @FormUrlEncoded
    @POST("api/user/password")
    Call<Profile> updateUserPassword(@Field("old_password") String oldPassword,
            @Field("new_password") String newPassword, @Field("confirm_password") String confirmPassword,
            @Field("locale") String locale);

    // Profile

    @GET("api/user/profile")
    Call<Profile> getUserProfile(@Query("locale") String locale);

    /**
     * The avatar image is the request body.
     */
    @POST("api/user/profile/image")
    Call<Profile> updateUserProfile(@Body RequestBody image, @Query("first_name") String firstName,
            @Query("last_name") String lastName, @Query("nickname") String nickname,
            @Query("locale") String locale);

    /**
     * Edits text fields only; images go through the body-based image and cover calls. Note the
     * renamings: userName is sent as nickname and bio as about_me.
     */
    @FormUrlEncoded
    @POST("api/user/profile")
    Call<Profile> updateUserProfileEdit(@Field("first_name") String firstName,
            @Field("last_name") String lastName, @Field("nickname") String userName,
            @Field("display_name") String displayName, @Field("website") String website,
            @Field("facebook_link") String facebook, @Field("instagram_link") String instagram,
            @Field("twitter_link") String twitter, @Field("about_me") String bio,
            @Field("locale") String locale);

    /**
     * The cover image is the request body.
     */
    @POST("api/user/cover/file")
    Call<Profile> updateUserProfileCoverFile(@Body RequestBody file, @Query("locale") String locale);

    /**
     * Sets the cover from a URL, where updateUserProfileCoverFile uploads the image as the body.
     */
    @FormUrlEncoded
    @POST("api/user/cover")
    Call<Profile> updateUserProfileCoverUrl(@Field("url") String url, @Field("locale") String locale);

    /**
     * page is an Integer, so it may be null. Retrofit then leaves the page query out of the URL.
     */
    @GET("api/user/artworks")
    Call<List<Artwork>> getUserWorksArtworks(@Query("page") Integer page, @Query("locale") String locale);

    /**
     * full is a primitive int and is always sent, unlike the nullable page.
     */
    @GET("api/user/downloads")
    Call<List<Artwork>> getUserDownloadedArtworks(@Query("page") Integer page, @Query("full") int full,
            @Query("locale") String locale);

    /**
     * Takes the same parameters as the downloads list.
     */
    @GET("api/user/likes")
    Call<List<Artwork>> getUserLikeArtworks(@Query("page") Integer page, @Query("full") int full,
            @Query("locale") String locale);

    /**
     * Newest first; page 0 gives the first page too.
     */
    @GET("api/user/notifications")
    Call<List<FeedItem>> getUserNotifications(@Query("page") int page);

    // Artworks and categories

    /**
     * tab is "recent", "popular", "featured" or "search". The answer carries the cache headers
     * that CacheManager reads.
     */
    @GET("api/artworks")
    Call<List<Artwork>> getArtworks(@Query("title") String title, @Query("description") String description,
            @Query("artist_name") String artistName, @Query("tab") String tab,
            @Query("page") Integer page, @Query("locale") String locale);

    /**
     * The {id} segment must not be null, because Retrofit rejects a null path value. page may be
     * null and is then dropped. The answer is declared as an ArrayList.
     */
    @GET("api/categories/{id}/artworks")
    Call<ArrayList<Artwork>> getArtworksByCategory(@Path("id") Integer categoryId, @Query("tab") String tab,
            @Query("page") Integer page);

    /**
     * ids is a JSON array of {"id": artworkId}.
     */
    @FormUrlEncoded
    @POST("api/artworks/liked")
    Call<ArrayList<ArtworkLikedStatus>> getArtworksLikeStatus(@Field("ids") String ids);

    /**
     * The id is a String here, while the like and download calls take a Long. The answer is a list
     * even though only one id is asked for.
     */
    @GET("api/artworks/{id}")
    Call<List<Artwork>> getArtwork(@Path("id") String id);

    /**
     * Shares its path with unLikeImage. Here the locale is a form field in the POST body.
     */
    @FormUrlEncoded
    @POST("api/artworks/{id}/like")
    Call<ResponseBody> likeImage(@Path("id") Long artworkId, @Field("locale") String locale);

    /**
     * This DELETE has no form body, so the locale travels as a query instead.
     */
    @DELETE("api/artworks/{id}/like")
    Call<ResponseBody> unLikeImage(@Path("id") Long artworkId, @Query("locale") String locale);

    /**
     * Paged list of the artwork's likes; a null page is left out of the URL.
     */
    @GET("api/artworks/{id}/likes")
    Call<ArrayList<Likes>> getLikesList(@Path("id") Long wallpaperId, @Query("page") Integer page,
            @Query("locale") String locale);

    /**
     * variant is "original", "preview" or "full_screen"; type ("rectangle" or "square") stays a
     * query parameter, because the client reads it back from the request URL.
     */
    @GET("api/artworks/{id}/link")
    Call<ArtworkDownloadURL> getImageDownloadLink(@Path("id") Long imageId, @Query("variant") String variant,
            @Query("type") String type, @Query("locale") String locale);

    /**
     * Posts only the locale; the artwork id is in the path, and the answer stays a raw body.
     */
    @FormUrlEncoded
    @POST("api/artworks/{id}/download")
    Call<ResponseBody> addToDownload(@Path("id") Long imageId, @Field("locale") String locale);

    /**
     * order is sent as given; page is a primitive int, so it is always present.
     */
    @GET("api/categories")
    Call<ArrayList<Category>> getCatrgories(@Query("order") String order, @Query("page") int page,
            @Query("locale") String locale);

    /**
     * Only the cache headers of the answer are used.
     */
    @GET("api/sync")
    Call<ResponseBody> syncServerState();

    /**
     * viewed is a JSON array of viewed items.
     */
    @FormUrlEncoded
    @POST("api/viewed")
    Call<ResponseBody> uploadViewedItems(@Field("viewed") String viewed);

    // Artists

    @GET("api/artists/{id}")
    Call<ArtistInfo> getArtistInfo(@Path("id") Long artistId, @Query("locale") String locale);

    /**
     * Pages through one artist's artworks with the same nullable page as the user lists.
     */
    @GET("api/artists/{id}/artworks")
    Call<List<Artwork>> getPreviewArtistWork(@Path("id") Long artistId, @Query("page") Integer page,
            @Query("locale") String locale);

    /**
     * page is a primitive int, and unlike the artist detail calls no locale is sent.
     */
    @GET("api/user/subscriptions")
    Call<List<ArtistSubscriptionItem>> getArtistSubscriptions(@Query("page") int page);

    /**
     * No body or query parameter is declared, so the String artist id in the path is the whole
     * input. getArtistInfo takes the id as a Long instead.
     */
    @POST("api/artists/{id}/subscription")
    Call<ResponseBody> subscribeToArtist(@Path("id") String artistId);

    /**
     * A DELETE on the same path as subscribeToArtist.
     */
    @DELETE("api/artists/{id}/subscription")
    Call<ResponseBody> removeArtistSubscription(@Path("id") String artistId);

    /**
     * status is 1 (on) or 0 (off).
     */
    @FormUrlEncoded
    @POST("api/artists/{id}/subscription/notifications")
    Call<ArtistShowNotificationStatus> setArtistShowNotifications(@Path("id") String artistId,
            @Field("status") int status);

    @FormUrlEncoded
    @POST("api/artists/{id}/messages")
    Call<ResponseBody> contactArtist(@Field("name") String name, @Field("email") String email,
            @Field("message") String message, @Path("id") Long artistId,
            @Field("manufacturer") String manufacturer, @Field("model") String model,
            @Field("resolution") String resolution, @Field("density") String density,
            @Field("language") String language, @Field("os") String os,
            @Field("os_version") String osVersion, @Field("app_version") String appVersionName,
            @Field("locale") String locale);

    // Feedback and gold club

    @FormUrlEncoded
    @POST("api/feedback")
    Call<ResponseBody> sentFeedback(@Field("name") String name, @Field("email") String email,
            @Field("message") String message, @Field("manufacturer") String manufacturer,
            @Field("model") String model, @Field("resolution") String resolution,
            @Field("density") String density, @Field("language") String language,
            @Field("os") String os, @Field("os_version") String osVersion,
            @Field("app_version") String appVersionName, @Field("locale") String locale);

    /**
     * Sends the same device fields as sentFeedback, but no message.
     */
    @FormUrlEncoded
    @POST("api/gold-users")
    Call<ResponseBody> addGoldUser(@Field("name") String name, @Field("email") String email,
            @Field("manufacturer") String manufacturer, @Field("model") String model,
            @Field("resolution") String resolution, @Field("density") String density,
            @Field("language") String language, @Field("os") String os,
            @Field("os_version") String osVersion, @Field("app_version") String appVersion,
            @Field("locale") String locale);
}
