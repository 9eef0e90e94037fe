package app.model;

public enum Direction {
   LEFT,
   RIGHT,
   UP,
   DOWN;

   /**
    * Built once from values(), which lists constants in declaration order. Reordering the
    * constants changes their ordinals.
    */
   private static final v9.a_2 entries = v9.b_2.a(values());
}
