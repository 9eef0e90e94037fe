package typetoken;

import java.lang.reflect.Type;
import java.util.Objects;

import w7.b_2;

public class TypeToken<T> {
    private final int hash;
    private final Type type;
    private final Class<? super T> rawType;

    private TypeToken(Type type) {
        // Null fails here, before any conversion.
        Objects.requireNonNull(type);
        // The stored type is the converted one, and rawType and the cached hash both derive from
        // it rather than from the argument.
        this.type = b_2.b((Type) type);
        this.rawType = (Class<? super T>) b_2.k(this.type);
        this.hash = this.type.hashCode();
    }

    public static TypeToken<?> a(Class<?> type) {
        return new TypeToken<>(type);
    }

    public static TypeToken<?> b(Type type) {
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
        // Equality goes through b_2.f on the stored types, not through raw class identity.
        return (o instanceof TypeToken) && b_2.f(this.type, ((TypeToken) o).type);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.hash;
    }

    @Override // java.lang.Object
    public final String toString() {
        return b_2.t(this.type);
    }
}
