package com.solrerio.blesdk.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.portfolio.platform.data.model.MFUser;
import com.portfolio.platform.data.source.local.UserLocalDataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Sign-in keeps the user (UserRepository stores it through UserLocalDataSource) and
 * log-out drops it: the local source goes through ProviderManager's user store.
 */
@RunWith(RobolectricTestRunner.class)
public class UserProviderImpTest {

    private static MFUser user(String id, String token) {
        MFUser user = new MFUser();
        user.setUserId(id);
        user.setUserAccessToken(token);
        return user;
    }

    @Test
    public void signedInUserIsKeptReplacedAndClearedOnLogout() {
        UserLocalDataSource local = new UserLocalDataSource();
        assertNull(local.getCurrentUser());

        local.insertUser(user("u1", "token-1"));
        // the stores are opened anew after a log-out reset; the user is on disk
        ProviderManager.getInstance().reset();
        assertEquals("token-1", local.getCurrentUser().getUserAccessToken());

        // a second sign-in replaces the first user
        local.insertUser(user("u2", "token-2"));
        assertEquals("u2", local.getCurrentUser().getUserId());

        local.clearAllUser();
        assertNull(local.getCurrentUser());
    }
}
