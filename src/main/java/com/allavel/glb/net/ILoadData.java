package com.allavel.glb.net;

import java.util.HashMap;
import java.util.Map;

public interface ILoadData {

    void loadData(HashMap<String, String> stringHashMap, String tag);

    void loadRequestBill(Map<String, String> stringHashMap, String tag);
}
