package app.codec;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class BundleMapReader {
	public static Map<Integer, Integer> readIntMap(Bundle bundle, String str) {
		Map map = (Map)bundle.getSerializable(str);
		if (map == null) {
			return FixedMap.EMPTY;
		}
		HashMap hashMap = new HashMap();
		for (Map.Entry<Integer, Integer> entry : ((Set<Map.Entry>)map.entrySet())) {
			if (entry != null) {
				Integer key = entry.getKey();
				Integer value = entry.getValue();
				if (key != null && value != null) {
					hashMap.put(entry.getKey(), entry.getValue());
				}
			}
		}
		return Collections.unmodifiableMap(hashMap);
	}
}
