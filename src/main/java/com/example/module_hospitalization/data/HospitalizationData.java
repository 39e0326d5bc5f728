/*
 * Static holder that keeps one Surgery in memory so different screens can pass it between them.
 */
package com.example.module_hospitalization.data;

import com.example.module_hospitalization.domain.Surgery;

public class HospitalizationData {
	private static Surgery tempSurgery;

	public static Surgery getTempSurgery() {
		return tempSurgery;
	}

	public static void setTempSurgery(Surgery tempSurgery) {
		HospitalizationData.tempSurgery = tempSurgery;
	}
}
