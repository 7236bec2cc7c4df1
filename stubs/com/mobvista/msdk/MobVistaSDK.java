/*
 * Stand-in for the Mobvista SDK (com.mobvista.msdk), which no reachable registry serves: it keeps
 * the configuration and preload requests it is given and checks no key.
 */
package com.mobvista.msdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobVistaSDK {

    private final Map<String, String> config = new HashMap<>();
    private final List<Map<String, Object>> preloads = new ArrayList<>();
    private boolean showLoadingPager;

    public Map<String, String> getMVConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("appKey", appKey);
        return map;
    }

    public void init(Map<String, String> map, Context context) {
        config.putAll(map);
        showLoadingPager = MobVistaConstans.NATIVE_SHOW_LOADINGPAGER;
    }

    /**
     * This only records the request, unlike the Mobvista SDK, which fetches the ads ahead of time.
     */
    public void preload(Map<String, Object> map) {
        preloads.add(map);
    }
}
