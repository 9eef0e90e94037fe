/*
 * Wraps a single path string, which may be null, as a value compared by its content.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class ImagePath {
   private String path;

   public ImagePath(String path) {
      this.path = path;
   }

   public final String getPath() {
      return this.path;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other instanceof ImagePath) {
         ImagePath imagePath = (ImagePath)other;
         return Intrinsics.areEqual(this.path, imagePath.path);
      } else {
         return false;
      }
   }

   public int hashCode() {
      // A null path hashes to 0, and equals treats two null paths as equal, so instances with a
      // null path stay consistent.
      return this.path == null ? 0 : this.path.hashCode();
   }

   public String toString() {
      return "ImagePath(path=" + this.path + ")";
   }
}
