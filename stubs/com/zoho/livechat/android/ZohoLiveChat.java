// Stand-in for the live chat SDK, a chat service that no registry here serves: it keeps the
// visibility the app gives each component and shows no chat.
package com.zoho.livechat.android;

import java.util.EnumMap;
import java.util.Map;

public class ZohoLiveChat {

    public static class Chat {

        static final Map<MbedableComponent, Boolean> visibility = new EnumMap<>(MbedableComponent.class);

        public static void setVisibility(MbedableComponent component, boolean visible) throws ClassNotFoundException {
            visibility.put(component, visible);
        }
    }
}
