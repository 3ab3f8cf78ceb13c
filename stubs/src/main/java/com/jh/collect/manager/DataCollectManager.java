// Stand-in for the analytics component: records each event as "type:id".
package com.jh.collect.manager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DataCollectManager {
	private static final List<String> records = Collections.synchronizedList(new ArrayList<String>());

	public static void collectDataByCurrentServiceType(String type, String id) {
		records.add(type + ":" + id);
	}

	public static List<String> getRecords() {
		return records;
	}
}
