/*
 * Lists a buddy challenge's phases, and logName gives each phase's lowercase JSON form.
 */
package com.solrerio.blesdk.model.buddychallenge

import java.util.Locale

enum class BuddyChallengeState {
        WAITING,
        START,
        IN_PROGRESS,
        END;

        val logName = this.name.toLowerCase(Locale.US)
    }
