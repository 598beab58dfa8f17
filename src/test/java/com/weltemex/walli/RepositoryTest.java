package com.weltemex.walli;

import android.content.Context;

import com.google.gson.Gson;
import com.weltemex.walli.database.ArtworkRepository;
import com.weltemex.walli.models.Artwork;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RepositoryTest {

    private final ArtworkRepository repository = ArtworkRepository.getInstance();
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    @After
    public void emptyCache() {
        // the repository is one per process, as in the app (and here across tests); it empties as on sign-in
        repository.recreateTables();
    }

    /** Artworks as the server sends them (Gson, as Retrofit reads them). */
    private static ArrayList<Artwork> artworks(String json) {
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(json, Artwork[].class)));
    }

    private static List<Long> ids(List<Artwork> artworks) {
        List<Long> ids = new ArrayList<>();
        for (Artwork artwork : artworks) {
            ids.add(artwork.getId());
        }
        return ids;
    }

    /** A feed page is stored under its tab and read back as that tab's cache, newest first; a second tab adds its flag. */
    @Test
    public void feedPagesReadBackByTab() {
        repository.saveFeedArtworks(artworks("[{id:1,title:'A',image_date:100},{id:2,title:'B',image_date:200}]"), "recent");
        repository.saveFeedArtworks(artworks("[{id:1,title:'A',image_date:100}]"), "popular");

        assertEquals(Arrays.asList(2L, 1L), ids(repository.getArtworksByType("recent")));
        assertEquals(Arrays.asList(1L), ids(repository.getArtworksByType("popular")));
        assertTrue(repository.getArtworksByType("featured").isEmpty());
        assertEquals("A", repository.getArtwork(1L).getTitle());

        // sign-in and logout empty the cache
        repository.recreateTables();
        assertTrue(repository.getArtworksByType("recent").isEmpty());
    }

    /** The profile's Likes and Downloads tabs read the liked and downloaded artworks by their tab titles. */
    @Test
    public void likedAndDownloadedStateByProfileTab() {
        String likesTab = context.getString(R.string.profile_like_tab);
        String downloadsTab = context.getString(R.string.profile_downloaded_tab);
        repository.saveFeedArtworks(artworks("[{id:1,image_date:100},{id:2,image_date:200},{id:3,image_date:300}]"), "recent");
        repository.saveArtworks(artworks("[{id:4,current_user_downloaded:true,download_date:10},"
                + "{id:5,current_user_downloaded:true,download_date:20}]"));

        // like statuses from the server, as ArtworkItemStore saves them
        repository.setLiked(1L, true);
        repository.setLiked(3L, true);
        repository.setLiked(3L, false);
        assertEquals(Arrays.asList(1L), ids(repository.getArtworksByType(likesTab)));
        assertEquals(Arrays.asList(5L, 4L), ids(repository.getArtworksByType(downloadsTab)));
        assertEquals(3, repository.getArtworksByType("recent").size());
    }
}
