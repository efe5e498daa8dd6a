/*
 * Shows a map with a red marker on the event venue, centred at zoom 15. The coordinates come from
 * AppController's latitude and longitude strings and are parsed when the fragment is constructed.
 * Those strings must therefore be set and numeric before the fragment is created. The map is
 * fetched and marked only in onActivityCreated.
 */
package com.app.daldenix.nvolv.App.Activities.EventDetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class LocationFragment extends MapFragment{
    GoogleMap mapView;
    /**
     * Double.parseDouble throws on a null or non-numeric string, so construction fails if the
     * controller holds such a value.
     */
    double lat = Double.parseDouble(AppController.getLatitude());
    double lon = Double.parseDouble(AppController.getLongitude());
    LatLng eventVenue=new LatLng(lat,lon);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState){
		super.onActivityCreated(savedInstanceState);
		mapView = getMap();
		mapView.addMarker(new MarkerOptions().position(eventVenue).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
		mapView.moveCamera(CameraUpdateFactory.newLatLngZoom(eventVenue, 15));
	}
}
