/*
 * Holds one group's popup ad units, app placements and limit; AdsConfig.shouldShowRateDialog reads
 * the limit's count from the first group in AdsConfig.adGroups.
 */
package app.ads;

import java.util.ArrayList;

public class AdGroup {

    public AdLimit limit;
    public ArrayList<PopupAd> adUnits;
    public ArrayList<AppItem> placements;

    public void setAdUnits(ArrayList<PopupAd> adUnits) {
        this.adUnits = adUnits;
    }

    public void setPlacements(ArrayList<AppItem> placements) {
        this.placements = placements;
    }

    public void setLimit(AdLimit limit) {
        this.limit = limit;
    }
}
