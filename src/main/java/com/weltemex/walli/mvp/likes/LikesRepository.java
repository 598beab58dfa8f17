package com.weltemex.walli.mvp.likes;

/**
 * Fetches one page of the users who liked an artwork.
 */
public interface LikesRepository {

    void fetchLikes(Long wallpaperId, Integer page);
}
