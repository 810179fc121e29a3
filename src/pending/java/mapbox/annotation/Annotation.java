package mapbox.annotation;

import androidx.annotation.NonNull;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.o_2;

/**
 * Base class for annotations on a map. Annotations are ordered and compared by their id.
 */
@Deprecated
public abstract class Annotation implements Comparable<Annotation> {

  /**
   * Stays -1 until setId is called.
   */
  private long id = -1;
  protected o_2 map;
  protected MapView mapView;

  protected Annotation() {
  }

  @Override
  public int compareTo(@NonNull Annotation another) {
    // Orders by descending id, so a larger id sorts first.
    if (id < another.getId()) {
      return 1;
    } else if (id > another.getId()) {
      return -1;
    } else {
      return 0;
    }
  }

  /**
   * Returns the id of this annotation.
   *
   * @return The id associated with this {@link Annotation} object
   */
  public long getId() {
    return id;
  }

  protected o_2 getMap() {
    return map;
  }

  /**
   * Sets the id associated with this {@link Annotation} object.
   *
   * @param annotationId The value to set the id of this {@link Annotation}
   */
  public void setId(long annotationId) {
    id = annotationId;
  }

  /**
   * Sets the MapView this Annotation is associated with.
   *
   * @param mapView The MapView on which the Annotation is associated with.
   */
  public void setMapView(MapView mapView) {
    this.mapView = mapView;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || !(o instanceof Annotation)) {
      return false;
    }

    Annotation that = (Annotation) o;
    // Equality is by id alone, across all Annotation subclasses; annotations with no id set (-1)
    // all equal each other.
    return id == that.getId();

  }

  public void setMap(@NonNull o_2 map) {
    this.map = map;
  }

  @Override
  public int hashCode() {
    // Folds both 32-bit halves of the id, as Long.hashCode does, so equal ids give equal hashes.
    return (int) (getId() ^ (getId() >>> 32));
  }
}
