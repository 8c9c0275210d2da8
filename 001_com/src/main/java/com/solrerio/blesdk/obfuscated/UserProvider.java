/*
 * Declares user storage operations: insert, update, delete, clear all, and fetching the current
 * user.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.wearables.fsl.BaseProvider;
import com.portfolio.platform.data.model.MFUser;

public interface UserProvider extends BaseProvider {
    void clearAllUser();

    void deleteUser(MFUser mFUser);

    MFUser getCurrentUser();

    void insertUser(MFUser mFUser);

    void updateUser(MFUser mFUser);
}
