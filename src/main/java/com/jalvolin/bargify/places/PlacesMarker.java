/*
 * An empty package-private class with no members.
 */
package com.jalvolin.bargify.places;

class PlacesMarker {
}
