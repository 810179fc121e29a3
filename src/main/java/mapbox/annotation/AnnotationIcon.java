package mapbox.annotation;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import java.nio.ByteBuffer;

/**
 * Class with properties and utility methods for dealing with icon images on annotations.
 */
@Deprecated
public class AnnotationIcon {

  private Bitmap bitmap;
  private String id;

  /**
   * Getter for this Icon's bitmap.
   * <p>
   * If the internal bitmap's {@link Bitmap.Config} is not {@link Bitmap.Config#ARGB_8888}, an ARGB_8888 is returned
   * </p>
   *
   * @return icon's holding bitmap
   */
  public Bitmap getBitmap() {
    if (bitmap != null) {
      // Converts at most once: the ARGB_8888 copy replaces the field, so later calls return it
      // directly and the original bitmap is no longer held. A null bitmap stays null.
      if (bitmap.getConfig() != Bitmap.Config.ARGB_8888) {
        bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
      }
    }
    return bitmap;
  }

  /**
   * Getter for this Icon's identifier.
   *
   * @return icon's id
   */
  public String getId() {
    return id;
  }

  /**
   * Returns the bitmap's density relative to the default density.
   *
   * @return Float
   */
  public float getScale() {
    if (bitmap == null) {
      throw new IllegalStateException("Required to set a Icon before calling getScale");
    }
    float density = bitmap.getDensity();
    // A density of 0 is treated as the default, giving a scale of 1.0; a density of 320 gives 2.0.
    if (density == 0) {
      density = DisplayMetrics.DENSITY_DEFAULT;
    }
    return density / DisplayMetrics.DENSITY_DEFAULT;
  }

  /**
   * Converts the Icons holding bitmap to bytes.
   *
   * @return byte array for icon image
   */
  public byte[] toBytes() {
    if (bitmap == null) {
      throw new IllegalStateException("Required to set a Icon before calling toBytes");
    }
    // Row bytes include any row padding, so the array can be longer than width times height times
    // bytes per pixel.
    int size = bitmap.getRowBytes() * bitmap.getHeight();
    ByteBuffer buffer = ByteBuffer.allocate(size);
    bitmap.copyPixelsToBuffer(buffer);
    return buffer.array();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    AnnotationIcon that = (AnnotationIcon) o;

    return (bitmap != null ? bitmap.equals(that.bitmap) : that.bitmap == null)
      && (id != null ? id.equals(that.id) : that.id == null);
  }

  @Override
  public int hashCode() {
    // A null bitmap or id adds nothing; id is mixed in with the factor 31.
    int result = bitmap != null ? bitmap.hashCode() : 0;
    result = id != null ? 31 * result + id.hashCode() : result;
    return result;
  }
}
