/*
 * One popup ad entry, filled by FetchAdsTask from Popup_Ads and read through its public fields by
 * showAdDialog.
 */
package app.ads;

public class PopupAd {
	/**
	 * 1 keeps the ad dialog open after taps and hides No thanks; 0 lets either button close it.
	 */
	public int redirect;
	public String icon;
	public String image;
	public String name;
	public String appId;
	public String description;

	public void setImage(String image) {
		this.image = image;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRedirect(int isRedirect) {
		this.redirect = isRedirect;
	}
}
