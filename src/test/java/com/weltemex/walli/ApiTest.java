package com.weltemex.walli;

import android.content.Context;

import com.weltemex.walli.app.WalliApp;
import com.weltemex.walli.models.Artwork;
import com.weltemex.walli.models.Token;
import com.weltemex.walli.service.WalliApiClient;
import com.weltemex.walli.service.WalliApiService;
import com.weltemex.walli.util.ErrorMessages;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import retrofit2.Response;
import walli.server.WalliServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ApiTest {

    private final WalliApiService api = WalliApiClient.getService();
    private final Context context = WalliApp.getInstance();

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    /** The error code of a failed call, read as the app reads it, and the text the app shows for it. */
    private String error(Response<?> response, int code) {
        assertEquals(code, (int) ErrorMessages.getErrorResponse(response).getCode());
        return ErrorMessages.getErrorMessage(code, context);
    }

    /** Sign-up, a second sign-up with the same e-mail, log-in with the right and a wrong password; the token signs the calls. */
    @Test
    public void signUpAndLogIn() throws Exception {
        Token signedUp = api.signup("new@walli.test", "newbie", "pass12", "New", "User", false, null, "en").execute().body();
        assertNotNull(signedUp.getToken());
        assertEquals(context.getString(R.string.email_exist),
                error(api.signup("new@walli.test", "other", "pass12", "A", "B", false, null, "en").execute(), 30017));

        Token token = api.login("new@walli.test", "pass12", false, null, "en").execute().body();
        assertNotNull(token.getToken());
        assertEquals(context.getString(R.string.err_dialog_incorrect_password_title),
                error(api.login("new@walli.test", "wrong1", false, null, "en").execute(), 30027));

        WalliApp.getInstance().setToken(token);
        assertEquals("new@walli.test", api.getUserProfile("en").execute().body().getEmail());
    }

    /** A feed page holds the server's page size, and paging ends with an empty page. */
    @Test
    public void feedPages() throws Exception {
        Response<List<Artwork>> first = api.getArtworks(null, null, null, "recent", 1, "en").execute();
        assertEquals(WalliServer.PER_PAGE, first.body().size());
        assertEquals(String.valueOf(WalliServer.PER_PAGE), first.headers().get("Images-per-page"));
        int second = api.getArtworks(null, null, null, "recent", 2, "en").execute().body().size();
        assertTrue(second > 0 && second < WalliServer.PER_PAGE);
        assertTrue(api.getArtworks(null, null, null, "recent", 3, "en").execute().body().isEmpty());
    }
}
