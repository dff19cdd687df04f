// Stand-in for com.amap.api.maps2d.overlay.PoiOverlay, the small helper from AMap's 2D map demo
// code that is not in the map2d jar. This project uses only its camera move that shows all the
// PoiItems.
package com.amap.api.maps2d.overlay;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.List;

public class PoiOverlay {

    private final AMap aMap;
    private final List<PoiItem> pois;

    public PoiOverlay(AMap aMap, List<PoiItem> pois) {
        this.aMap = aMap;
        this.pois = pois;
    }

    /** Moves the camera so that every item with a position is in view. */
    public void zoomToSpan() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        boolean any = false;
        for (PoiItem poi : pois) {
            LatLng position = toLatLng(poi);
            if (position == null) continue;
            builder.include(position);
            any = true;
        }
        if (any) aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 5));
    }

    private static LatLng toLatLng(PoiItem poi) {
        LatLonPoint point = poi.getLatLonPoint();
        return point == null ? null : new LatLng(point.getLatitude(), point.getLongitude());
    }
}
