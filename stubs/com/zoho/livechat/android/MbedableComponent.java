// Stand-in for the chat SDK's component list, which no registry here serves: the one component the app names.
package com.zoho.livechat.android;

public enum MbedableComponent {
    CHAT
}
