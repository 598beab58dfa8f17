package com.weltemex.walli.mvp.likes;

/**
 * What LikesActivity asks of its presenter.
 */
public interface LikesLifecycle {

    void loadLikes(Long wallpaperId, Integer page);

    void pause();

    void resume();
}
