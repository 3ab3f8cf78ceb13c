// Stand-in for the payment component's page entry DTO (name and page URL).
package com.jh.paymentcomponentinterface.model;

public class CusTomTable {
	private String Name;
	private String HrefUrl;

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getHrefUrl() {
		return HrefUrl;
	}

	public void setHrefUrl(String hrefUrl) {
		HrefUrl = hrefUrl;
	}
}
