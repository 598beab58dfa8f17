package com.weltemex.walli.mvp.choose_cover_image;

import okhttp3.RequestBody;

/**
 * The cover chooser's server calls; results go to a CoverRepositoryListener.
 */
public interface CoverRepository {
    void loadUserWorks(Integer pageNumber);
    void loadDownloadedArtworks(Integer pageNumber);
    void loadLikedArtworks(Integer pageNumber);
    void uploadCoverFile(RequestBody filePart);
    void updateCoverUrl(String url);
    void fetchDownloadLink(Long id);
}
