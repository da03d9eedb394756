/*
 * Captures a generic type at runtime in Gson's canonical form, either from the type argument of an
 * anonymous subclass or from a Type passed in, and keeps its raw class and hash. Equality and
 * toString delegate to $Gson$Types on the stored type.
 */
package util.typecapture;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

public class TypeCapture<T> {

  public final Type type;
  public final Class<? super T> rawType;
  /**
   * Computed once from the canonical type, so hashCode stays consistent with equals.
   */
  public final int hashCode;

  public TypeCapture() {
    Type superClass = getClass().getGenericSuperclass();
    // Must be created through a parameterized subclass such as new TypeCapture<List<String>>() {};
    // otherwise the generic superclass is a plain Class and construction throws.
    if (superClass instanceof Class) {
      throw new RuntimeException("Missing type parameter.");
    }
    this.type = $Gson$Types.canonicalize(((ParameterizedType) superClass).getActualTypeArguments()[0]);
    this.rawType = (Class<? super T>) $Gson$Types.getRawType(type);
    this.hashCode = type.hashCode();
  }

  public TypeCapture(Type type) {
    this.type = $Gson$Types.canonicalize(Objects.requireNonNull(type));
    this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
    this.hashCode = this.type.hashCode();
  }

  @Override
  public final int hashCode() {
    return this.hashCode;
  }

  @Override
  public final boolean equals(Object o) {
    return o instanceof TypeCapture
        && $Gson$Types.equals(this.type, ((TypeCapture<?>) o).type);
  }

  @Override
  public final String toString() {
    return $Gson$Types.typeToString(this.type);
  }
}
