/*
 * A mutable pair of latitude and longitude, both defaulting to 0.0.
 */
package app.map

class LatLng(var lat: Double = 0.0, var lng: Double = 0.0)
