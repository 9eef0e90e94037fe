/*
 * Wraps a reflective Type in canonical form together with its raw class, for comparing and
 * printing types. The private constructor does all the work once: it canonicalizes the type,
 * derives the raw class and caches the hash, so the accessors and hashCode only return fields.
 * Each get call builds a fresh token.
 */
package typetoken;

import java.lang.reflect.Type;
import java.util.Objects;

import com.google.gson.internal.GsonTypes;

public class TypeToken<T> {
    private final int hash;
    private final Type type;
    private final Class<? super T> rawType;

    private TypeToken(Type type) {
        // A null type fails here with NullPointerException before any GsonTypes call.
        Objects.requireNonNull(type);
        this.type = GsonTypes.canonicalize(type);
        // For a parameterized List<String>, this yields List.class.
        this.rawType = (Class<? super T>) GsonTypes.getRawType(this.type);
        this.hash = this.type.hashCode();
    }

    public static TypeToken<?> get(Class<?> type) {
        return new TypeToken<>(type);
    }

    public static TypeToken<?> get(Type type) {
        return new TypeToken<>(type);
    }

    public final Class<? super T> getRawType() {
        return this.rawType;
    }

    public final Type getType() {
        return this.type;
    }

    @Override // java.lang.Object
    public final boolean equals(Object o) {
        // Equality goes through GsonTypes.equals on the stored types, not through raw class identity.
        return (o instanceof TypeToken) && GsonTypes.equals(this.type, ((TypeToken) o).type);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.hash;
    }

    @Override // java.lang.Object
    public final String toString() {
        return GsonTypes.typeToString(this.type);
    }
}
