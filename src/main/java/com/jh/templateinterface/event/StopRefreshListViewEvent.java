package com.jh.templateinterface.event;

/**
 * Carries isLoad and refreshType for a list refresh.
 */
public class StopRefreshListViewEvent extends Event{

	private boolean isLoad;
	private int refreshType;
	
	public boolean isLoad() {
		return isLoad;
	}

	public void setLoad(boolean isLoad) {
		this.isLoad = isLoad;
	}

	public StopRefreshListViewEvent(String eventCode, int eventType) {
		super(eventCode, eventType);

	}

	/**
	 * Intentionally empty.
	 */
	@Override
	void todoSomething() {

	}

	public int getRefreshType() {
		return refreshType;
	}

	public void setRefreshType(int refreshType) {
		this.refreshType = refreshType;
	}

	



}
