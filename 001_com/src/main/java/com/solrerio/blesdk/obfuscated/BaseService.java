/*
 * Gives Android Service subclasses a shared abstract parent that adds no members.
 */
package com.solrerio.blesdk.obfuscated;

import android.app.Service;

public abstract class BaseService extends Service {
}
