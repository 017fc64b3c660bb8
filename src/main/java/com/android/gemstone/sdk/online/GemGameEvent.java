/*
 * Game milestones a role passes through, given to updateExtendData with the role's data.
 */
package com.android.gemstone.sdk.online;

public enum GemGameEvent {
    ROLE_CREATE, ENTER_SERVER, LEVEL_UP, EXIT_SERVER
}
