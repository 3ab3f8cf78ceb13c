// Stand-in for the platform's app owner/creator callback.
package com.jh.common.org;

public interface GetOrgAndCreatorCallBack {
	/** isOrg：应用属于机构（OwnerType 不为 0） */
	void success(AppIdOwnerIdTypeDTO type, String creatorId, boolean isOrg);

	void fail();
}
