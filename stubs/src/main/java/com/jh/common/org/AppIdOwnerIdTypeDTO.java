// Stand-in for the platform's app-owner DTO (server JSON: OwnerId, OwnerType; 0 = a shop owner).
package com.jh.common.org;

public class AppIdOwnerIdTypeDTO {
	private String OwnerId;
	private int OwnerType;

	public String getOwnerId() {
		return OwnerId;
	}

	public int getOwnerType() {
		return OwnerType;
	}
}
