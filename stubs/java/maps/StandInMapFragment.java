/*
 * Stand-in for the Google Maps renderer behind SupportMapFragment (play-services-maps): the real
 * map needs Google Play services and draws tiles, neither of which is had here. The layout names
 * this fragment in place of the library's. getMapAsync hands the screen the library's own
 * GoogleMap, whose delegate is kept here: the lines and camera the screen gives it. It draws
 * nothing.
 */
package maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzah;
import com.google.android.gms.internal.maps.zzap;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.PolylineOptions;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

public class StandInMapFragment extends SupportMapFragment {
    /** The lines on the map; a removed line leaves the list. */
    public final List<PolylineOptions> lines = new ArrayList<>();
    public CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(0, 0), 2f);
    /** The area the camera was last fitted to. */
    public LatLngBounds bounds;
    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    /** Hands the map over on the main thread, as the library does once its map is made. */
    @Override
    public void getMapAsync(OnMapReadyCallback callback) {
        // A camera update is the factory method's name and arguments, applied by the map below.
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate.class, (name, args) -> ObjectWrapper.wrap(new Object[]{name, args})));
        if (map == null) map = new GoogleMap(proxy(IGoogleMapDelegate.class, this::answer));
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    private Object answer(String name, Object[] args) {
        switch (name) {
            case "moveCamera":
            case "animateCamera":
                Object[] update = ObjectWrapper.unwrap((IObjectWrapper) args[0]);
                move((String) update[0], (Object[]) update[1]);
                return null;
            case "addMarker":
                return proxy(zzah.class, (n, a) -> null);
            case "addPolyline":
                PolylineOptions line = (PolylineOptions) args[0];
                lines.add(line);
                // Polyline.getPoints asks zzn, Polyline.remove zzp.
                return proxy(zzap.class, (n, a) -> {
                    if (n.equals("zzp")) lines.remove(line);
                    return n.equals("zzn") ? line.getPoints() : null;
                });
            default:
                return null;
        }
    }

    private void move(String kind, Object[] a) {
        switch (kind) {
            case "newLatLng":
                camera = new CameraPosition((LatLng) a[0], camera.zoom, camera.tilt, camera.bearing);
                break;
            case "newLatLngZoom":
                camera = new CameraPosition((LatLng) a[0], (Float) a[1], camera.tilt, camera.bearing);
                break;
            case "newLatLngBounds":
                // Centred on the area, zoomed so that its larger span fills one 360-degree tile.
                bounds = (LatLngBounds) a[0];
                double span = Math.max(bounds.northeast.latitude - bounds.southwest.latitude,
                        bounds.northeast.longitude - bounds.southwest.longitude);
                camera = new CameraPosition(bounds.getCenter(), (float) (Math.log(360 / Math.max(span, 1e-6)) / Math.log(2)), 0, 0);
                break;
            default:
                break;
        }
    }

    /** An implementation of the interface whose calls the function answers; a primitive defaults. */
    @SuppressWarnings("unchecked")
    static <T> T proxy(Class<T> type, BiFunction<String, Object[], Object> answer) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (self, method, args) -> {
            if (method.getName().equals("equals")) return self == args[0];
            if (method.getName().equals("hashCode")) return System.identityHashCode(self);
            Object out = answer.apply(method.getName(), args);
            Class<?> type2 = method.getReturnType();
            return out == null && type2.isPrimitive() && type2 != void.class ? Array.get(Array.newInstance(type2, 1), 0) : out;
        });
    }
}
